/*
 * Reads and writes CategoryProductItem as a JSON object using Moshi. The constructor asks the
 * supplied Moshi for one delegate adapter per property type. fromJson walks the object key by key,
 * hands each known value to its delegate, and builds the item once the object closes. toJson
 * writes the same seven keys back in a fixed order through the same delegates. The delegates are
 * the adapter's only state, and both directions share them.
 */
package kr.zalnobex.me.idus.api.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import jsonlib.Types
import kr.zalnobex.me.idus.api.model.banner.Banner
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class CategoryProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryProductItem>() {
    /**
     * The order of these names fixes the indices that selectName returns, so it must match the
     * when branches in fromJson: "category" is 0 and "log_property" is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category",
        "quick_filter",
        "sort",
        "products",
        "top_banner",
        "pagination",
        "log_property",
    )

    private val nullableDisplayCategoryAdapter: JsonAdapter<DisplayCategory> =
        moshi.adapter(DisplayCategory::class.java, emptySet(), "displayCategory")

    private val nullableListOfQuickFilterResponseAdapter: JsonAdapter<List<QuickFilterResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, QuickFilterResponse::class.java),
            emptySet(),
            "quickFilters"
        )

    private val nullableSortItemAdapter: JsonAdapter<SortItem?> =
        moshi.adapter(SortItem::class.java, emptySet(), "sort")

    private val nullableListOfProductsResponseAdapter: JsonAdapter<List<ProductsResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
            emptySet(),
            "products"
        )

    private val nullableBannerAdapter: JsonAdapter<Banner?> =
        moshi.adapter(Banner::class.java, emptySet(), "topBanner")

    private val nullableLegacyPaginationAdapter: JsonAdapter<LegacyPagination?> =
        moshi.adapter(LegacyPagination::class.java, emptySet(), "pagination")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "logProperty")

    /**
     * Keys may arrive in any order. A key that never appears leaves its local null, and a repeated
     * key keeps only its last value because each branch just reassigns.
     */
    override fun fromJson(reader: JsonReader): CategoryProductItem? {
        var displayCategory: DisplayCategory? = null
        var quickFilters: List<QuickFilterResponse>? = null
        var sort: SortItem? = null
        var products: List<ProductsResponse>? = null
        var topBanner: Banner? = null
        var pagination: LegacyPagination? = null
        var logProperty: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayCategory = nullableDisplayCategoryAdapter.fromJson(reader)
                1 -> quickFilters = nullableListOfQuickFilterResponseAdapter.fromJson(reader)
                2 -> sort = nullableSortItemAdapter.fromJson(reader)
                3 -> products = nullableListOfProductsResponseAdapter.fromJson(reader)
                4 -> topBanner = nullableBannerAdapter.fromJson(reader)
                5 -> pagination = nullableLegacyPaginationAdapter.fromJson(reader)
                6 -> logProperty = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value in the stream. skipValue discards it,
                    // along with any nested object or array, so the next hasNext sees the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        // Must run after the loop to consume the closing brace, which leaves the reader positioned
        // for whatever encloses this object.
        reader.endObject()
        return CategoryProductItem(
            displayCategory = displayCategory,
            quickFilters = quickFilters,
            sort = sort,
            products = products,
            topBanner = topBanner,
            pagination = pagination,
            logProperty = logProperty
        )
    }

    /**
     * A null item is rejected rather than written. Null property values are still passed to their
     * delegates after their key is written.
     */
    override fun toJson(writer: JsonWriter, value_: CategoryProductItem?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("category")
        nullableDisplayCategoryAdapter.toJson(writer, value_.displayCategory)
        writer.name("quick_filter")
        nullableListOfQuickFilterResponseAdapter.toJson(writer, value_.quickFilters)
        writer.name("sort")
        nullableSortItemAdapter.toJson(writer, value_.sort)
        writer.name("products")
        nullableListOfProductsResponseAdapter.toJson(writer, value_.products)
        writer.name("top_banner")
        nullableBannerAdapter.toJson(writer, value_.topBanner)
        writer.name("pagination")
        nullableLegacyPaginationAdapter.toJson(writer, value_.pagination)
        writer.name("log_property")
        nullableStringAdapter.toJson(writer, value_.logProperty)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact result length: 21 characters for the prefix with its opening
     * parenthesis, 19 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CategoryProductItem").append(')')
    }
}
