/*
 * Converts SendEmailResponse to and from a JSON object with title and message keys, using one
 * string adapter for both. There are no inherited error fields to fill, so message here is the
 * response's own constructor value.
 */
package kr.zalnobex.me.idus.api.model.account.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SendEmailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendEmailResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    override fun fromJson(reader: JsonReader): SendEmailResponse {
        reader.beginObject()
        var title: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // title is index 0 and message is index 1 in options. Any other key returns -1 and is
            // skipped, a missing key leaves its value null, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> message = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SendEmailResponse(
                title = title,
                message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendEmailResponse?) {
        if (value_ == null) {
            // Null input throws; a nullSafe() wrapper is needed to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SendEmailResponse)"
}
