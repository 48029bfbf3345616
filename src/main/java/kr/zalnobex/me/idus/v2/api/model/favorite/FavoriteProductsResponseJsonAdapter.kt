/*
 * Reads and writes FavoriteProductsResponse JSON with Moshi. Adapters for the product list, filter
 * list, cursor and total are looked up once at construction. fromJson dispatches each recognised
 * key to its adapter and skips the rest, and toJson emits the four keys in the same order.
 */
package kr.zalnobex.me.idus.v2.api.model.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

internal class FavoriteProductsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteProductsResponse>() {
    /**
     * Indices 0 to 3 here are the branch numbers in fromJson; "quick_filter" fills quickFilters
     * and "pagination" fills pagingCursor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("products", "quick_filter", "pagination", "total")

    /**
     * Types.newParameterizedType builds List<ProductsResponse> at runtime so Moshi can supply a
     * list adapter that knows its element type.
     */
    private val productsAdapter: JsonAdapter<List<ProductsResponse>> =
            moshi.adapter<List<ProductsResponse>>(Types.newParameterizedType(List::class.java,
            ProductsResponse::class.java), emptySet(), "products")

    private val quickFiltersAdapter: JsonAdapter<List<QuickFilterResponse>> =
            moshi.adapter<List<QuickFilterResponse>>(Types.newParameterizedType(List::class.java,
            QuickFilterResponse::class.java), emptySet(), "quickFilters")

    private val pagingCursorAdapter: JsonAdapter<PaginationCursor> = moshi.adapter<PaginationCursor>(PaginationCursor::class.java,
            emptySet(), "pagingCursor")

    /**
     * Requests java.lang.Integer rather than primitive int, matching the nullable total.
     */
    private val totalAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(),
            "total")

    override fun fromJson(reader: JsonReader): FavoriteProductsResponse? {
        var products: List<ProductsResponse>? = null
        var quickFilters: List<QuickFilterResponse>? = null
        var pagingCursor: PaginationCursor? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"total": 3, "extra": 1} sets total to 3 through index 3, while "extra"
            // returns -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> products = productsAdapter.fromJson(reader)
                1 -> quickFilters = quickFiltersAdapter.fromJson(reader)
                2 -> pagingCursor = pagingCursorAdapter.fromJson(reader)
                3 -> total = totalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with none of the four keys still yields a response, with every property null.
        return FavoriteProductsResponse(products, quickFilters, pagingCursor, total)
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteProductsResponse?) {
        // Throws before touching the writer, so a null response leaves no partial object behind.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("quick_filter")
        quickFiltersAdapter.toJson(writer, value_.quickFilters)
        writer.name("pagination")
        pagingCursorAdapter.toJson(writer, value_.pagingCursor)
        writer.name("total")
        totalAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
        // parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("FavoriteProductsResponse")
            append(')')
        }
    }
}
