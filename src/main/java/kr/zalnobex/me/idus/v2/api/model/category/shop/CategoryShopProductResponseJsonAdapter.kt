/*
 * Reads and writes CategoryShopProductResponse as a JSON object whose only known key is "items".
 * fromJson decodes that array through a List<ProductsResponse> adapter built from Moshi's
 * registered adapters and skips every other key. toJson writes "items" back.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class CategoryShopProductResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryShopProductResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Element decoding is delegated to whatever adapter Moshi holds for ProductsResponse, so
     * changes to that type's JSON shape apply here without edits.
     */
    private val listOfProductsResponseAdapter: JsonAdapter<List<ProductsResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductsResponse::class.java
            ), emptySet(), "items"
        )

    override fun fromJson(reader: JsonReader): CategoryShopProductResponse {
        var items: List<ProductsResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listOfProductsResponseAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and the value keeps the reader aligned when the JSON
                    // contains extra keys.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryShopProductResponse(
            items
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryShopProductResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("items")
        listOfProductsResponseAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 49 is 21 prefix characters, 27 for the class name and 1 for the parenthesis.
        return StringBuilder(49).run {
            append("GeneratedJsonAdapter(").append("CategoryShopProductResponse").append(')')
            this.toString()
        }
    }
}
