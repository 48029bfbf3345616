/*
 * Converts CalleRelTheme to and from a JSON object. fromJson matches each name against options and
 * sends its value to the string, list or boolean adapter for that slot, skipping names it does not
 * know. toJson writes the four names back in a fixed order through the same adapters.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.JsonWriter2
import json.Types

/**
 * Adapter for CalleRelTheme; "products" is decoded as a list of ProductsResponse through a
 * parameterized type.
 */
class CalleRelThemeJsonAdapter(moshi: Moshi) :
    JsonAdapter<CalleRelTheme>() {
    /**
     * Branch numbers 0 to 3 in fromJson are the positions of the names in this list.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "title", "products", "has_next")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Builds a List type with ProductsResponse as its element, so the lookup gets the element
     * class, which List::class.java alone does not carry.
     */
    val productsAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductsResponse::class.java
        ),
        emptySet(),
        "products"
    )

    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasNext")

    override fun fromJson(reader: JsonReader): CalleRelTheme? {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var products: List<ProductsResponse>? = null
        var hasNext: Boolean? = null
        // Names can arrive in any order, a missing one leaves its property null, and a repeated
        // one keeps the last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> products = productsAdapter.fromJson(reader)
                3 -> hasNext = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CalleRelTheme(
            id = id,
            title = title,
            products = products,
            hasNext = hasNext
        )
    }

    override fun toJson(writer: JsonWriter2, value_: CalleRelTheme?) {
        // A null CalleRelTheme stops with an exception before anything is written, so the writer
        // is left untouched.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("has_next")
        booleanAdapter.toJson(writer, value_.hasNext)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 39 leaves room for the 35 characters of
        // "GeneratedJsonAdapter(CalleRelTheme)".
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("CalleRelTheme").append(')')
        return sb.toString()
    }
}
