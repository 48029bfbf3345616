/*
 * Reads and writes a MessageCard as a JSON object of five string fields, using one String adapter
 * from Moshi for all of them. fromJson fills locals as keys arrive in any order, skips unknown
 * keys and leaves absent keys null. toJson writes all five keys in declaration order. The
 * MessageCard handled here is the one imported from the v2 checkout package.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.MessageCard

class MessageCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageCard>() {
    /**
     * Indices 0 to 4 follow this order, so "placeholder" selects branch 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "image_url", "thumbnail_url", "placeholder", "color")
    /**
     * One shared adapter serves every field because all five are String; "id" is only the name
     * given with this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    /**
     * 33 is 21 + 11 + 1, the exact length of the built text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MessageCard").append(')')
    }
    override fun fromJson(reader: JsonReader): MessageCard {
        var id: String? = null
        var imageUrl: String? = null
        var thumbnailUrl: String? = null
        var placeholder: String? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> thumbnailUrl = stringAdapter.fromJson(reader)
                3 -> placeholder = stringAdapter.fromJson(reader)
                4 -> color = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessageCard(
            id = id,
            imageUrl = imageUrl,
            thumbnailUrl = thumbnailUrl,
            placeholder = placeholder,
            color = color
        )
    }

    override fun toJson(writer: JsonWriter2, value: MessageCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("thumbnail_url")
        stringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("placeholder")
        stringAdapter.toJson(writer, value.placeholder)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.endObject()
    }
}
