/*
 * Converts Pagination to and from JSON with one shared nullable Int adapter for all five counters.
 * Parsing keeps locals named after the JSON keys and renames them only in the constructor call:
 * items_per_page becomes pageSize, total_items becomes totalItemSize and items_current_page
 * becomes currentItemSize. A missing key leaves its counter null.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items_per_page",
        "page",
        "total_page",
        "total_items",
        "items_current_page"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "pageSize")

    override fun fromJson(reader: JsonReader): Pagination {
        var itemsPerPage: Int? = null
        var page: Int? = null
        var totalPage: Int? = null
        var totalItems: Int? = null
        var itemsCurrentPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the options table. A repeated key overwrites the earlier value, and
            // -1 marks a name that must be skipped together with its value.
            when (reader.selectName(options)) {
                0 -> itemsPerPage = intAdapter.fromJson(reader)
                1 -> page = intAdapter.fromJson(reader)
                2 -> totalPage = intAdapter.fromJson(reader)
                3 -> totalItems = intAdapter.fromJson(reader)
                4 -> itemsCurrentPage = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown propertyName, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pagination(
            pageSize = itemsPerPage,
            page = page,
            totalPage = totalPage,
            totalItemSize = totalItems,
            currentItemSize = itemsCurrentPage
        )
    }

    override fun toJson(writer: JsonWriter, value_: Pagination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the JSON keys back from the renamed properties, so the names here must stay in
        // step with the options table and the @Json names on Pagination.
        writer.beginObject()
        writer.name("items_per_page")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("total_page")
        intAdapter.toJson(writer, value_.totalPage)
        writer.name("total_items")
        intAdapter.toJson(writer, value_.totalItemSize)
        writer.name("items_current_page")
        intAdapter.toJson(writer, value_.currentItemSize)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(".plus("Pagination").plus(")")
}
