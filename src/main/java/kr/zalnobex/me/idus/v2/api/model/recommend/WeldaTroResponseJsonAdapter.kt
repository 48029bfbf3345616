/*
 * Converts WeldaTroResponse to and from a five-key JSON object. fromJson reads names in any order,
 * routes each recognised one to the delegate adapter for its type and skips the rest. It builds
 * the object once the closing brace is consumed. toJson writes all five keys in a fixed order.
 * Delegates come from the Moshi instance passed in and are kept for the adapter's lifetime, so
 * they are looked up once per adapter rather than once per call.
 */
package kr.zalnobex.me.idus.v2.api.model.recommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse
import json.JsonWriter
import json.Types

@Suppress("ObjectLiteralToLambda", "unused")
class WeldaTroResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WeldaTroResponse>() {
    /**
     * Positions in this list are the numbers matched in fromJson's when, so adding or reordering a
     * key needs the branches changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "recent_product_uuids",
            "products",
            "has_ads",
            "pagination_cursor",
    )

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The list types are built with Types.newParameterizedType so that Moshi can pick an adapter
     * for the element type, which a bare List class would lose to erasure.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
                                  emptySet(), "seedUuidList")

    private val listOfProductsResponseAdapter: JsonAdapter<List<ProductsResponse>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, ProductsResponse::class.java),
                                  emptySet(), "items")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
                                                                              emptySet(), "isAdUnit")

    private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
            moshi.adapter(PaginationCursor::class.java, emptySet(), "paginationCursor")

    /**
     * The reader must be at the start of an object, or beginObject fails. Every field starts null,
     * so absent keys stay null and a key repeated in the input keeps its last value.
     */
    override fun fromJson(reader: JsonReader): WeldaTroResponse? {
        reader.beginObject()
        var title: String? = null
        var seedUuidList: List<String>? = null
        var items: List<ProductsResponse>? = null
        var isAdUnit: Boolean? = null
        var paginationCursor: PaginationCursor? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)

                1 -> seedUuidList = listOfStringAdapter.fromJson(reader)

                2 -> items = listOfProductsResponseAdapter.fromJson(reader)

                3 -> isAdUnit = booleanAdapter.fromJson(reader)

                4 -> paginationCursor = paginationCursorAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned for the next
                    // hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeldaTroResponse(
                title = title,
                seedUuidList = seedUuidList,
                items = items,
                isAdUnit = isAdUnit,
                paginationCursor = paginationCursor,
        )
    }

    /**
     * Null fields are still handed to their delegates, so the name of every key is written on each
     * call.
     */
    override fun toJson(writer: JsonWriter, value: WeldaTroResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("recent_product_uuids")
        listOfStringAdapter.toJson(writer, value.seedUuidList)
        writer.name("products")
        listOfProductsResponseAdapter.toJson(writer, value.items)
        writer.name("has_ads")
        booleanAdapter.toJson(writer, value.isAdUnit)
        writer.name("pagination_cursor")
        paginationCursorAdapter.toJson(writer, value.paginationCursor)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WeldaTroResponse").append(')')
    }
}
