/*
 * Reads and writes CategoryProductItem as a JSON object, passing each of its five keys to a nested
 * Moshi adapter that is built once in the constructor. fromJson walks the object key by key into
 * local variables and builds the item at the end, and toJson emits the same five keys in a fixed
 * order. The options list and the when branches share index order, so adding a key means changing
 * both, and the writer too.
 */
package kr.zalnobex.me.idus.v2.api.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class CategoryProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryProductItem>() {
    /**
     * selectName returns a key's position in this list, so "category" is 0 and "log_property" is
     * 4, and the branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category",
        "quick_filter", "products", "pagination", "log_property")

    private val displayCategoryAdapter: JsonAdapter<DisplayCategory> =
        moshi.adapter(DisplayCategory::class.java, emptySet(), "displayCategory")

    private val quickFiltersAdapter: JsonAdapter<List<QuickFilterResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuickFilterResponse::class.java), emptySet(), "quickFilters")

    private val productsAdapter: JsonAdapter<List<ProductsResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(), "products")

    private val paginationAdapter: JsonAdapter<Pagination> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    private val logPropertyAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "logProperty")

    /**
     * A key that never appears leaves its variable null, and a repeated key overwrites the earlier
     * value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): CategoryProductItem {
        var displayCategory: DisplayCategory? = null
        var quickFilters: List<QuickFilterResponse>? = null
        var products: List<ProductsResponse>? = null
        var pagination: Pagination? = null
        var logProperty: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayCategory = displayCategoryAdapter.fromJson(reader)
                1 -> quickFilters = quickFiltersAdapter.fromJson(reader)
                2 -> products = productsAdapter.fromJson(reader)
                3 -> pagination = paginationAdapter.fromJson(reader)
                4 -> logProperty = logPropertyAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key yields -1, and both its name and its whole value, nested
                    // objects included, must be skipped to move the reader on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryProductItem(
            displayCategory, quickFilters, products, pagination, logProperty
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryProductItem?) {
        // A null item is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written even when its property is null, and the null is handed to that
        // key's adapter as is.
        writer.name("category")
        displayCategoryAdapter.toJson(writer, value.displayCategory)
        writer.name("quick_filter")
        quickFiltersAdapter.toJson(writer, value.quickFilters)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("log_property")
        logPropertyAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CategoryProductItem").append(')')
    }
}
