/*
 * Converts CategoryShopProductResponse to and from a JSON object holding one items array of
 * ProductsResponse. Reading keeps only that key and skips any other. Writing emits items alone.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal class CategoryShopProductResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryShopProductResponse>() {

    private val options = JsonReader.Options.of("items")

    /**
     * Moshi resolves the adapter for the parameterised type List<ProductsResponse> once, when the
     * adapter is built, and every fromJson and toJson call reuses it.
     */
    private val itemsAdapter = moshi.adapter<List<ProductsResponse>>(
        Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): CategoryShopProductResponse {
        var items: List<ProductsResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An object that has no items key, for example {} or {"other":1}, still decodes,
                // with items left null.
                0 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CategoryShopProductResponse(
            items = items
        )
    }

    override fun toJson(writer: JsonWriter2, value: CategoryShopProductResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)

        writer.endObject()
    }

    /**
     * A capacity of 49 is 21 prefix characters, plus 27 for the class name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CategoryShopProductResponse").append(')')
    }
}
