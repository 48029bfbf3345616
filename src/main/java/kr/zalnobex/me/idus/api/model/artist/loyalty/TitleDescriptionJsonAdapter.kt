/*
 * Converts TitleDescription to and from a JSON object with "title" and "description" keys.
 * fromJson resolves each key to its position in options, 0 for title and 1 for description. toJson
 * writes the same keys in that order through one shared nullable String adapter.
 */
package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class TitleDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<TitleDescription>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "title")

    /**
     * Capacity 38 is the exact label length: 21 for the prefix, 16 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TitleDescription").append(')')
    }

    override fun fromJson(reader: JsonReader): TitleDescription {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TitleDescription(
            title = title,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter2, value: TitleDescription?) {
        // A null value throws instead of being written, so callers must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
