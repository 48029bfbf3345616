/*
 * Converts LegacyPagination to and from a JSON object, matching page_size, total_size, items_size
 * and current_page by index and passing each value through one shared nullable Int adapter.
 * Reading never fails on a missing key: every counter starts null and stays null unless its key
 * appears.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LegacyPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyPagination>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "page_size",
        "total_size",
        "items_size",
        "current_page"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "pageSize")

    override fun fromJson(reader: JsonReader): LegacyPagination {
        var pageSize: Int? = null
        var totalSize: Int? = null
        var itemSize: Int? = null
        var currentPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index order follows the options table. A repeated key keeps the last value, and an
            // unmatched name gives -1 and must be skipped before its value.
            when (reader.selectName(options)) {
                0 -> pageSize = intAdapter.fromJson(reader)
                1 -> totalSize = intAdapter.fromJson(reader)
                2 -> itemSize = intAdapter.fromJson(reader)
                3 -> currentPage = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown propertyName, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LegacyPagination(
            pageSize = pageSize,
            totalSize = totalSize,
            itemSize = itemSize,
            currentPage = currentPage
        )
    }

    override fun toJson(writer: JsonWriter, value_: LegacyPagination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written every time, in table order, with null counters handed to the
        // Int adapter as they are.
        writer.beginObject()
        writer.name("page_size")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("total_size")
        intAdapter.toJson(writer, value_.totalSize)
        writer.name("items_size")
        intAdapter.toJson(writer, value_.itemSize)
        writer.name("current_page")
        intAdapter.toJson(writer, value_.currentPage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(".plus("LegacyPagination").plus(")")
}
