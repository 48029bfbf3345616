/*
 * Converts MessageCard to and from a JSON object with the keys id, image_url, thumbnail_url and
 * placeholder, all through one shared nullable String adapter. fromJson scans the names in any
 * order and leaves null for a key that never appears. toJson writes all four keys in a fixed
 * order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonbind.JsonOutput

class MessageCardJsonAdapter(moshi: Moshi) : JsonAdapter<MessageCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "thumbnail_url", "placeholder")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): MessageCard {
        reader.beginObject()

        var id: String? = null
        var imageUrl: String? = null
        var thumbUrl: String? = null
        var placeholder: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 without consuming an unknown
            // name, which is why that branch skips both the name and its value. A repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> thumbUrl = stringAdapter.fromJson(reader)
                3 -> placeholder = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MessageCard(
            id,
            imageUrl,
            thumbUrl,
            placeholder
        )
    }

    override fun toJson(writer: JsonOutput, value: MessageCard?) {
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
        writer.endObject()
    }

    /**
     * 33 is 21 characters for "GeneratedJsonAdapter(", 11 for "MessageCard" and 1 for ')'. It only
     * presizes the builder.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MessageCard").append(')') }
}
