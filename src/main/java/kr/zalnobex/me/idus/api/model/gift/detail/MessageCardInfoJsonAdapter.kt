/*
 * Converts a MessageCardInfo to and from a JSON object whose five keys are all strings, using one
 * String adapter obtained from Moshi for every field. fromJson walks the object key by key in
 * whatever order the keys arrive, keeps each value in a local nullable, and only then builds the
 * result, so a missing key leaves that property null. toJson writes the same five keys in a fixed
 * order and requires a non-null value.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class MessageCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageCardInfo>() {
    /**
     * Each name's position here is the number selectName returns, so branch 0 is image_url and
     * branch 4 is card_color; reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("image_url", "title", "sub_title", "message_to_taker", "card_color")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): MessageCardInfo {
        reader.beginObject()
        var imageUrl: String? = null
        var title: String? = null
        var subTitle: String? = null
        var messageToTaker: String? = null
        var cardColor: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> subTitle = stringAdapter.fromJson(reader)
                3 -> messageToTaker = stringAdapter.fromJson(reader)
                4 -> cardColor = stringAdapter.fromJson(reader)
                -1 -> {
                    // A key not in options gives -1. Skipping both the name and its value leaves
                    // the reader at the next key. A repeated known key just overwrites the earlier
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessageCardInfo(
            imageUrl = imageUrl,
            title = title,
            subTitle = subTitle,
            messageToTaker = messageToTaker,
            cardColor = cardColor
        )
    }

    override fun toJson(writer: JsonWriter2, value: MessageCardInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("message_to_taker")
        stringAdapter.toJson(writer, value.messageToTaker)
        writer.name("card_color")
        stringAdapter.toJson(writer, value.cardColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageCardInfo)"
}
