/*
 * Converts HomeKeyword to and from JSON with the keys id, keyword and is_selected. The two string
 * fields share one adapter, and is_selected uses a boxed Boolean adapter so a JSON null can be
 * kept. Fields are read in any key order and passed to the constructor by name. Writing emits id,
 * keyword and is_selected in that order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class HomeKeywordJsonAdapter(moshi: Moshi) : JsonAdapter<HomeKeyword>() {
    /**
     * The options order differs from the constructor order, so the branch indices follow this
     * list: id is 0, keyword is 1 and is_selected is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "keyword", "is_selected")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * javaObjectType selects java.lang.Boolean, which allows null, rather than the primitive
     * boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): HomeKeyword {
        var id: String? = null
        var keyword: String? = null
        var isSelected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> keyword = stringAdapter.fromJson(reader)
                2 -> isSelected = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments make the constructor order independent of the JSON read order.
        return HomeKeyword(
                isSelected = isSelected,
                id = id,
                keyword = keyword
        )
    }

    /**
     * A null value throws, so callers that need null output wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter2, value_: HomeKeyword?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HomeKeyword").append(')')
    }
}
