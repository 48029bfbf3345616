/*
 * Parses and writes FavoriteProductsResponse as a JSON object with four keys. Each key has its own
 * adapter from Moshi: two parameterized List adapters, one for PaginationCursor and one boxed Int
 * for the total. fromJson assigns values to locals in whatever order the keys arrive and
 * constructs the response at the end, while toJson emits the keys in the declared order.
 */
package kr.zalnobex.me.idus.api.model.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonlib.JsonWriter
import jsonlib.Types
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class FavoriteProductsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteProductsResponse>() {
    /**
     * The JSON key quick_filter differs from the property name quickFilters, and pagination from
     * pagingCursor, so this table and toJson must carry the JSON names.
     */
    private val options: Options = Options.of("products", "quick_filter", "pagination", "total")
    private val productsAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
            emptySet(), "products"
    )
    private val quickFiltersAdapter: JsonAdapter<List<QuickFilterResponse>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, QuickFilterResponse::class.java),
            emptySet(), "quickFilters"
    )
    private val pagingCursorAdapter: JsonAdapter<PaginationCursor?> = moshi.adapter(
            PaginationCursor::class.java,
            emptySet(), "pagingCursor"
    )
    /**
     * Int::class.javaObjectType asks for the boxed Integer type, matching the nullable Int?
     * property.
     */
    private val totalAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "total"
    )

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteProductsResponse)"

    override fun fromJson(reader: JsonReader): FavoriteProductsResponse {
        var products: List<ProductsResponse>? = null
        var quickFilters: List<QuickFilterResponse>? = null
        var pagingCursor: PaginationCursor? = null
        var total: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value; e.g. {"total":3,"total":5} gives total 5 and
            // every other field null.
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
        // No field is required, so an empty object {} builds a response with every property null.
        return FavoriteProductsResponse(
                products = products,
                quickFilters = quickFilters,
                pagingCursor = pagingCursor,
                total = total
        )
    }

    override fun toJson(writer: JsonWriter, value: FavoriteProductsResponse?) {
        // Throws on a null response rather than writing anything; use nullSafe() for nullable
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("quick_filter")
        quickFiltersAdapter.toJson(writer, value.quickFilters)
        writer.name("pagination")
        pagingCursorAdapter.toJson(writer, value.pagingCursor)
        writer.name("total")
        totalAdapter.toJson(writer, value.total)
        writer.endObject()
    }

}
