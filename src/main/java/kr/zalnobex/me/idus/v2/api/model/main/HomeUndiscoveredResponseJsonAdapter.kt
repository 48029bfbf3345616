/*
 * Maps HomeUndiscoveredResponse to and from JSON with Moshi. fromJson reads eleven keys in any
 * order. Seven of them feed the constructor, and code, errorType, message and status are set on
 * the built object only if present. toJson writes all eleven keys in the order of the options
 * list, using the same per-type adapters.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeUndiscoveredResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeUndiscoveredResponse>() {
    /**
     * The first seven names map to constructor arguments and the last four to inherited error
     * fields. selectName returns these positions, 0 to 10, and the when in fromJson relies on
     * them.
     */
    private val options = JsonReader.Options.of(
        "title", "recent_product", "type", "info", "products", "log_property", "has_ads",
        "code", "errorType", "message", "status"
    )

    /**
     * Shared by five String fields: title, type, log_property, errorType and message.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Decodes a single Product for recent_product, separate from the list adapter used for
     * products.
     */
    private val productAdapter = moshi.adapter<Product>(Product::class.java, emptySet(), "recentlyProduct")

    /**
     * Built from List and String via Types.newParameterizedType so the element type survives
     * erasure.
     */
    private val stringListAdapter =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "info")

    private val productListAdapter =
        moshi.adapter<List<Product>?>(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
            "items")

    /**
     * Uses the boxed Boolean type, matching the nullable isAdUnit property.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isAdUnit")

    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "code")

    override fun fromJson(reader: JsonReader): HomeUndiscoveredResponse {
        var title: String? = null
        var recentProduct: Product? = null
        var type: String? = null
        var info: List<String>? = null
        var products: List<Product>? = null
        var logProperty: String? = null
        var isAdUnit: Boolean? = null
        var code: Int? = null
        // Presence flags keep a missing error key from replacing the inherited value with null,
        // while a key given as null still sets null.
        var isCodeAssigned = false
        var errorType: String? = null
        var isErrorTypeAssigned = false
        var message: String? = null
        var isMessageAssigned = false
        var status: Int? = null
        var isStatusAssigned = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> recentProduct = productAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                3 -> info = stringListAdapter.fromJson(reader)
                4 -> products = productListAdapter.fromJson(reader)
                5 -> logProperty = stringAdapter.fromJson(reader)
                // For example, the key has_ads selects index 6 and is read with booleanAdapter.
                6 -> isAdUnit = booleanAdapter.fromJson(reader)
                7 -> {
                    code = integerAdapter.fromJson(reader)
                    isCodeAssigned = true
                }
                8 -> {
                    errorType = stringAdapter.fromJson(reader)
                    isErrorTypeAssigned = true
                }
                9 -> {
                    message = stringAdapter.fromJson(reader)
                    isMessageAssigned = true
                }
                10 -> {
                    status = integerAdapter.fromJson(reader)
                    isStatusAssigned = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional call: the arguments must follow the constructor's parameter order, because
        // title, type and logProperty are all String and would swap silently.
        return HomeUndiscoveredResponse(title, recentProduct, type, info, products, logProperty, isAdUnit)
            .apply {
                if (isCodeAssigned) this.code = code
                if (isErrorTypeAssigned) this.errorType = errorType
                if (isMessageAssigned) this.message = message
                if (isStatusAssigned) this.status = status
            }
    }

    /**
     * Null input throws rather than writing null.
     */
    override fun toJson(writer: JsonWriter, value_: HomeUndiscoveredResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("recent_product")
        productAdapter.toJson(writer, value_.recentlyProduct)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("info")
        stringListAdapter.toJson(writer, value_.info)
        writer.name("products")
        productListAdapter.toJson(writer, value_.items)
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

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("HomeUndiscoveredResponse").append(')')
    }
}
