/*
 * Converts ChatbotEventData to and from a JSON object, matching keys through a precomputed options
 * table and handing each value to one shared String adapter. Reading walks every name in the
 * object, fills three locals and builds the data class only after endObject. Writing emits all
 * three keys in a fixed order, passing null values to the String adapter as they are.
 */
package kr.zalnobex.me.idus.domain.chatbot.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class ChatbotEventDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatbotEventData>() {
    /**
     * selectName returns the index of a name in this list, so branches 0, 1 and 2 below depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "app_scheme",
            "image_url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): ChatbotEventData {
        var message: String? = null
        var appScheme: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an absent key leaves that property
            // null.
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                1 -> appScheme = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatbotEventData(
                message = message,
                scheme = appScheme,
                imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter2, value: ChatbotEventData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("app_scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 characters of prefix, 16 for ChatbotEventData and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChatbotEventData").append(')')
    }
}
