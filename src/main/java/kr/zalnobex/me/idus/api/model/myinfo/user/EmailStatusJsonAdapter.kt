/*
 * Converts EmailStatus to and from a JSON object with "message" and "code" strings. fromJson fills
 * the two locals by options index and skips unknown names with their values. It builds EmailStatus
 * once the object ends. toJson writes message, then code, and throws on a null EmailStatus.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class EmailStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailStatus>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message", "code")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "message")

    override fun fromJson(reader: JsonReader): EmailStatus {
        var message: String? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "message" and 1 is "code", in the order given to Options.of, so
                // reordering that list means changing these branches.
                0 -> message = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys stay null; for example, {"code":"A"} gives message=null, code="A".
        return EmailStatus(
            message = message,
            code = code,
        )
    }

    override fun toJson(writer: JsonWriter2, value: EmailStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EmailStatus)"
    }

}
