/*
 * Serializes a Retrofit request value to a JSON body using Gson and a given type adapter. The
 * value is written as UTF-8 through Gson's JSON writer into an okio buffer, and those bytes become
 * a body labelled application/json with UTF-8 charset.
 */
package app.network.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class GsonRequestBodyConverter<T> internal constructor(private val gson: Gson, private val adapter: TypeAdapter<T>) : Converter<T, RequestBody> {

  companion object {
    private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    private val UTF8 = Charset.forName("UTF-8")
  }

  override fun convert(value: T): RequestBody {
    val buffer = Buffer()
    val writer = OutputStreamWriter(buffer.outputStream(), UTF8)
    val jsonWriter = gson.newJsonWriter(writer)
    adapter.write(jsonWriter, value)
    // Closing flushes the OutputStreamWriter; without it, characters still held in the writer
    // would be missing from the buffer read below.
    jsonWriter.close()
    return buffer.readByteString().toRequestBody(MEDIA_TYPE)
  }
}
