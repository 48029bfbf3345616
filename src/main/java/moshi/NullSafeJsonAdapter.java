package moshi;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.k_2;

import json.JsonWriter2;

/**
 * Bọc một {@link k_2}; đọc null thành null và ghi null mà không gọi adapter bên trong.
 */
public final class NullSafeJsonAdapter<T> extends k_2<T> {
    /**
     * Never gets a null value to write.
     */
    public final k_2<T> delegate;

    public NullSafeJsonAdapter(k_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T a(JsonReader reader) {
        if (reader.K() == JsonReader.Token.NULL) {
            reader.D();
            return null;
        }
        return delegate.a(reader);
    }

    @Override
    public final void e(JsonWriter2 writer, T value) {
        if (value == null) {
            // Writes a JSON null itself instead of calling the delegate.
            writer.nullValue();
        } else {
            delegate.e(writer, value);
        }
    }

    @Override
    public final String toString() {
        // Names the delegate, so messages show which adapter was wrapped.
        return delegate + ".nullSafe()";
    }
}
