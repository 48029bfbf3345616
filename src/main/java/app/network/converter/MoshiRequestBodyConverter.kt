package app.network.converter

import buffers.Buffer2
import com.squareup.moshi.JsonAdapter
import conversion.Converter
import http.ByteStringRequestBody
import http.MediaType
import com.squareup.moshi.JsonWriter

class MoshiRequestBodyConverter<T>
constructor(val adapter: JsonAdapter<T>) : Converter {
    /**
     * The value is cast unchecked to T, so a wrong type surfaces in the adapter, not here.
     */
    override fun convert(value: Any?): Any {
        val buffer = Buffer2()
        val writer = JsonWriter.of(buffer)
        adapter.toJson(writer, value as T)
        // Reads the whole buffer, draining it into one byte string.
        val content = buffer.readByteString(buffer.size)
        return ByteStringRequestBody(MEDIA_TYPE, content)
    }

    companion object {
        /**
         * Every request body built here is sent as UTF-8 JSON.
         */
        val MEDIA_TYPE =
            MediaType.Companion.get("application/json; charset=UTF-8")
    }
}
