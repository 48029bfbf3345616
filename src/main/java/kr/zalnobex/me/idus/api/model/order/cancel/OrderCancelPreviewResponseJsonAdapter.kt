/*
 * Converts OrderCancelPreviewResponse to and from JSON, covering both its five own fields and the
 * four error properties it inherits. Own fields are gathered into nullable locals and passed to
 * the constructor. The inherited ones are recorded with a flag for each, and after construction
 * only those whose keys actually appeared are assigned, so a key that is absent keeps
 * AbstractError's own value. The three price blocks share one adapter, and the four error strings
 * share another.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelPriceItem
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelProductItem

class OrderCancelPreviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelPreviewResponse>() {

    /**
     * The first five names are the response's own fields; "status", "type", "message" and "code"
     * (indices 5 to 8) feed the inherited error properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cancel_product_list",
        "order_price_display",
        "subtraction_display",
        "estimation_display",
        "policy_text_list",
        "status",
        "type",
        "message",
        "code",
    )

    private val productListAdapter: JsonAdapter<List<OrderCancelProductItem>> = moshi.adapter<List<OrderCancelProductItem>>(
        Types.newParameterizedType(
            MutableList::class.java,
            OrderCancelProductItem::class.java,
        ),
        emptySet<Annotation>(),
        "productList",
    )

    /**
     * One adapter covers order_price_display, subtraction_display and estimation_display, since
     * all three hold an OrderCancelPriceItem.
     */
    private val priceItemAdapter: JsonAdapter<OrderCancelPriceItem?> = moshi.adapter<OrderCancelPriceItem?>(
        OrderCancelPriceItem::class.java,
        emptySet<Annotation>(),
        "orderPrice",
    )

    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java,
        ),
        emptySet<Annotation>(),
        "policyTexts",
    )

    /**
     * Used only for the four error strings; "strStatus" is just the label for error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "strStatus",
    )

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("OrderCancelPreviewResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderCancelPreviewResponse {
        var theProductList: List<OrderCancelProductItem>? = null
        var theOrderPrice: OrderCancelPriceItem? = null
        var theSubtraction: OrderCancelPriceItem? = null
        var theEstimation: OrderCancelPriceItem? = null
        var thePolicyTexts: List<String>? = null
        // Each error value has a matching flag because null alone cannot tell "key absent" from
        // "key sent as null". For example, {"message": null} sets the flag and assigns null, while
        // a body with no "message" leaves message untouched.
        var theStrStatus: String? = null
        var istheStrStatusSet = false
        var theErrorType: String? = null
        var istheErrorTypeSet = false
        var theMessage: String? = null
        var istheMessageSet = false
        var theStrCode: String? = null
        var istheStrCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> theProductList = productListAdapter.fromJson(reader)
                1 -> theOrderPrice = priceItemAdapter.fromJson(reader)
                2 -> theSubtraction = priceItemAdapter.fromJson(reader)
                3 -> theEstimation = priceItemAdapter.fromJson(reader)
                4 -> thePolicyTexts = stringListAdapter.fromJson(reader)
                5 -> {
                    theStrStatus = stringAdapter.fromJson(reader)
                    istheStrStatusSet = true
                }
                6 -> {
                    theErrorType = stringAdapter.fromJson(reader)
                    istheErrorTypeSet = true
                }
                7 -> {
                    theMessage = stringAdapter.fromJson(reader)
                    istheMessageSet = true
                }
                8 -> {
                    theStrCode = stringAdapter.fromJson(reader)
                    istheStrCodeSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error properties are not constructor parameters, so they are set inside apply on the
        // new instance, and only when their flag is true.
        return OrderCancelPreviewResponse(
            productList = theProductList,
            orderPrice = theOrderPrice,
            subtraction = theSubtraction,
            estimation = theEstimation,
            policyTexts = thePolicyTexts,
        ).apply {
            if (istheStrStatusSet) {
                strStatus = theStrStatus
            }
            if (istheErrorTypeSet) {
                errorType = theErrorType
            }
            if (istheMessageSet) {
                message = theMessage
            }
            if (istheStrCodeSet) {
                strCode = theStrCode
            }
        }
    }

    /**
     * A null response throws; a present one is written with the error fields under the same four
     * keys fromJson reads, so a write followed by a read keeps them.
     */
    override fun toJson(writer: JsonWriter2, value_: OrderCancelPreviewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cancel_product_list")
        productListAdapter.toJson(writer, value_.productList)

        writer.name("order_price_display")
        priceItemAdapter.toJson(writer, value_.orderPrice)

        writer.name("subtraction_display")
        priceItemAdapter.toJson(writer, value_.subtraction)

        writer.name("estimation_display")
        priceItemAdapter.toJson(writer, value_.estimation)

        writer.name("policy_text_list")
        stringListAdapter.toJson(writer, value_.policyTexts)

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
}
