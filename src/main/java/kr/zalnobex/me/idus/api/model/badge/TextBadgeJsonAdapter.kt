/*
 * Converts between JSON objects and TextBadge. fromJson routes each of the three known keys, by
 * its index in the Options table, to one shared String adapter and skips any other key. toJson
 * writes all three back under the same names.
 */
package kr.zalnobex.me.idus.api.model.badge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter

class TextBadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextBadge>() {
    /**
     * Indexes 0, 1 and 2 must line up with the when branches in fromJson.
     */
    private val options: Options =
        Options.of("text_color", "bg_color", "text")
    /**
     * Shared by all three keys despite the textColor label.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "textColor"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(TextBadge)"
    }

    /**
     * Example: {"text":"NEW","size":2} gives text NEW with both colors null; size matches -1 and
     * is skipped.
     */
    override fun fromJson(reader: JsonReader): TextBadge? {
        var tmpTextColor: String? = null
        var tmpBgColor: String? = null
        var tmpText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tmpTextColor = stringAdapter.fromJson(reader)
                1 -> tmpBgColor = stringAdapter.fromJson(reader)
                2 -> tmpText = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TextBadge(
            textColor = tmpTextColor,
            bgColor = tmpBgColor,
            text = tmpText
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TextBadge?
    ) {
        // A null value is rejected; nullable writes need the nullSafe() wrapper.
        if (value_ ==
            null
        ) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
