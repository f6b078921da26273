package json.adapters;

import a6.b0_2;
import a6.r_2;
import a6.w_2;

import java.io.IOException;

public final class NullSafeJsonAdapter<T> extends r_2<T> {
  public final r_2<T> delegate;

  public NullSafeJsonAdapter(r_2<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * A NULL token yields null without calling the delegate, and null values are never passed to
   * delegate.toJson.
   */
  @Override public T fromJson(w_2 reader) throws IOException {
    if (reader.b0() == w_2.b_2.NULL) {
      reader.X();
      return null;
    }
    return delegate.fromJson(reader);
  }

  @Override public void toJson(b0_2 writer, T value) throws IOException {
    if (value == null) {
      writer.N();
    } else {
      delegate.toJson(writer, value);
    }
  }

  @Override public String toString() {
    return delegate + ".nullSafe()";
  }
}
