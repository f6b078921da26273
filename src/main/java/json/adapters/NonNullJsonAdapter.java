package json.adapters;

import a6.b0_2;
import a6.r_2;
import a6.t_2;
import a6.w_2;

import java.io.IOException;

/**
 * An adapter that rejects null values by throwing an exception.
 */
public final class NonNullJsonAdapter<T> extends r_2<T> {
  public final r_2<T> delegate;

  /**
   * Wraps delegate so a NULL token when reading, or a null value when writing, throws t_2 and
   * never reaches the delegate.
   */
  public NonNullJsonAdapter(r_2<T> delegate) {
    this.delegate = delegate;
  }

  @Override public T fromJson(w_2 reader) throws IOException {
    if (reader.b0() == w_2.b_2.NULL) {
      throw new t_2("Unexpected null at " + reader.K());
    }
    return delegate.fromJson(reader);
  }

  @Override public void toJson(b0_2 writer, T value) throws IOException {
    if (value == null) {
      throw new t_2("Unexpected null at " + writer.L());
    }
    delegate.toJson(writer, value);
  }

  @Override public String toString() {
    return delegate + ".nonNull()";
  }
}
