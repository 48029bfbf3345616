/*
 * Reads and writes BriveLorResponse JSON with Moshi, resolving one nested adapter per field type
 * when the adapter is constructed. fromJson walks the object once, routes each recognized key by
 * its options index to the matching adapter and skips the rest. toJson writes all four keys in
 * declaration order.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor

class BriveLorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BriveLorResponse>() {
    /**
     * The when indexes in fromJson depend on this order: items is 0, pagination_cursor is 1,
     * recent_product_uuids is 2 and next_page is 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "pagination_cursor", "recent_product_uuids", "next_page")
    private val listOfDiscoveryItemAdapter: JsonAdapter<List<DiscoveryItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DiscoveryItem::class.java),
            emptySet(),
            "items",
        )
    /**
     * Reading and writing the cursor is handed to whatever adapter Moshi has registered for
     * PaginationCursor.
     */
    private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
        moshi.adapter(
            PaginationCursor::class.java,
            emptySet(),
            "pagingCursor",
        )
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "seedUuidList",
        )
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "nextPage")

    override fun fromJson(reader: JsonReader): BriveLorResponse {
        var items: List<DiscoveryItem>? = null
        var paginationCursor: PaginationCursor? = null
        // This local takes its name from the JSON key and is passed to the seedUuidList property
        // when the object is built.
        var recentProductUuids: List<String>? = null
        var nextPage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listOfDiscoveryItemAdapter.fromJson(reader)
                1 -> paginationCursor = paginationCursorAdapter.fromJson(reader)
                2 -> recentProductUuids = listOfStringAdapter.fromJson(reader)
                3 -> nextPage = integerAdapter.fromJson(reader)
                -1 -> {
                    // Keys that are not in options are dropped together with their values, whether
                    // those values are objects, arrays or scalars.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key missing from the input stays null here, so an empty object {} gives a response
        // with all four properties null.
        return BriveLorResponse(
            items = items,
            pagingCursor = paginationCursor,
            seedUuidList = recentProductUuids,
            nextPage = nextPage,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BriveLorResponse?) {
        // A null top-level value fails fast instead of producing partial output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfDiscoveryItemAdapter.toJson(writer, value_.items)
        writer.name("pagination_cursor")
        paginationCursorAdapter.toJson(writer, value_.pagingCursor)
        writer.name("recent_product_uuids")
        listOfStringAdapter.toJson(writer, value_.seedUuidList)
        writer.name("next_page")
        integerAdapter.toJson(writer, value_.nextPage)
        writer.endObject()
    }

    /**
     * The initial capacity of 43 covers the 38 characters of
     * GeneratedJsonAdapter(BriveLorResponse).
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BriveLorResponse").append(')')
    }
}
