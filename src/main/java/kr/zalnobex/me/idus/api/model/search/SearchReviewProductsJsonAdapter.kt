/*
 * Reads and writes SearchReviewProducts as a JSON object with one recognised key, products, whose
 * list is handled by a Moshi adapter for List<ProductsResponse> built once in the constructor.
 * fromJson walks the object's keys, keeps the products value and discards everything else, while
 * toJson writes that single key back.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class SearchReviewProductsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchReviewProducts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("products")
    /**
     * The parameterised List<ProductsResponse> type lets Moshi find the element adapter for the
     * list.
     */
    private val productsAdapter: JsonAdapter<List<ProductsResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(), "products")

    override fun fromJson(reader: JsonReader): SearchReviewProducts {
        var products: List<ProductsResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for products and -1 for any other key, so
            // {"products":[],"total":5} keeps the empty list and skips total.
            when (reader.selectName(options)) {
                0 -> products = productsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If products never appears the result holds null, and if it appears twice the later value
        // wins.
        return SearchReviewProducts(products)
    }

    override fun toJson(writer: JsonWriter2, value_: SearchReviewProducts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("SearchReviewProducts").append(')')
        }
    }
}
