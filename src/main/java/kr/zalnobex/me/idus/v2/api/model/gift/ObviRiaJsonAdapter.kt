/*
 * Reads and writes ObviRia as a JSON object with eight fixed keys. Seven of the fields are strings
 * and share one delegate adapter, while badge goes through a TextBadge adapter obtained from
 * Moshi. fromJson gathers values by option index into locals and ignores unknown keys. It
 * constructs ObviRia after the object closes. toJson writes all eight keys in the order of
 * options.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge
import rf.JsonWriter

class ObviRiaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ObviRia>() {
    /**
     * Option positions 0 to 7 are the cases fromJson switches on, so adding a key needs a new
     * branch at the next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "badge",
        "tooltip_message",
        "product_uuid",
        "product_name",
        "product_image",
        "artist_name",
        "log_property"
    )

    /**
     * One string adapter handles id, tooltip_message, product_uuid, product_name, product_image,
     * artist_name and log_property.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "giftId")

    private val textBadgeAdapter: JsonAdapter<TextBadge?> =
        moshi.adapter(TextBadge::class.java, emptySet(), "badge")

    override fun fromJson(reader: JsonReader): ObviRia {
        var result: ObviRia
        reader.beginObject()
        var id: String? = null
        var badge: TextBadge? = null
        var tooltipMessage: String? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImage: String? = null
        var artistName: String? = null
        var logProperty: String? = null
        // Keys absent from the input leave their locals null, and a repeated key keeps the last
        // value.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values, so extra fields in the input
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                // A nested badge object is parsed whole by the TextBadge adapter.
                1 -> badge = textBadgeAdapter.fromJson(reader)
                2 -> tooltipMessage = stringAdapter.fromJson(reader)
                3 -> productUuid = stringAdapter.fromJson(reader)
                4 -> productName = stringAdapter.fromJson(reader)
                5 -> productImage = stringAdapter.fromJson(reader)
                6 -> artistName = stringAdapter.fromJson(reader)
                7 -> logProperty = stringAdapter.fromJson(reader)
            }
        }
        // endObject must follow the loop so that the reader is positioned after this object for
        // the caller.
        reader.endObject()
        result = ObviRia(
            id = id,
            badge = badge,
            tooltipMessage = tooltipMessage,
            productUuid = productUuid,
            productName = productName,
            productImage = productImage,
            artistName = artistName,
            logProperty = logProperty
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: ObviRia?) {
        // A null ObviRia is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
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

    /**
     * Capacity 33 is the length of "GeneratedJsonAdapter(ObviRia)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ObviRia").append(')')
    }
}
