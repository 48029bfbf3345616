/*
 * Converts FavoriteProductExtraInfoResponse to and from JSON, pairing the recommendation title
 * pieces with the recommended product list. Both fields are lists, so their adapters are requested
 * from Moshi with parameterized List types built by Types, letting Moshi supply the element
 * handling for DecoratedString and ProductsResponse. fromJson accepts the keys in any order and in
 * any subset, and toJson writes both.
 */
package kr.zalnobex.me.idus.api.model.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonlib.JsonWriter
import jsonlib.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class FavoriteProductExtraInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteProductExtraInfoResponse>() {
    private val options: Options = Options.of("recommend_product_title", "recommended_products")
    /**
     * The element type is part of the requested type, so changing the property's element class
     * also means changing this call.
     */
    private val recommendProductTitleAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(), "recommendProductTitle"
    )
    private val productsAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductsResponse::class.java
        ),
        emptySet(), "products"
    )

    override fun fromJson(reader: JsonReader): FavoriteProductExtraInfoResponse {
        var recommendProductTitle: List<DecoratedString>? = null
        var products: List<ProductsResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recommendProductTitle = recommendProductTitleAdapter.fromJson(reader)
                // Keys outside the table fall to -1 and are skipped, so e.g.
                // {"recommended_products":[],"foo":1} yields a null title and an empty product
                // list.
                1 -> products = productsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FavoriteProductExtraInfoResponse(
            recommendProductTitle = recommendProductTitle,
            products = products
        )
    }

    override fun toJson(writer: JsonWriter, value: FavoriteProductExtraInfoResponse?) {
        // Non-null input is required; callers with nullable values must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommend_product_title")
        recommendProductTitleAdapter.toJson(writer, value.recommendProductTitle)
        writer.name("recommended_products")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FavoriteProductExtraInfoResponse)"
    }
}
