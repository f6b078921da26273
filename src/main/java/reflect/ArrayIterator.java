/*
 * Read-only iterator that walks an array from index 0 up to its length, rejecting removal.
 */
package reflect;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over an array (read-only).
 * @param <T> the type of element returned by the iterator
 */
public final class ArrayIterator<T> implements Iterator<T> {
    public ArrayIterator(T[] array){
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }
    public final T[] array;
    public int index;

    @Override public final boolean hasNext() {
        return index < array.length;
    }

    /**
     * The index is advanced before the element is read. On overrun it is stepped back, so with
     * length 2 and index 2 the index stays 2 and each later call throws again.
     */
    @Override public final T next() {
        try {
            return array[index++];
        }
        catch (ArrayIndexOutOfBoundsException e) {
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
