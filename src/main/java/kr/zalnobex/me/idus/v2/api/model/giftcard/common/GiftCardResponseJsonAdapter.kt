/*
 * Converts GiftCardResponse to and from JSON with Moshi. fromJson reads the object key by key,
 * using the index that selectName returns against options to pick one local per property. It
 * constructs the model after endObject. toJson emits all nine keys in the same order as options.
 * Eight properties go through a single string adapter, and the badge goes to whatever adapter
 * Moshi supplies for TextBadge.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge

class GiftCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardResponse>() {
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GiftCardResponse").append(')')
    }

    /**
     * The order fixes the indices used in fromJson; for example, "log_property" is 3 and
     * "tooltip_message" is 8. Reordering this list without changing the when branches would put
     * values into the wrong properties.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "badge", "id", "log_property", "message", "name", "state", "image", "tooltip_message")

    /**
     * One adapter instance serves all eight String properties.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Decoding of the nested badge object is left entirely to Moshi's adapter for TextBadge.
     */
    private val badgeAdapter: JsonAdapter<TextBadge?> =
            moshi.adapter(TextBadge::class.java, emptySet(), "badge")

    override fun fromJson(reader: JsonReader): GiftCardResponse {
        var title: String? = null
        var badge: TextBadge? = null
        var id: String? = null
        var logProperty: String? = null
        var message: String? = null
        var name: String? = null
        var state: String? = null
        var image: String? = null
        var tooltipMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> badge = badgeAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
                3 -> logProperty = stringAdapter.fromJson(reader)
                4 -> message = stringAdapter.fromJson(reader)
                5 -> name = stringAdapter.fromJson(reader)
                6 -> state = stringAdapter.fromJson(reader)
                7 -> image = stringAdapter.fromJson(reader)
                8 -> tooltipMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, so an empty object yields a GiftCardResponse with
        // all nine fields null.
        return GiftCardResponse(
                title = title,
                badge = badge,
                id = id,
                logProperty = logProperty,
                message = message,
                name = name,
                state = state,
                image = image,
                tooltipMessage = tooltipMessage
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftCardResponse?) {
        // Only a null top-level value is rejected; null properties are still handed to their
        // adapters when writing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("tooltip_message")
        stringAdapter.toJson(writer, value_.tooltipMessage)
        writer.endObject()
    }
}
