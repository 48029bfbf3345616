/*
 * Reads and writes Badge JSON with Moshi's streaming API. fromJson gathers the five fields into
 * nullable locals as their keys arrive, then builds a Badge. It requires label to be present and
 * non-null, while the other four fields may be missing or null. toJson writes every key in a fixed
 * order. Only two field adapters exist: one for the required label and one nullable string adapter
 * reused for all the other string fields.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Badge>() {

    /**
     * The index order must match the branches in fromJson; for example, image is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "type",
        "font_color",
        "background_color",
        "image"
    )

    private val labelAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Shared by type, font_color, background_color and image, since all of them are nullable
     * strings.
     */
    private val strTypeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "strType")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Badge").append(')')
    }

    override fun fromJson(reader: JsonReader): Badge {
        var label: String? = null
        var strType: String? = null
        var fontColor: String? = null
        var backgroundColor: String? = null
        var iconUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null label fails here through unexpectedNull, before the loop ends.
                0 -> label = labelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> strType = strTypeAdapter.fromJson(reader)
                2 -> fontColor = strTypeAdapter.fromJson(reader)
                3 -> backgroundColor = strTypeAdapter.fromJson(reader)
                4 -> iconUrl = strTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A label key that never appeared fails here instead, through missingProperty. For
        // example, {"type":"X"} throws, while {"label":"Sale"} gives a Badge with four null
        // fields.
        return Badge(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            strType = strType,
            fontColor = fontColor,
            backgroundColor = backgroundColor,
            iconUrl = iconUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: Badge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("type")
        strTypeAdapter.toJson(writer, value_.strType)
        writer.name("font_color")
        strTypeAdapter.toJson(writer, value_.fontColor)
        writer.name("background_color")
        strTypeAdapter.toJson(writer, value_.backgroundColor)
        writer.name("image")
        strTypeAdapter.toJson(writer, value_.iconUrl)
        writer.endObject()
    }
}
