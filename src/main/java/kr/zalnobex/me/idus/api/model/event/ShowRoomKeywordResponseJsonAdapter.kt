/*
 * Converts ShowRoomKeywordResponse to and from JSON by hand. fromJson matches each key against the
 * options table, decodes the value with the delegate adapter for its type and then builds the data
 * class. toJson writes the four keys back in the same fixed order through the same delegates,
 * which are fetched from Moshi once, at construction.
 */
package kr.zalnobex.me.idus.api.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class ShowRoomKeywordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShowRoomKeywordResponse>() {
    /**
     * The positions in this list are the numbers fromJson's when branches match, so reordering it
     * without renumbering them puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "keyword", "title", "is_selected")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, setOf(), "id")
    /**
     * Also decodes and writes title, since both fields are strings.
     */
    private val keywordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "keyword")
    private val isSelectedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, setOf(), "isSelected")

    override fun fromJson(reader: JsonReader): ShowRoomKeywordResponse {
        reader.beginObject()
        var id: Int? = null
        var keyword: String? = null
        var title: String? = null
        var isSelected: Boolean? = null
        while (reader.hasNext()) {
            // Absent keys leave fields null, and a repeated key overwrites the earlier value; for
            // example {"id":3,"x":1} gives id 3, skips x, and leaves the rest null.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> keyword = keywordAdapter.fromJson(reader)
                2 -> title = keywordAdapter.fromJson(reader)
                3 -> isSelected = isSelectedAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so both the name
                    // and its value must be skipped to move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ShowRoomKeywordResponse(id, keyword, title, isSelected)
    }

    override fun toJson(writer: JsonWriter2, value: ShowRoomKeywordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("keyword")
        this.keywordAdapter.toJson(writer, value.keyword)
        writer.name("title")
        this.keywordAdapter.toJson(writer, value.title)
        writer.name("is_selected")
        this.isSelectedAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = buildString {
            append("GeneratedJsonAdapter(")
            append("ShowRoomKeywordResponse")
            append(')')
        }

        return builder
    }
}
