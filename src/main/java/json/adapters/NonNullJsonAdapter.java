package json.adapters;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

/**
 * An adapter that rejects null values by throwing an exception.
 */
public final class NonNullJsonAdapter<T> extends JsonAdapter<T> {
  public final JsonAdapter<T> delegate;

  /**
   * Wraps delegate so a NULL token when reading, or a null value when writing, throws JsonDataException and
   * never reaches the delegate.
   */
  public NonNullJsonAdapter(JsonAdapter<T> delegate) {
    this.delegate = delegate;
  }

  @Override public T fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      throw new JsonDataException("Unexpected null at " + reader.getPath());
    }
    return delegate.fromJson(reader);
  }

  @Override public void toJson(JsonWriter writer, T value) throws IOException {
    if (value == null) {
      throw new JsonDataException("Unexpected null at " + writer.getPath());
    }
    delegate.toJson(writer, value);
  }

  @Override public String toString() {
    return delegate + ".nonNull()";
  }
}
