/*
 * Reads and writes a Badge as a JSON object of seven string keys through one shared String
 * adapter. fromJson matches each key by its options index, keeps the values in locals, skips
 * unknown keys and builds the Badge at endObject; toJson writes the seven keys back in a fixed
 * order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Badge>() {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson rely on
     * this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "label",
            "type",
            "display_type",
            "font_color",
            "background_color",
            "image",
            "log_value"
        )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "label"
    )

    override fun fromJson(reader: JsonReader): Badge {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var label: String? = null
        var type: String? = null
        var displayType: String? = null
        var fontColor: String? = null
        var backgroundColor: String? = null
        var imageUrl: String? = null
        var logValue: String? = null
        // A key missing from the JSON leaves its local null, and a key repeated in one object
        // keeps the last value read.
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(_reader)
                1 -> type = stringAdapter.fromJson(_reader)
                2 -> displayType = stringAdapter.fromJson(_reader)
                3 -> fontColor = stringAdapter.fromJson(_reader)
                4 -> backgroundColor = stringAdapter.fromJson(_reader)
                5 -> imageUrl = stringAdapter.fromJson(_reader)
                6 -> logValue = stringAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped here before the next hasNext.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Only the raw strings are passed; Badge derives badgeType and badgeDisplayType itself, so
        // an empty object {} yields a Badge with every field null.
        return Badge(
            label = label,
            strType = type,
            strDisplayType = displayType,
            fontColor = fontColor,
            backgroundColor = backgroundColor,
            imageUrl = imageUrl,
            logValue = logValue
        )
    }

    /**
     * The derived enums are not written; reading this output back recomputes them from type and
     * display_type.
     */
    override fun toJson(writer: JsonWriter, value: Badge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("type")
        stringAdapter.toJson(writer, value.strType)
        writer.name("display_type")
        stringAdapter.toJson(writer, value.strDisplayType)
        writer.name("font_color")
        stringAdapter.toJson(writer, value.fontColor)
        writer.name("background_color")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("image")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("log_value")
        stringAdapter.toJson(writer, value.logValue)
        writer.endObject()
    }

    /**
     * Capacity 27 equals the length of the appended text: 20 for GeneratedJsonAdapter plus 7 for
     * (Badge).
     */
    override fun toString(): String =
        buildString(27) { append("GeneratedJsonAdapter(Badge)") }
}
