/*
 * Reads and writes HomeBestCategoryProduct as a JSON object with the keys "id", "name" and
 * "products". The constructor resolves three delegate adapters from Moshi once. fromJson streams
 * the keys and sends each one, by its index in the options table, to the matching delegate, then
 * builds the data class after endObject. toJson emits the same three keys in the same order
 * through the same delegates.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import java.io.IOException

class HomeBestCategoryProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeBestCategoryProduct>() {
    /**
     * Positions 0, 1 and 2 correspond to the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "products",
    )
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet<Annotation>(), "id"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet<Annotation>(), "name"
    )
    /**
     * Passing the parameterized type List<ProductsResponse> makes Moshi return a list adapter,
     * which decodes each array element with the ProductsResponse adapter.
     */
    private val productsAdapter: JsonAdapter<List<ProductsResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductsResponse::class.java
            ), emptySet<Annotation>(), "products"
        )


    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HomeBestCategoryProduct {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var products: List<ProductsResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> products = productsAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are skipped together with their values, so extra fields in
                    // the payload do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Keys that never appeared leave their properties null instead of making the read fail.
        reader.endObject()
        return HomeBestCategoryProduct(
            id = id,
            name = name,
            products = products,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HomeBestCategoryProduct?) {
        // Only the root value is rejected here; null properties inside a non-null value are passed
        // on to the delegates.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 45 is 21 for the prefix, 23 for "HomeBestCategoryProduct" and 1 for the
        // closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("HomeBestCategoryProduct")
            append(')')
        }
    }
}
