/*
 * Mutable single-slot holder whose toString prints the element, or "null" when unset.
 */
package reflect;

import java.io.Serializable;

public final class ObjectRef<T> implements Serializable {
    public T element;

    @Override
    public final String toString() {
        return String.valueOf(this.element);
    }
}
