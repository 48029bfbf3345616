/*
 * Converts ApplyFilterResponse to and from JSON for Moshi. fromJson walks the object's keys,
 * matches each against a fixed name table and hands its value to a per-type adapter. toJson writes
 * both keys back in a fixed order. Both directions share the adapters built once in the
 * constructor.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApplyFilterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplyFilterResponse>() {
    /**
     * The index order here fixes the branch numbers in fromJson: "count" is 0 and "message" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "message")
    /**
     * javaObjectType picks the boxed Integer, whose Moshi adapter accepts JSON null and returns
     * null.
     */
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "count")
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): ApplyFilterResponse {
        var count: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = countAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApplyFilterResponse(
                count = count,
                message = message
                )
    }

    override fun toJson(writer: JsonWriter, value_: ApplyFilterResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * The capacity 41 is exactly the 21 characters of "GeneratedJsonAdapter(", plus 19 for the
     * class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ApplyFilterResponse").append(')')
    }
}
