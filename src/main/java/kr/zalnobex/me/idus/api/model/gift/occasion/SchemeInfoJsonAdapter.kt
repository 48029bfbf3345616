package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes SchemeInfo. Every property is nullable, so a missing or null key leaves it null.
 */
class SchemeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SchemeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "schemeUrl")

    override fun fromJson(reader: JsonReader): SchemeInfo {
        var schemeUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> schemeUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = SchemeInfo(
            schemeUrl = schemeUrl
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SchemeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value_.schemeUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SchemeInfo)"
}
