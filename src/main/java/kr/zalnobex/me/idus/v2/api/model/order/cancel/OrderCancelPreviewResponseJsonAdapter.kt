/*
 * Reads and writes OrderCancelPreviewResponse as JSON through Moshi, covering both its five
 * constructor properties and the four properties it inherits from AbstractError. fromJson collects
 * every key into locals and builds the object from the first five. It then assigns code,
 * errorType, message and status afterwards, because those are not constructor parameters. Nested
 * values go to adapters obtained from the Moshi instance once, at construction, and reused across
 * calls.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderCancelPreviewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderCancelPreviewResponse>() {
    /**
     * Positions 0 to 4 are the response's own keys and 5 to 8 are the inherited ones; each
     * position has a matching branch in fromJson, so the order here and there must agree.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cancel_product_list",
            "order_price_display",
            "subtraction_display",
            "estimation_display",
            "policy_text_list",
            "code",
            "errorType",
            "message",
            "status",
        )

    private val productListAdapter: JsonAdapter<List<OrderCancelProductItem>?> =
        moshi.adapter<List<OrderCancelProductItem>?>(
            Types.newParameterizedType(List::class.java, OrderCancelProductItem::class.java),
            emptySet(),
            "productList",
        )

    /**
     * Serves three keys, order_price_display, subtraction_display and estimation_display, since
     * all three hold the OrderCancelPriceItem type.
     */
    private val orderPriceAdapter: JsonAdapter<OrderCancelPriceItem?> =
        moshi.adapter<OrderCancelPriceItem?>(
            OrderCancelPriceItem::class.java,
            emptySet(),
            "orderPrice",
        )

    private val policyTextsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "policyTexts",
        )

    /**
     * Uses the boxed Integer type so a JSON null reads as null instead of failing as a primitive
     * int would; it serves both code and status.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "code")

    /**
     * Shared by errorType and message.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "errorType")

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(")
            append("OrderCancelPreviewResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): OrderCancelPreviewResponse {
        var productList: List<OrderCancelProductItem>? = null
        var orderPrice: OrderCancelPriceItem? = null
        var subtraction: OrderCancelPriceItem? = null
        var estimation: OrderCancelPriceItem? = null
        var policyTexts: List<String>? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // These flags record whether a key appeared at all, so a missing key leaves the inherited
        // property as AbstractError set it, while an explicit JSON null still overwrites it. For
        // example, {"code": null} sets codeSet and assigns null, but {} leaves code untouched.
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are dropped together with their values, so extra fields
                    // from the server do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productList = productListAdapter.fromJson(reader)
                1 -> orderPrice = orderPriceAdapter.fromJson(reader)
                2 -> subtraction = orderPriceAdapter.fromJson(reader)
                3 -> estimation = orderPriceAdapter.fromJson(reader)
                4 -> policyTexts = policyTextsAdapter.fromJson(reader)
                5 -> {
                    code = intAdapter.fromJson(reader)
                    codeSet = true
                }
                6 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                7 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                8 -> {
                    status = intAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        reader.endObject()
        val result =
            OrderCancelPreviewResponse(
                productList = productList,
                orderPrice = orderPrice,
                subtraction = subtraction,
                estimation = estimation,
                policyTexts = policyTexts,
            )
        // The inherited properties can only be assigned once the object exists; for a key that
        // appeared twice, the last value read is the one applied.
        if (codeSet) result.code = code
        if (errorTypeSet) result.errorType = errorType
        if (messageSet) result.message = message
        if (statusSet) result.status = status
        return result
    }

    override fun toJson(writer: JsonWriter, value: OrderCancelPreviewResponse?) {
        // Throws instead of writing null; wrap with nullSafe() to accept a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancel_product_list")
        productListAdapter.toJson(writer, value.productList)
        writer.name("order_price_display")
        orderPriceAdapter.toJson(writer, value.orderPrice)
        writer.name("subtraction_display")
        orderPriceAdapter.toJson(writer, value.subtraction)
        writer.name("estimation_display")
        orderPriceAdapter.toJson(writer, value.estimation)
        writer.name("policy_text_list")
        policyTextsAdapter.toJson(writer, value.policyTexts)
        // The four inherited properties are written after the five own ones, and each is passed to
        // its adapter even when null.
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
