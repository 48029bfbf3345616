/*
 * Converts HomeProductsResponse to and from JSON. fromJson reads keys in any order, maps each by
 * its index in a twelve-name table to one of five shared adapters, skips unknown keys, builds the
 * object from the eight constructor values and then assigns the inherited code, errorType, message
 * and status only for keys that appeared. toJson writes all twelve keys back in table order,
 * sending recent_product through the single-product adapter and products through the list adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter
import rf.Types

class HomeProductsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeProductsResponse>() {
    /**
     * Indexes 0–7 are the constructor properties and 8–11 the inherited ones; adding or reordering
     * a name here requires renumbering the when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title",
        "recent_product", "category_name", "products", "model_type", "is_survey",
        "log_property", "has_ads", "code", "errorType", "message", "status")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Reads a single product object for recent_product, separate from productListAdapter, which
     * expects an array for products.
     */
    val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java,
        emptySet(), "recentlyProduct")

    val productListAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
            emptySet(), "items")

    /**
     * Boxed Boolean so a JSON null becomes a null isAdUnit; it is used only for has_ads.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isAdUnit")

    val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "code")

    override fun fromJson(reader: JsonReader): HomeProductsResponse? {
        reader.beginObject()
        var title: String? = null
        var recentlyProduct: Product? = null
        var categoryName: String? = null
        var items: List<Product>? = null
        var modelType: String? = null
        var isSurvey: String? = null
        var logProperty: String? = null
        var isAdUnit: Boolean? = null
        // Each inherited field pairs with a Set flag because the property may already hold a value
        // after construction, and only a key actually present should replace it.
        var code: Int? = null
        var codeSet: Boolean = false
        var errorType: String? = null
        var errorTypeSet: Boolean = false
        var message: String? = null
        var messageSet: Boolean = false
        var status: Int? = null
        var statusSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> recentlyProduct = productAdapter.fromJson(reader)
                2 -> categoryName = stringAdapter.fromJson(reader)
                3 -> items = productListAdapter.fromJson(reader)
                4 -> modelType = stringAdapter.fromJson(reader)
                5 -> isSurvey = stringAdapter.fromJson(reader)
                6 -> logProperty = stringAdapter.fromJson(reader)
                7 -> isAdUnit = booleanAdapter.fromJson(reader)
                8 -> {
                    code = integerAdapter.fromJson(reader)
                    codeSet = true
                }
                9 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                10 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                11 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys leave their constructor arguments null; for example {"title":"T"} yields a
        // response whose seven other constructor properties are null.
        val result: HomeProductsResponse = HomeProductsResponse(
            title = title,
            recentlyProduct = recentlyProduct,
            categoryName = categoryName,
            items = items,
            modelType = modelType,
            isSurvey = isSurvey,
            logProperty = logProperty,
            isAdUnit = isAdUnit
        )
        // For {"code":0,"message":null}, code becomes 0 and message becomes null, while errorType
        // and status stay as construction left them.
        result.apply {
            if (codeSet) {
                this.code = code
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeProductsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both products keys are written even when null, using separate adapters for the single
        // recent_product and the products list.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("recent_product")
        productAdapter.toJson(writer, value_.recentlyProduct)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("products")
        productListAdapter.toJson(writer, value_.items)
        writer.name("model_type")
        stringAdapter.toJson(writer, value_.modelType)
        writer.name("is_survey")
        stringAdapter.toJson(writer, value_.isSurvey)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        writer.name("has_ads")
        booleanAdapter.toJson(writer, value_.isAdUnit)
        writer.name("code")
        integerAdapter.toJson(writer, value_.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        integerAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity only presizes the builder: 21 characters of prefix, 20 for
     * "HomeProductsResponse" and 1 for ")" make 42.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("HomeProductsResponse").append(')')
    }
}
