/*
 * Converts Pagination to and from a JSON object with five optional integer keys. fromJson starts
 * every field at null, finds each key's position in options and reads its value with one shared
 * nullable Int adapter. Keys may arrive in any order, unknown keys are skipped, and a repeated key
 * keeps its last value. toJson rejects a null Pagination and otherwise writes all five keys in one
 * fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter

class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {

    /**
     * The position of each name here is the index that the when branches in fromJson test, 0 to 4.
     * Inserting a name in the middle would shift every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items_per_page",
            "page", "total_page", "total_items", "items_current_page")

    /**
     * javaObjectType requests the boxed Integer type, not primitive int, so a JSON null can be
     * read into these nullable fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "pageSize")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Pagination").append(')')
    }

    override fun fromJson(reader: JsonReader): Pagination {
        var pageSize: Int? = null
        var page: Int? = null
        var totalPage: Int? = null
        var totalItemSize: Int? = null
        var currentItemSize: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"page":2,"extra":1}, page selects index 1 and sets page to 2. The key extra
            // returns -1 and is skipped, and the other four fields stay null.
            when (reader.selectName(options)) {
                0 -> pageSize = nullableIntAdapter.fromJson(reader)
                1 -> page = nullableIntAdapter.fromJson(reader)
                2 -> totalPage = nullableIntAdapter.fromJson(reader)
                3 -> totalItemSize = nullableIntAdapter.fromJson(reader)
                4 -> currentItemSize = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pagination(
                pageSize = pageSize,
                page = page,
                totalPage = totalPage,
                totalItemSize = totalItemSize,
                currentItemSize = currentItemSize
        )
    }

    override fun toJson(writer: JsonWriter, value_: Pagination?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items_per_page")
        nullableIntAdapter.toJson(writer, value_.pageSize)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.name("total_page")
        nullableIntAdapter.toJson(writer, value_.totalPage)
        writer.name("total_items")
        nullableIntAdapter.toJson(writer, value_.totalItemSize)
        writer.name("items_current_page")
        nullableIntAdapter.toJson(writer, value_.currentItemSize)
        writer.endObject()
    }
}
