/*
 * Converts StampSize to and from a JSON object with "width" and "height" keys through Moshi.
 * fromJson matches each key by its index in options and fills local variables, and toJson writes
 * both keys in a fixed order. One nullable Int adapter serves both fields.
 */
package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class StampSizeJsonAdapter(moshi: Moshi) : JsonAdapter<StampSize>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "width",
        "height"
    )
    private val widthAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "width")

    /**
     * Capacity 31 equals the label length: 21 characters of prefix, 9 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("StampSize").append(')')
    }

    override fun fromJson(reader: JsonReader): StampSize {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> width = widthAdapter.fromJson(reader)
                1 -> height = widthAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its field null.
        return StampSize(
            width = width,
            height = height
        )
    }

    override fun toJson(writer: JsonWriter2, value: StampSize?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        widthAdapter.toJson(writer, value.width)
        writer.name("height")
        widthAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
