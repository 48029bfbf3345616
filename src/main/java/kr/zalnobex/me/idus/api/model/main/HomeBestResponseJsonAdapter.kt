/*
 * Maps HomeBestResponse to and from JSON, where the Kotlin property categoryProducts corresponds
 * to the snake_case key "category_products". The nested category and category-product lists are
 * not parsed here. They go to list adapters that Moshi builds from parameterized types, and those
 * in turn use the element types' own adapters. Decoding collects each recognized key into a local,
 * skips the rest and builds the response once the object closes; encoding writes the three keys in
 * their declared order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import java.io.IOException

class HomeBestResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeBestResponse>() {
    /**
     * The indices 0 to 2 of these JSON names drive the branches in fromJson, and the names must
     * match the keys that toJson writes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categories",
        "category_products",
        "query",
    )
    private val categoriesAdapter: JsonAdapter<List<HomeBestCategory>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HomeBestCategory::class.java),
            emptySet(), "categories"
        )
    /**
     * The last argument is the Kotlin property name, not the JSON key "category_products".
     */
    private val categoryProductsAdapter: JsonAdapter<List<HomeBestCategoryProduct>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                HomeBestCategoryProduct::class.java
            ), emptySet(), "categoryProducts"
        )
    private val queryAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "query"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HomeBestResponse {
        reader.beginObject()
        var categories: List<HomeBestCategory>? = null
        var categoryProducts: List<HomeBestCategoryProduct>? = null
        var query: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categories = categoriesAdapter.fromJson(reader)
                // This call consumes the whole array under "category_products", including every
                // nested products list inside its elements.
                1 -> categoryProducts = categoryProductsAdapter.fromJson(reader)
                2 -> query = queryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop to close the object that beginObject opened; the result
        // is built only after that.
        reader.endObject()
        return HomeBestResponse(
            categories = categories,
            categoryProducts = categoryProducts,
            query = query,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HomeBestResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        // The snake_case key matches the name that fromJson looks for at index 1, so written
        // output can be read back.
        writer.name("category_products")
        categoryProductsAdapter.toJson(writer, value_.categoryProducts)
        writer.name("query")
        queryAdapter.toJson(writer, value_.query)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 38 is 21 for the prefix, 16 for "HomeBestResponse" and 1 for the closing
        // parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("HomeBestResponse")
            append(')')
        }
    }
}
