/*
 * Reads and writes Pagination JSON with four optional integer keys. Each key maps to one
 * constructor argument. A missing key or a JSON null leaves that argument null, unknown keys are
 * skipped, and a repeated key keeps its last value. toJson writes the four keys in a fixed order.
 */
package kr.jalveren.iduscommon.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Pagination").append(')')
    }

    /**
     * selectName index order is 0 page_size, 1 total_size, 2 items_size, 3 current_page, matching
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page_size", "total_size",
            "items_size", "current_page")

    /**
     * One boxed, nullable Int adapter is shared by all four fields, so none of them is required.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "pageSize")

    public override fun fromJson(reader: JsonReader): Pagination {
        var pageSize: Int? = null
        var totalSize: Int? = null
        var itemSize: Int? = null
        var currentPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pageSize = integerAdapter.fromJson(reader)
                }
                1 -> {
                    totalSize = integerAdapter.fromJson(reader)
                }
                2 -> {
                    // items_size fills itemSize, the name the constructor uses.
                    itemSize = integerAdapter.fromJson(reader)
                }
                3 -> {
                    currentPage = integerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No field is checked here, so an empty object {} yields a Pagination with all four values
        // null.
        return Pagination(pageSize = pageSize, totalSize = totalSize, itemSize = itemSize,
                currentPage = currentPage)
    }

    public override fun toJson(writer: JsonWriter, value: Pagination?) {
        // A null value is refused here; callers wrap the adapter with nullSafe() to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page_size")
        integerAdapter.toJson(writer, value.pageSize)
        writer.name("total_size")
        integerAdapter.toJson(writer, value.totalSize)
        writer.name("items_size")
        integerAdapter.toJson(writer, value.itemSize)
        writer.name("current_page")
        integerAdapter.toJson(writer, value.currentPage)
        writer.endObject()
    }
}
