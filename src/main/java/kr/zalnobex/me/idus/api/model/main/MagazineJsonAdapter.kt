/*
 * Converts between a JSON object and Magazine, reading and writing the six keys id, type, title,
 * content, image_url and emotion_count. fromJson walks the object once and sends each key, by its
 * position in options, to the string or int adapter. It builds the Magazine only after endObject.
 * toJson writes the same six keys in the same order. Unknown keys are skipped, and a missing key
 * leaves its field null, because no key is required.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class MagazineJsonAdapter(moshi: Moshi) : JsonAdapter<Magazine>() {
    /**
     * selectName returns the index of a key in this list, so this order must match the when
     * branches in fromJson; reordering the list silently swaps fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "content", "image_url", "emotion_count")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "empathyCount")

    override fun fromJson(reader: JsonReader): Magazine {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var empathyCount: Int? = null
        while (reader.hasNext()) {
            // -1 means the key is not in options; both its name and its value must be skipped to
            // keep the reader in step with the object.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                // The JSON key content is read into the local description and then passed as the
                // content parameter.
                3 -> description = stringAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                5 -> empathyCount = intAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        return Magazine(
            magazineId = id,
            type = type,
            title = title,
            content = description,
            imageUrl = imageUrl,
            emotionCount = empathyCount,
        )
    }

    override fun toJson(writer: JsonWriter2, value: Magazine?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.magazineId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("emotion_count")
        // The Kotlin name emotionCount maps to the JSON key emotion_count, in both directions.
        intAdapter.toJson(writer, value.emotionCount)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Magazine)") }
}
