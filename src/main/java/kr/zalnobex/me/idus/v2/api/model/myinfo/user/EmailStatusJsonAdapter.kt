/*
 * Converts EmailStatus to and from a JSON object with the keys "message" and "code", reading and
 * writing both through one shared nullable string adapter. Reading accepts missing, null,
 * duplicate and unknown keys, while writing rejects a null value.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EmailStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailStatus>() {

    val options = JsonReader.Options.of("message", "code")
    val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): EmailStatus {
        var message: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, 0 for message and 1 for code, or -1 for
            // an unmatched key. A repeated key overwrites the earlier value, and an absent or null
            // key leaves the field null.
            when (reader.selectName(options)) {
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmailStatus(message, code)
    }

    override fun toJson(writer: JsonWriter, value: EmailStatus?) {
        @Suppress("NAME_SHADOWING") val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("EmailStatus").append(')')
    }
}
