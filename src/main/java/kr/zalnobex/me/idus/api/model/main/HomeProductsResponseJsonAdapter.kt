/*
 * Parses and writes HomeProductsResponse JSON with one child adapter per value type. fromJson
 * reads keys in any order, routes each by its index in options to a typed adapter, and keeps the
 * result in a local. After endObject, it builds the response from the nine content locals and then
 * assigns the four error fields only where their keys were present. toJson always names all
 * thirteen keys in options order. Both paths depend on options and the when branches staying
 * numbered alike.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader

class HomeProductsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeProductsResponse>() {
    /**
     * Thirteen names: indices 0-8 are this response's own keys and 9-12 are status, type, message
     * and code, each tied to the same-numbered when branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "unit_header",
            "recent_product", "category_name", "products", "model_type", "is_survey", "log_property",
            "has_ads", "status", "type", "message", "code")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    val unitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(UnitHeader::class.java, emptySet(), "unitHeader")
    /**
     * productAdapter handles the single recent_product object, while productsAdapter below handles
     * the products array; both resolve an adapter for Product.
     */
    val productAdapter: JsonAdapter<Product?> = moshi.adapter(Product::class.java, emptySet(), "recentlyProduct")
    val productsAdapter: JsonAdapter<List<Product>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "items")
    /**
     * Resolves the boxed java.lang.Boolean adapter for the Boolean? has_ads value; the field name
     * argument only labels the request.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAdUnit")

    override fun fromJson(reader: JsonReader): HomeProductsResponse {
        var title: String? = null
        var unitHeader: UnitHeader? = null
        var recentProduct: Product? = null
        var categoryName: String? = null
        var products: List<Product>? = null
        var modelType: String? = null
        var isSurvey: String? = null
        var logProperty: String? = null
        var hasAds: Boolean? = null
        reader.beginObject()
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        var isStrStatusSet = false
        var isErrorTypeSet = false
        var isMessageSet = false
        var isStrCodeSet = false
        // The loop ends when the current object has no more names; a key repeated in the input is
        // decoded again, and its later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    unitHeader = unitHeaderAdapter.fromJson(reader)
                }
                2 -> {
                    recentProduct = productAdapter.fromJson(reader)
                }
                3 -> {
                    categoryName = stringAdapter.fromJson(reader)
                }
                4 -> {
                    products = productsAdapter.fromJson(reader)
                }
                5 -> {
                    modelType = stringAdapter.fromJson(reader)
                }
                6 -> {
                    isSurvey = stringAdapter.fromJson(reader)
                }
                7 -> {
                    logProperty = stringAdapter.fromJson(reader)
                }
                8 -> {
                    hasAds = booleanAdapter.fromJson(reader)
                }
                // From here the branches fill error fields and raise their flags, since the
                // constructor has no parameters for them; for example, {"code":"E1"} sets only
                // strCode and leaves status, type and message as AbstractError had them.
                9 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    isStrStatusSet = true
                }
                10 -> {
                    errorType = stringAdapter.fromJson(reader)
                    isErrorTypeSet = true
                }
                11 -> {
                    message = stringAdapter.fromJson(reader)
                    isMessageSet = true
                }
                12 -> {
                    strCode = stringAdapter.fromJson(reader)
                    isStrCodeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; it must follow the loop so that the reader sits after this
        // object for whatever parent adapter called fromJson.
        reader.endObject()
        return HomeProductsResponse(
                title = title,
                unitHeader = unitHeader,
                recentlyProduct = recentProduct,
                categoryName = categoryName,
                items = products,
                modelType = modelType,
                isSurvey = isSurvey,
                logProperty = logProperty,
                isAdUnit = hasAds
        ).apply {
            // These assignments run inside apply on the new object, so they target its inherited
            // mutable properties, and fromJson returns that same object.
            if (isStrStatusSet) {
                this.strStatus = strStatus
            }
            if (isErrorTypeSet) {
                this.errorType = errorType
            }
            if (isMessageSet) {
                this.message = message
            }
            if (isStrCodeSet) {
                this.strCode = strCode
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeProductsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("unit_header")
        unitHeaderAdapter.toJson(writer, value_.unitHeader)
        writer.name("recent_product")
        productAdapter.toJson(writer, value_.recentlyProduct)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.categoryName)
        writer.name("products")
        productsAdapter.toJson(writer, value_.items)
        writer.name("model_type")
        stringAdapter.toJson(writer, value_.modelType)
        writer.name("is_survey")
        stringAdapter.toJson(writer, value_.isSurvey)
        writer.name("log_property")
        stringAdapter.toJson(writer, value_.logProperty)
        writer.name("has_ads")
        booleanAdapter.toJson(writer, value_.isAdUnit)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 42 matches the output length: 20 for GeneratedJsonAdapter, 20 for
        // HomeProductsResponse and two parentheses.
        return buildString(42) {
            append("GeneratedJsonAdapter").append('(').append("HomeProductsResponse").append(')')
        }
    }
}
