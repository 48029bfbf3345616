/*
 * Converts HomeCasualGiftResponse between JSON and Kotlin and renames two keys on the way:
 * "price_filters" fills filters and "scheme_url" fills scheme. Four delegate adapters, fetched
 * from Moshi when this adapter is built, handle the unit header, the filter list, the product list
 * and the scheme string. fromJson loops over the object's keys, stores each match by its options
 * index, ignores unknown keys and then constructs the response. toJson mirrors this, writing the
 * JSON names in the same order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import java.io.IOException

class HomeCasualGiftResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeCasualGiftResponse>() {
    /**
     * Indices 0 to 3 here map, in this order, to the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "unit_header",
        "price_filters",
        "products",
        "scheme_url",
    )
    private val unitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(
        UnitHeader::class.java, emptySet(), "unitHeader"
    )
    /**
     * A runtime Type carries no Kotlin nullability, so List<CasualGiftFilter> is requested even
     * though the property's elements are declared nullable.
     */
    private val priceFiltersAdapter: JsonAdapter<List<CasualGiftFilter?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CasualGiftFilter::class.java
            ), emptySet(), "filters"
        )
    private val productsAdapter: JsonAdapter<List<ProductsResponse?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductsResponse::class.java
            ), emptySet(), "products"
        )
    private val schemeUrlAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "scheme"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HomeCasualGiftResponse {
        // This local is declared before beginObject, unlike the others; the placement does not
        // change behavior because nothing reads it until the loop.
        var unitHeader: UnitHeader? = null
        reader.beginObject()
        var priceFilters: List<CasualGiftFilter?>? = null
        var products: List<ProductsResponse?>? = null
        var schemeUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unitHeader = unitHeaderAdapter.fromJson(reader)
                // The locals are named after the JSON keys, and the constructor call below assigns
                // them to the properties filters and scheme.
                1 -> priceFilters = priceFiltersAdapter.fromJson(reader)
                2 -> products = productsAdapter.fromJson(reader)
                3 -> schemeUrl = schemeUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, and a repeated known key
                    // overwrites the value read earlier.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeCasualGiftResponse(
            unitHeader = unitHeader,
            filters = priceFilters,
            products = products,
            scheme = schemeUrl,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HomeCasualGiftResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("unit_header")
        unitHeaderAdapter.toJson(writer, value_.unitHeader)
        // The JSON name is written here rather than the property name filters, so that fromJson
        // can read it back at index 1.
        writer.name("price_filters")
        priceFiltersAdapter.toJson(writer, value_.filters)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("scheme_url")
        schemeUrlAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 44 is 21 for the prefix, 22 for "HomeCasualGiftResponse" and 1 for the
        // closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("HomeCasualGiftResponse")
            append(')')
        }
    }
}
