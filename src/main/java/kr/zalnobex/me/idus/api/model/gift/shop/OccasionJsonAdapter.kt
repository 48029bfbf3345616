/*
 * Reads and writes Occasion as a JSON object with the keys id, title and color. It uses a Long
 * delegate for id and one String delegate for both title and color. fromJson matches names against
 * the options table and fills locals that start null. toJson emits all three keys in that order.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

@Suppress("unused")
class OccasionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Occasion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "color")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Occasion {
        var id: Long? = null
        var title: String? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options, so the two must change
            // together.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                // color reuses the delegate fetched for title, since both are plain String
                // adapters.
                2 -> color = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Occasion(
            id = id,
            title = title,
            color = color
        )
    }

    override fun toJson(writer: JsonWriter2, value: Occasion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    /**
     * 30 = 21 for the prefix, 8 for Occasion and 1 for the bracket.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Occasion").append(')')
    }
}
