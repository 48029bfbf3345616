/*
 * Reads and writes ZalnoTraCustomEngravingResponse as a JSON object with seven keys. Scalar and
 * nested values are handed to delegate adapters built once in the constructor, and list fields get
 * adapters for parameterized List types. fromJson collects values into local variables, skipping
 * unknown keys, and calls the constructor once the object closes. toJson writes all seven keys in
 * table order.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.base.LegacyPagination
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * Adapter for ZalnoTraCustomEngravingResponse; nested objects and lists are delegated to adapters
 * from the supplied Moshi instance.
 */
class ZalnoTraCustomEngravingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraCustomEngravingResponse>() {
    /**
     * The numbered branches in fromJson rely on this index order: "id" is index 0 and "pagination"
     * is index 6.
     */
    private val options: Options = Options.of(
        "id",
        "title",
        "occasion",
        "display_category",
        "price",
        "products",
        "pagination",
    )

    /**
     * Boxed Long, so "id": null reads as null instead of failing.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "categoryId")
    /**
     * Types.newParameterizedType builds the List<DecoratedString> type, so Moshi returns a
     * collection adapter that decodes each array element with the DecoratedString adapter. The
     * three list adapters below follow the same pattern.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(),
        "title",
    )
    private val occasionAdapter: JsonAdapter<Occasion?> = moshi.adapter(Occasion::class.java, emptySet(), "occasion")
    private val categoryItemListAdapter: JsonAdapter<List<CategoryItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CategoryItem::class.java),
        emptySet(),
        "categories",
    )
    private val priceFilterListAdapter: JsonAdapter<List<PriceFilter>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PriceFilter::class.java),
        emptySet(),
        "priceFilter",
    )
    private val productListAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
        emptySet(),
        "products",
    )
    private val paginationAdapter: JsonAdapter<LegacyPagination?> = moshi.adapter(
        LegacyPagination::class.java,
        emptySet(),
        "pagination",
    )

    /**
     * All fields start at null, so a missing key and an explicit JSON null give the same result.
     * For a repeated key, the last value wins.
     */
    override fun fromJson(reader: JsonReader): ZalnoTraCustomEngravingResponse {
        var id: Long? = null
        var title: List<DecoratedString>? = null
        var occasion: Occasion? = null
        var displayCategory: List<CategoryItem>? = null
        var price: List<PriceFilter>? = null
        var products: List<ProductsResponse>? = null
        var pagination: LegacyPagination? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> title = decoratedStringListAdapter.fromJson(reader)
                2 -> occasion = occasionAdapter.fromJson(reader)
                3 -> displayCategory = categoryItemListAdapter.fromJson(reader)
                4 -> price = priceFilterListAdapter.fromJson(reader)
                5 -> products = productListAdapter.fromJson(reader)
                6 -> pagination = paginationAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are consumed name and value together, which keeps the reader
                    // aligned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments map the JSON-side local names onto the constructor, for example
        // displayCategory to categories and price to priceFilter.
        return ZalnoTraCustomEngravingResponse(
            categoryId = id,
            title = title,
            occasion = occasion,
            categories = displayCategory,
            priceFilter = price,
            products = products,
            pagination = pagination,
        )
    }

    /**
     * A null value throws, so callers must wrap this adapter with nullSafe() to write nulls. Keys
     * are written in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value_: ZalnoTraCustomEngravingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.categoryId)

        writer.name("title")
        decoratedStringListAdapter.toJson(writer, value_.title)

        writer.name("occasion")
        occasionAdapter.toJson(writer, value_.occasion)

        writer.name("display_category")
        categoryItemListAdapter.toJson(writer, value_.categories)

        writer.name("price")
        priceFilterListAdapter.toJson(writer, value_.priceFilter)

        writer.name("products")
        productListAdapter.toJson(writer, value_.products)

        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 53 matches the output length: 21 characters for "GeneratedJsonAdapter(", 31 for
        // the class name and 1 for ')'.
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("ZalnoTraCustomEngravingResponse").append(')')
        }
    }
}
