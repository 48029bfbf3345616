package moshi;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.k_2;

import json.JsonWriter2;

/**
 * Bọc một {@link k_2}; gặp giá trị null khi đọc hoặc ghi thì ném {@link JsonDataException}.
 */
public final class NonNullJsonAdapter<T> extends k_2<T> {

    /**
     * Only ever receives non-null values, in both reading and writing.
     */
    public final k_2<T> delegate;

    public NonNullJsonAdapter(k_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T a(JsonReader reader) {
        if (reader.K() == JsonReader.Token.NULL) {
            throw new JsonDataException("Unexpected null at " + reader.q());
        } else {
            return delegate.a(reader);
        }
    }

    @Override
    public final void e(JsonWriter2 writer, T value) {
        if (value == null) {
            // The message carries the writer's path, so the null field can be found.
            throw new JsonDataException("Unexpected null at " + writer.getPath());
        } else {
            delegate.e(writer, value);
        }
    }

    @Override public final String toString() {
        // Names the delegate, so messages show which adapter was wrapped.
        return delegate + ".nonNull()";
    }
}
