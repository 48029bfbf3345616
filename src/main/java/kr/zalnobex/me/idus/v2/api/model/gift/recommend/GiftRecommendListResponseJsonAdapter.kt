/*
 * Converts GiftRecommendListResponse to and from JSON. The constructor builds four list adapters
 * from parameterized List types, plus one Pagination adapter, and Moshi resolves element adapters
 * for each. fromJson reads matching keys in any order, skips unknown ones and leaves absent ones
 * null. toJson writes all five keys in options order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.recommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.filter.FilterSection
import kr.zalnobex.me.idus.v2.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

class GiftRecommendListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GiftRecommendListResponse>() {
    /**
     * Indexes 0 to 4 follow this list, and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gift_survey_options",
        "filter_sections",
        "quick_filter",
        "products",
        "pagination"
    )

    /**
     * The list adapter is built from a parameterized type so each element is parsed with the
     * SelvaZaOptionItem adapter Moshi resolves.
     */
    private val optionsListAdapter: JsonAdapter<List<SelvaZaOptionItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SelvaZaOptionItem::class.java
            ), emptySet(), "options"
        )
    /**
     * The element adapter comes from Moshi, so FilterSection needs an adapter registered with it;
     * this adapter fills priceFilter.
     */
    private val filterSectionsListAdapter: JsonAdapter<List<FilterSection>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FilterSection::class.java
            ), emptySet(), "priceFilter"
        )
    /**
     * This adapter parses each quick_filter element as a QuickFilterResponse.
     */
    private val quickFiltersListAdapter: JsonAdapter<List<QuickFilterResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                QuickFilterResponse::class.java
            ), emptySet(), "quickFilters"
        )
    /**
     * This adapter parses each element of the products array as a ProductsResponse.
     */
    private val productsListAdapter: JsonAdapter<List<ProductsResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductsResponse::class.java
            ), emptySet(), "products"
        )
    /**
     * Pagination is a single object, not a list, so it uses a plain class adapter.
     */
    private val paginationAdapter: JsonAdapter<Pagination?> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    override fun fromJson(reader: JsonReader): GiftRecommendListResponse {
        reader.beginObject()
        // This local shadows the options field, which is why the loop below must use this.options.
        var options: List<SelvaZaOptionItem>? = null
        var filterSections: List<FilterSection>? = null
        var quickFilters: List<QuickFilterResponse>? = null
        var products: List<ProductsResponse>? = null
        var pagination: Pagination? = null
        while (reader.hasNext()) {
            // Without this, the call would see the local list, which is not a JsonReader.Options,
            // and the code would not compile.
            when (reader.selectName(this.options)) {
                0 -> {
                    options = optionsListAdapter.fromJson(reader)
                }
                1 -> {
                    // The value is kept in a local named after the JSON key and passed later as
                    // priceFilter.
                    filterSections = filterSectionsListAdapter.fromJson(reader)
                }
                2 -> {
                    quickFilters = quickFiltersListAdapter.fromJson(reader)
                }
                3 -> {
                    products = productsListAdapter.fromJson(reader)
                }
                4 -> {
                    pagination = paginationAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are dropped whole, so new server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The named arguments bind by name, so their order here need not match the constructor's.
        return GiftRecommendListResponse(
            options = options,
            products = products,
            quickFilters = quickFilters,
            pagination = pagination,
            priceFilter = filterSections
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftRecommendListResponse?) {
        // A null response object is rejected; only its fields may be null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes filter_sections from priceFilter, mirroring the mapping used by fromJson.
        writer.beginObject()
        writer.name("gift_survey_options")
        optionsListAdapter.toJson(writer, value_.options)
        writer.name("filter_sections")
        filterSectionsListAdapter.toJson(writer, value_.priceFilter)
        writer.name("quick_filter")
        quickFiltersListAdapter.toJson(writer, value_.quickFilters)
        writer.name("products")
        productsListAdapter.toJson(writer, value_.products)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.endObject()
    }

    /**
     * The 47 is only a starting capacity for the builder.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("GiftRecommendListResponse").append(')')
        }
}
