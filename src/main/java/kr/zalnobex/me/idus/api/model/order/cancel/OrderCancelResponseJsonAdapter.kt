/*
 * Converts OrderCancelResponse to and from a JSON object with Moshi, covering its six own fields
 * plus the four error fields inherited from AbstractError. Reading walks the object once, matches
 * each key to its position in options, and holds each value in a local. It then builds the object
 * through its constructor and assigns the error fields afterwards, because they are not
 * constructor parameters. Writing emits all ten keys in a fixed order. The delegate adapters are
 * fetched from the Moshi instance once, when this adapter is constructed.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import kr.zalnobex.me.idus.v2.api.model.order.OrderRefundAccountInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshiapi.JsonWriter
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelInfoItem

class OrderCancelResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelResponse>() {
    /**
     * selectName returns the position of the matched key, so indices 0 to 5 map to the model's own
     * fields and 6 to 9 map to the inherited error fields in the fromJson branches. Inserting or
     * reordering a key means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canceled_order_info",
            "requested_order_info",
            "failed_order_info",
            "policy_text_list",
            "refund_account_info",
            "popup",

            "status",
            "type",
            "message",
            "code"
    )

    /**
     * One adapter serves the canceled, requested and failed order-info fields, since all three
     * share the type OrderCancelInfoItem.
     */
    private val canceledOrderInfoAdapter: JsonAdapter<OrderCancelInfoItem?> = moshi.adapter<OrderCancelInfoItem>(OrderCancelInfoItem::class.java,
            emptySet(), "canceledOrderInfo")

    private val policyTextsAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "policyTexts")

    private val refundAccountAdapter: JsonAdapter<OrderRefundAccountInfo?> = moshi.adapter<OrderRefundAccountInfo>(OrderRefundAccountInfo::class.java,
            emptySet(), "refundAccount")

    /**
     * This String adapter is reused for popup and for the four inherited error fields status,
     * type, message and code, all of which are read and written as nullable strings.
     */
    private val popupTextAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
            emptySet(), "popupText")

    /**
     * A null value is rejected with NullPointerException rather than written as JSON null; callers
     * that need nulls must wrap this adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: OrderCancelResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canceled_order_info")
        canceledOrderInfoAdapter.toJson(writer, value.canceledOrderInfo)
        writer.name("requested_order_info")
        canceledOrderInfoAdapter.toJson(writer, value.requestedOrderInfo)
        writer.name("failed_order_info")
        canceledOrderInfoAdapter.toJson(writer, value.failedOrderInfo)
        writer.name("policy_text_list")
        policyTextsAdapter.toJson(writer, value.policyTexts)
        writer.name("refund_account_info")
        refundAccountAdapter.toJson(writer, value.refundAccount)
        writer.name("popup")
        popupTextAdapter.toJson(writer, value.popupText)
        // The inherited error fields are written after the model's own keys, under the JSON names
        // status, type, message and code.
        writer.name("status")
        popupTextAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        popupTextAdapter.toJson(writer, value.errorType)
        writer.name("message")
        popupTextAdapter.toJson(writer, value.message)
        writer.name("code")
        popupTextAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    /**
     * Throws if the reader is not positioned at an object. Any key may be absent, in which case
     * its field stays null, and a key repeated in the input keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OrderCancelResponse? {
        var canceledOrderInfo: OrderCancelInfoItem? = null
        var requestedOrderInfo: OrderCancelInfoItem? = null
        var failedOrderInfo: OrderCancelInfoItem? = null
        var policyTexts: List<String>? = null
        var refundAccount: OrderRefundAccountInfo? = null
        var popupText: String? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // These flags separate an absent key from one present with a JSON null. A present null
        // still overwrites the inherited value, while an absent key leaves whatever AbstractError
        // set untouched.
        var strStatusSet = false
        var errorTypeSet = false
        var messageSet = false
        var strCodeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key message selects index 8, so its value is read as a string and
            // messageSet becomes true; a key such as extra returns -1 and is skipped.
            when (reader.selectName(options)) {
                0 -> canceledOrderInfo = canceledOrderInfoAdapter.fromJson(reader)
                1 -> requestedOrderInfo = canceledOrderInfoAdapter.fromJson(reader)
                2 -> failedOrderInfo = canceledOrderInfoAdapter.fromJson(reader)
                3 -> policyTexts = policyTextsAdapter.fromJson(reader)
                4 -> refundAccount = refundAccountAdapter.fromJson(reader)
                5 -> popupText = popupTextAdapter.fromJson(reader)
                6 -> {
                    strStatus = popupTextAdapter.fromJson(reader)
                    strStatusSet = true
                }
                7 -> {
                    errorType = popupTextAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                8 -> {
                    message = popupTextAdapter.fromJson(reader)
                    messageSet = true
                }
                9 -> {
                    strCode = popupTextAdapter.fromJson(reader)
                    strCodeSet = true
                }
                -1 -> { // Unknown name, skip it.
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key, whatever nested structure the unknown value holds.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the six own fields go through the constructor. The error fields are assigned in
        // apply because they are properties of AbstractError rather than constructor parameters.
        return OrderCancelResponse(
                canceledOrderInfo,
                requestedOrderInfo,
                failedOrderInfo,
                policyTexts,
                refundAccount,
                popupText
        ).apply {
            // Error fields keep their defaults unless present in the JSON
            if (strStatusSet) {
                this.strStatus = strStatus
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (strCodeSet) {
                this.strCode = strCode
            }
        }
    }

    /**
     * Returns a fixed label that identifies this adapter in logs and debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderCancelResponse)"
    }
}
