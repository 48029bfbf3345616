/*
 * Reads and writes a WeldaTroResponse as a JSON object with six known keys. Each key maps to one
 * constructor parameter through a Moshi adapter for that field's type; list fields use adapters
 * built for a parameterized List type. fromJson collects values into locals in whatever order the
 * keys arrive, skips unknown keys and leaves missing ones null. toJson always writes every name in
 * a fixed order and refuses a null value.
 */
package kr.zalnobex.me.idus.api.model.recommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.JsonWriter
import un.Types

class WeldaTroResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WeldaTroResponse?>() {

    /**
     * The list order sets the selectName indices 0 to 5, which must stay in line with the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("title", "recent_product_uuids", "products", "has_ads", "pagination_cursor", "is_free_delivery")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    /**
     * newParameterizedType describes List<String>, so Moshi returns a list adapter that reads a
     * JSON array of strings instead of a raw List.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),"seedUuidList")
    private val nullableListOfProductsResponseAdapter = moshi.adapter<List<ProductsResponse>?>(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(), "items")
    /**
     * This single adapter serves both "has_ads" and "is_free_delivery", since both are nullable
     * booleans.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAdUnit")
    private val nullablePaginationCursorAdapter = moshi.adapter<PaginationCursor?>(PaginationCursor::class.java, emptySet(), "paginationCursor")

    override fun fromJson(reader: JsonReader): WeldaTroResponse? {
        reader.beginObject()

        var title: String? = null
        var seedUuidList: List<String>? = null
        var items: List<ProductsResponse>? = null
        var isAdUnit: Boolean? = null
        var paginationCursor: PaginationCursor? = null
        // Passing null for a missing key gives the same result as the constructor's null default,
        // so no presence flags are needed here.
        var isFreeDelivery: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> seedUuidList = nullableListOfStringAdapter.fromJson(reader)
                2 -> items = nullableListOfProductsResponseAdapter.fromJson(reader)
                3 -> isAdUnit = nullableBooleanAdapter.fromJson(reader)
                4 -> paginationCursor = nullablePaginationCursorAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so the last occurrence in the
                // object wins.
                5 -> isFreeDelivery = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return WeldaTroResponse(
            title = title,
            seedUuidList = seedUuidList,
            items = items,
            isAdUnit = isAdUnit,
            paginationCursor = paginationCursor,
            isFreeDelivery = isFreeDelivery
        )
    }

    override fun toJson(writer: JsonWriter, value: WeldaTroResponse?) {
        // A null top-level value throws; a caller that may pass null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as options, so a read followed by a write keeps the
        // key order stable even if the input had keys in another order.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("recent_product_uuids")
        nullableListOfStringAdapter.toJson(writer, value.seedUuidList)
        writer.name("products")
        nullableListOfProductsResponseAdapter.toJson(writer, value.items)
        writer.name("has_ads")
        nullableBooleanAdapter.toJson(writer, value.isAdUnit)
        writer.name("pagination_cursor")
        nullablePaginationCursorAdapter.toJson(writer, value.paginationCursor)
        writer.name("is_free_delivery")
        nullableBooleanAdapter.toJson(writer, value.isFreeDelivery)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WeldaTroResponse)"
}
