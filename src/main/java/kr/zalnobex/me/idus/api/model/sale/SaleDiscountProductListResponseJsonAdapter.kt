/*
 * Converts SaleDiscountProductListResponse to and from JSON. It covers the response's five own
 * fields and the four error fields inherited from AbstractError. fromJson reads keys in any order
 * into locals and hands lists and nested objects to Moshi adapters built once in the constructor.
 * It then constructs the response and copies the error values onto it. toJson writes the five own
 * keys first, followed by status, type, message and code.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.filter.QuickFilterResponse
import kr.zalnobex.me.idus.api.model.filter.SortItem
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class SaleDiscountProductListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaleDiscountProductListResponse>() {

    /**
     * Indices 0 to 4 are the response's own keys and 5 to 8 are the inherited error keys. The when
     * in fromJson relies on this exact order, for example "message" must stay at 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "discount_category_filter",
        "quick_filter",
        "sort",
        "products",
        "pagination",
        "status",
        "type",
        "message",
        "code"
    )

    /**
     * Types.newParameterizedType builds the List<DiscountCategoryFilter> type at runtime, so Moshi
     * can find an adapter that also knows the element type. The string argument names the field in
     * Moshi's lookup error messages.
     */
    private val discountCategoryFilterListAdapter:
            JsonAdapter<List<DiscountCategoryFilter>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DiscountCategoryFilter::class.java),
        emptySet(), "discountCategoryFilter"
    )

    private val quickFilterListAdapter:
            JsonAdapter<List<QuickFilterResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, QuickFilterResponse::class.java),
        emptySet(), "quickFilter"
    )

    private val sortAdapter: JsonAdapter<SortItem?> = moshi.adapter(
        SortItem::class.java,
        emptySet(), "sort"
    )

    private val productsListAdapter: JsonAdapter<List<ProductsResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
        emptySet(), "products"
    )

    private val paginationAdapter: JsonAdapter<LegacyPagination?> = moshi.adapter(
        LegacyPagination::class.java,
        emptySet(), "pagination"
    )

    /**
     * Although it is labelled strStatus, this one String adapter reads and writes all four error
     * fields: status, type, message and code.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "strStatus"
    )

    override fun fromJson(reader: JsonReader): SaleDiscountProductListResponse? {
        reader.beginObject()
        var strStatus: String? = null
        var discountCategoryFilter: List<DiscountCategoryFilter>? = null
        var quickFilter: List<QuickFilterResponse>? = null
        var sort: SortItem? = null
        var products: List<ProductsResponse>? = null
        var pagination: LegacyPagination? = null
        var message: String? = null
        var code: String? = null
        var type: String? = null

        // Inherited error fields are only overwritten when present in the JSON
        var strStatusSet = false
        var typeSet = false
        var messageSet = false
        var codeSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> discountCategoryFilter = discountCategoryFilterListAdapter.fromJson(reader)
                1 -> quickFilter = quickFilterListAdapter.fromJson(reader)
                2 -> sort = sortAdapter.fromJson(reader)
                3 -> products = productsListAdapter.fromJson(reader)
                4 -> pagination = paginationAdapter.fromJson(reader)
                5 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    typeSet = true
                }
                7 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }

                8 -> {
                    code = stringAdapter.fromJson(reader)
                    codeSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes only the five own fields, so the inherited error fields are
        // assigned in apply once the object exists.
        return SaleDiscountProductListResponse(
            discountCategoryFilter = discountCategoryFilter,
            quickFilter = quickFilter,
            sort = sort,
            products = products,
            pagination = pagination
        ).apply {
            // The flag records that the key was present, not that its value was non-null, so
            // "status": null still sets strStatus to null.
            if (strStatusSet) {
                this.strStatus = strStatus
            }
            if (typeSet) {
                // The JSON key type maps to errorType and code maps to strCode, matching the names
                // toJson writes back.
                this.errorType = type
            }
            if (messageSet) {
                this.message = message
            }
            if (codeSet) {
                this.strCode = code
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: SaleDiscountProductListResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("discount_category_filter")
        discountCategoryFilterListAdapter.toJson(writer, value_.discountCategoryFilter)
        writer.name("quick_filter")
        quickFilterListAdapter.toJson(writer, value_.quickFilter)
        writer.name("sort")
        sortAdapter.toJson(writer, value_.sort)
        writer.name("products")
        productsListAdapter.toJson(writer, value_.products)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        // Error fields are written from the current property values, so a response parsed without
        // a status key still emits one holding whatever strStatus currently is.
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(SaleDiscountProductListResponse)")
    }
}
