/*
 * Wraps another Moshi adapter so that JSON null becomes Java null, and Java null is written as
 * JSON null, without the delegate ever being called; every other token or value goes straight to
 * the delegate.
 */
package json.adapters;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

public final class NullSafeJsonAdapter<T> extends JsonAdapter<T> {
  public final JsonAdapter<T> delegate;

  public NullSafeJsonAdapter(JsonAdapter<T> delegate) {
    this.delegate = delegate;
  }

  @Override public T fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      // The null token must be consumed, otherwise the reader would still be positioned on it for
      // the next read.
      reader.nextNull();
      return null;
    }
    return delegate.fromJson(reader);
  }

  @Override public void toJson(JsonWriter writer, T value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      delegate.toJson(writer, value);
    }
  }

  @Override public String toString() {
    return delegate + ".nullSafe()";
  }
}
