/*
 * Converts KeywordItem to and from a JSON object with the keys label, is_selected and products.
 * The constructor fetches one delegate adapter per field type from Moshi. fromJson matches each
 * name against the options table and hands the value to its delegate. toJson writes the three
 * names in a fixed order with the same delegates, and no state is kept between calls.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.JsonWriter2
import json.Types

@Suppress("unused")
class KeywordItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeywordItem>() {
    /**
     * The index of each name here is the branch number used in fromJson, so reordering these names
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label", "is_selected", "products"
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")
    private val productsAdapter: JsonAdapter<List<ProductsResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductsResponse::class.java
            ), emptySet(), "products"
        )

    /**
     * A key that is absent leaves its field null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): KeywordItem {
        var label: String? = null
        var isSelected: Boolean? = null
        var products: List<ProductsResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> isSelected = booleanAdapter.fromJson(reader)
                2 -> products = productsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips a nested object or array whole, so an unknown key never
                    // leaves the loop partway inside a value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KeywordItem(
            label = label,
            isSelected = isSelected,
            products = products
        )
    }

    override fun toJson(writer: JsonWriter2, value: KeywordItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the result: 21 for the prefix, 11 for KeywordItem and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("KeywordItem").append(')')
    }
}
