/*
 * Converts MessageCardInfo to and from JSON with Moshi, with one shared String adapter for all
 * five keys. fromJson fills a nullable local for each recognised key and skips the rest. It builds
 * the object once the closing brace is consumed. toJson names the five keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessageCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageCardInfo>() {
    /**
     * The when branches in fromJson rely on the order 0 to 4 here; sender_name is index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "title", "sub_title",
        "message_to_taker", "sender_name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")

    override fun fromJson(reader: JsonReader): MessageCardInfo {
        // A key absent from the JSON leaves its local null, and a repeated key keeps the last
        // value read.
        var imageUrl: String? = null
        var title: String? = null
        var subTitle: String? = null
        var messageToTaker: String? = null
        var senderName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> subTitle = stringAdapter.fromJson(reader)
                3 -> messageToTaker = stringAdapter.fromJson(reader)
                4 -> senderName = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessageCardInfo(imageUrl, title, subTitle, messageToTaker, senderName)
    }

    override fun toJson(writer: JsonWriter, value_: MessageCardInfo?) {
        // Null input throws; wrapping with nullSafe() is the way to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("message_to_taker")
        stringAdapter.toJson(writer, value_.messageToTaker)
        writer.name("sender_name")
        stringAdapter.toJson(writer, value_.senderName)
        writer.endObject()
    }

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(MessageCardInfo)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString (37) {
            append("GeneratedJsonAdapter(").append("MessageCardInfo").append(')') }
}
