/*
 * Reads and writes GiftCardResponse as a JSON object of nine keys. fromJson starts every field at
 * null and fills each one as selectName matches its key. It skips unknown keys and builds the
 * response only after the object ends, so absent keys stay null and a repeated key keeps its last
 * value. toJson rejects a null value; otherwise it names all nine keys in the order of options and
 * hands each value to one of two adapters.
 */
package kr.zalnobex.me.idus.api.model.giftcard.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.badge.TextBadge
import un.JsonWriter2

@Suppress("unused", "DuplicatedCode")
class GiftCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardResponse>() {

    /**
     * selectName returns each key's position here, so reordering keys means changing the matching
     * when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "badge", "id", "log_property", "message", "name", "state", "image", "tooltip_message")

    /**
     * One String adapter serves all eight string fields.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * badge is parsed and written as a nested value by whatever adapter Moshi supplies for
     * TextBadge.
     */
    val badgeAdapter: JsonAdapter<TextBadge> = moshi.adapter(TextBadge::class.java, emptySet(), "badge")

    override fun fromJson(reader: JsonReader): GiftCardResponse {
        reader.beginObject()
        var title: String? = null
        var badge: TextBadge? = null
        var id: String? = null
        var logProperty: String? = null
        var message: String? = null
        var name: String? = null
        var state: String? = null
        var image: String? = null
        var tooltipMessage: String? = null
        while (reader.hasNext()) {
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
                    reader.skipValue()
                }
            }
        }
        // The object is closed before construction, so the reader is past its closing brace when
        // the response is returned.
        reader.endObject()
        return GiftCardResponse(title, badge, id, logProperty, message, name, state, image, tooltipMessage)
    }

    override fun toJson(writer: JsonWriter2, value: GiftCardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("badge")
        badgeAdapter.toJson(writer, value.badge)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("log_property")
        stringAdapter.toJson(writer, value.logProperty)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("tooltip_message")
        stringAdapter.toJson(writer, value.tooltipMessage)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
        // parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("GiftCardResponse").append(')')
        }
    }
}
