/*
 * Converts ObviRia to and from a JSON object with eight keys. Seven of them are strings handled by
 * one shared String adapter, and badge is handed to the adapter Moshi holds for TextBadge.
 * fromJson collects values in any key order, skips unknown keys and builds the object even when
 * keys are missing. toJson writes all eight names in the order of options.
 */
package kr.zalnobex.me.idus.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.badge.TextBadge
import moshi.JsonWriter

/**
 * Hand-built adapter for ObviRia; the eight option names map by index to branches 0 to 7.
 */
class ObviRiaJsonAdapter(moshi: Moshi) : JsonAdapter<ObviRia>() {
    /**
     * The position of each name in this list is the branch index that fromJson uses, so a name
     * added or moved here needs the matching change in both methods.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "badge", "tooltip_message", "product_uuid",
        "product_name", "product_image", "artist_name", "log_property"
    )
    /**
     * The String adapter decodes id along with every other text field, and giftId only names it in
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "giftId")
    /**
     * How a badge value is read and written depends entirely on the TextBadge adapter.
     */
    private val textBadgeAdapter: JsonAdapter<TextBadge?> = moshi.adapter(TextBadge::class.java, emptySet(), "badge")

    /**
     * The capacity 33 is only an initial buffer size, and the builder grows it if the text needs
     * more room.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ObviRia").append(')')
    }

    /**
     * For example, {"id":"a","badge":null} yields giftId a, a badge from the TextBadge adapter's
     * handling of null, and the other six fields null.
     */
    override fun fromJson(reader: JsonReader): ObviRia {
        var giftId: String? = null
        var badge: TextBadge? = null
        var tooltipMessage: String? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImage: String? = null
        var artistName: String? = null
        var logProperty: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only badge at index 1 uses a different adapter, and indexes 0 and 2 to 7 all go
            // through the String adapter.
            when (reader.selectName(options)) {
                0 -> giftId = stringAdapter.fromJson(reader)
                1 -> badge = textBadgeAdapter.fromJson(reader)
                2 -> tooltipMessage = stringAdapter.fromJson(reader)
                3 -> productUuid = stringAdapter.fromJson(reader)
                4 -> productName = stringAdapter.fromJson(reader)
                5 -> productImage = stringAdapter.fromJson(reader)
                6 -> artistName = stringAdapter.fromJson(reader)
                7 -> logProperty = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the unknown name and its value, including any nested object, keeps
                    // the loop aligned on key boundaries.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is nullable, so the constructor accepts whatever subset of keys appeared.
        return ObviRia(
            giftId = giftId,
            badge = badge,
            tooltipMessage = tooltipMessage,
            productUuid = productUuid,
            productName = productName,
            productImage = productImage,
            artistName = artistName,
            logProperty = logProperty
        )
    }

    override fun toJson(writer: JsonWriter, value: ObviRia?) {
        // A null entry throws instead of producing JSON null, unless a caller wraps this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as options, and key id carries giftId.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.giftId)
        writer.name("badge")
        textBadgeAdapter.toJson(writer, value.badge)
        writer.name("tooltip_message")
        stringAdapter.toJson(writer, value.tooltipMessage)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("product_image")
        stringAdapter.toJson(writer, value.productImage)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("log_property")
        stringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }
}
