/*
 * Wraps another adapter and forbids JSON null in both directions. Reading a null token or writing
 * a null value throws JsonDataException with the current path. Everything else goes straight to
 * the wrapped adapter.
 */
package moshi;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.JsonWriter;

/**
 * Bọc một {@link k_2}; gặp giá trị null khi đọc hoặc ghi thì ném {@link JsonDataException}.
 */
public final class NonNullJsonAdapter<T> extends JsonAdapter<T> {

    public final JsonAdapter<T> delegate;

    public NonNullJsonAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T fromJson(JsonReader reader) throws java.io.IOException {
        // peek() does not consume the token, so the delegate still reads the value from its start.
        if (reader.peek() == JsonReader.Token.NULL) {
            throw new JsonDataException("Unexpected null at " + reader.getPath());
        } else {
            return delegate.fromJson(reader);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, T value) throws java.io.IOException {
        if (value == null) {
            throw new JsonDataException("Unexpected null at " + writer.getPath());
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override public final String toString() {
        return delegate + ".nonNull()";
    }
}
