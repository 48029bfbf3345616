/*
 * Converts CyreNix to and from JSON with Moshi's streaming reader and writer, using one nullable
 * string adapter for both fields. Reading matches keys against a fixed options table, skips
 * anything unknown and leaves missing fields null. Writing always emits title and then text, even
 * when they are null.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.CyreNix

class CyreNixJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CyreNix>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

    /**
     * Serves both title and text, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CyreNix").append(')')
    }

    override fun fromJson(reader: JsonReader): CyreNix {
        var title: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"text":"hi","n":2} gives a null title and the text "hi"; n maps to -1 and
            // is skipped.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CyreNix(
            title = title,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: CyreNix?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
