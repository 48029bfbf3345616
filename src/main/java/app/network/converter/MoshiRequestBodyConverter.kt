/*
 * Retrofit converter that turns a request value into a JSON request body. It writes the value
 * through the given Moshi adapter into an okio Buffer and sends the bytes with a UTF-8 JSON media
 * type.
 */
package app.network.converter

import okio.Buffer
import com.squareup.moshi.JsonAdapter
import retrofit2.Converter
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import com.squareup.moshi.JsonWriter

class MoshiRequestBodyConverter<T>
constructor(val adapter: JsonAdapter<T>) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer)
        adapter.toJson(writer, value)
        // Reading the buffer's full size drains it into an immutable ByteString, so the body does
        // not depend on the buffer afterwards.
        val content = buffer.readByteString(buffer.size)
        return content.toRequestBody(MEDIA_TYPE)
    }

    companion object {
        /**
         * Parsed once when the companion object is created and shared by every body this converter
         * makes.
         */
        val MEDIA_TYPE =
            "application/json; charset=UTF-8".toMediaType()
    }
}
