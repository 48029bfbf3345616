/*
 * Reads and writes TextBadge as a JSON object with the keys text_color, bg_color and text, using
 * one shared String adapter. fromJson collects matched values into locals, skips unknown names,
 * then builds the badge directly. A missing key leaves its property null, so no default handling
 * is needed. toJson writes all three names in order and throws on a null badge.
 */
package kr.jalveren.iduscommon.v2.api.model.badge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class TextBadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextBadge>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("text_color", "bg_color", "text")
    /**
     * One nullable String adapter serves all three fields, even though the name passed is only the
     * first property's.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "textColor")

    /**
     * A capacity of 31 matches the text length: 21 for the prefix, 9 for TextBadge and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TextBadge").append(')') }

    override fun fromJson(reader: JsonReader): TextBadge {
        var textColor: String? = null
        var bgColor: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> textColor = stringAdapter.fromJson(reader)
                1 -> bgColor = stringAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The constructor has no defaults, so every argument is passed. An absent key gives null,
        // and a repeated key gives its last value.
        return TextBadge(
            textColor = textColor,
            bgColor = bgColor,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextBadge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
