/*
 * Reads and writes HomeShowroomResponse JSON with Moshi. fromJson collects title, showroom and
 * products into locals and passes them to the constructor. It then sets code, errorType, message
 * and status only for keys that appeared. toJson writes the same seven keys in a fixed order.
 * Nested showroom and product values are handed to adapters obtained from the same Moshi instance.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeShowroomResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeShowroomResponse>() {
    /**
     * Branch numbers in fromJson are positions in this list, so adding or reordering keys means
     * renumbering the branches.
     */
    private val options = JsonReader.Options.of(
        "title",
        "showroom",
        "products",
        "code",
        "errorType",
        "message",
        "status"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Whatever adapter Moshi holds for HomeShowroom decodes the nested object, so that adapter's
     * rules apply inside this response.
     */
    private val showroomAdapter = moshi.adapter<HomeShowroom>(HomeShowroom::class.java, emptySet(), "showroom")

    /**
     * The element type is given through Types.newParameterizedType because List::class alone loses
     * Product to erasure and would not select the Product adapter.
     */
    private val productsAdapter =
        moshi.adapter<List<Product>?>(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
            "items")

    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "code")

    override fun fromJson(reader: JsonReader): HomeShowroomResponse {
        var title: String? = null
        var showroom: HomeShowroom? = null
        var products: List<Product>? = null
        var code: Int? = null
        // Tracks whether code appeared; without it, an absent key would replace the value
        // AbstractError gives the field with null.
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
                1 -> showroom = showroomAdapter.fromJson(reader)
                2 -> products = productsAdapter.fromJson(reader)
                3 -> {
                    code = integerAdapter.fromJson(reader)
                    isCodeAssigned = true
                }
                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    isErrorTypeAssigned = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    isMessageAssigned = true
                }
                6 -> {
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
        // The constructor takes only the three body fields; the error fields are not constructor
        // parameters, so they are assigned on the new object.
        return HomeShowroomResponse(title, showroom, products).apply {
            if (isCodeAssigned) this@apply.code = code
            if (isErrorTypeAssigned) this@apply.errorType = errorType
            if (isMessageAssigned) this@apply.message = message
            if (isStatusAssigned) this@apply.status = status
        }
    }

    /**
     * A null response throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: HomeShowroomResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("showroom")
        showroomAdapter.toJson(writer, value_.showroom)
        writer.name("products")
        productsAdapter.toJson(writer, value_.items)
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

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("HomeShowroomResponse").append(')')
    }
}
