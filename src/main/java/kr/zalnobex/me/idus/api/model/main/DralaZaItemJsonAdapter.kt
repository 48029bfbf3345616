/*
 * Converts between a JSON object and DralaZaItem using Moshi's streaming reader. fromJson walks
 * the keys once, hands each matched value to a delegate adapter, then builds the item from
 * whatever was found. toJson writes the seven names in a fixed order through the same two
 * delegates. Both delegates are created once, in the constructor, from the given Moshi instance.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

/**
 * Reads and writes DralaZaItem by the JSON keys in options; the index of each key in options
 * is the branch number in fromJson.
 */
class DralaZaItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DralaZaItem>() {
    private val options = JsonReader.Options.of(
        "id",
        "caption",
        "title",
        "description",
        "image_url",
        "bg_color",
        "highlight_color",
    )

    /**
     * The boxed Long type lets the delegate carry null; id is the only numeric field.
     */
    private val idAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "id",
    )

    /**
     * Shared by all six String fields, not just caption, since they all need the same String
     * conversion.
     */
    private val captionAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "caption",
    )

    override fun fromJson(reader: JsonReader): DralaZaItem {
        var id: Long? = null
        var caption: String? = null
        var title: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var bgColor: String? = null
        var highlightColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id":5,"foo":1}, "foo" gives -1, so its name and value are skipped and the loop
            // goes on; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> caption = captionAdapter.fromJson(reader)
                2 -> title = captionAdapter.fromJson(reader)
                3 -> description = captionAdapter.fromJson(reader)
                4 -> imageUrl = captionAdapter.fromJson(reader)
                5 -> bgColor = captionAdapter.fromJson(reader)
                6 -> highlightColor = captionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DralaZaItem(
            id,
            caption,
            title,
            description,
            imageUrl,
            bgColor,
            highlightColor,
        )
    }

    /**
     * A null item is rejected rather than written as JSON null; callers that need null must wrap
     * the adapter, as the message says.
     */
    override fun toJson(writer: JsonWriter2, value_: DralaZaItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("caption")
        captionAdapter.toJson(writer, value_.caption)
        writer.name("title")
        captionAdapter.toJson(writer, value_.title)
        writer.name("description")
        captionAdapter.toJson(writer, value_.description)
        writer.name("image_url")
        captionAdapter.toJson(writer, value_.imageUrl)
        writer.name("bg_color")
        captionAdapter.toJson(writer, value_.bgColor)
        writer.name("highlight_color")
        captionAdapter.toJson(writer, value_.highlightColor)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of "GeneratedJsonAdapter(DralaZaItem)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DralaZaItem").append(')')
    }
}
