/*
 * Converts OrderRefundResponse to and from a JSON object with Moshi, using one delegate adapter
 * per value type. fromJson reads keys in any order and matches them by their index in options.
 * Every property is optional: a missing key leaves null, an unknown key is skipped, and nothing is
 * checked after the object ends. toJson names all seven keys in constructor order using the same
 * delegates.
 */
package kr.zalnobex.me.idus.api.model.order.refund

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class OrderRefundResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderRefundResponse>() {
    /**
     * The index of each name is its branch number in fromJson. Reordering one side without the
     * other would send values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_number", "bundle_info", "order_list", "refund_cause",
        "is_applicable", "applicable_message", "refund_info"
    )

    /**
     * Used only for order_number.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderNumber")
    /**
     * Handles the bundle_info value, which has the type BundleInfoResponse.
     */
    private val orderRefundItemResponseAdapter: JsonAdapter<BundleInfoResponse> =
        moshi.adapter(BundleInfoResponse::class.java, emptySet(), "bundleInfo")
    private val listOrderRefundProductAdapter: JsonAdapter<List<OrderRefundProduct>> =
        moshi.adapter<List<OrderRefundProduct>>(
            Types.newParameterizedType(
                List::class.java,
                OrderRefundProduct::class.java
            ), emptySet(), "orderList"
        )
    /**
     * Used for both refund_cause and refund_info, since both have the type List<String>.
     */
    private val listStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "refundCause"
        )
    /**
     * The boxed Boolean type matches the nullable isApplicable property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isApplicable")
    private val applicableMessageAdapter: JsonAdapter<ApplicableMessage> =
        moshi.adapter(ApplicableMessage::class.java, emptySet(), "applicableMessage")

    override fun fromJson(reader: JsonReader): OrderRefundResponse {
        reader.beginObject()
        var orderNumber: String? = null
        var bundleInfoResponse: BundleInfoResponse? = null
        var orderList: List<OrderRefundProduct>? = null
        var refundCause: List<String>? = null
        var isApplicable: Boolean? = null
        var applicableMessage: ApplicableMessage? = null
        var refundInfo: List<String>? = null
        // A repeated key is read again, and the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderNumber = stringAdapter.fromJson(reader)
                1 -> bundleInfoResponse = orderRefundItemResponseAdapter.fromJson(reader)
                2 -> orderList = listOrderRefundProductAdapter.fromJson(reader)
                3 -> refundCause = listStringAdapter.fromJson(reader)
                4 -> isApplicable = booleanAdapter.fromJson(reader)
                5 -> applicableMessage = applicableMessageAdapter.fromJson(reader)
                6 -> refundInfo = listStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no missing-key checks here, so absent keys pass through as null.
        return OrderRefundResponse(
            orderNumber = orderNumber,
            bundleInfo = bundleInfoResponse,
            orderList = orderList,
            refundCause = refundCause,
            isApplicable = isApplicable,
            applicableMessage = applicableMessage,
            refundInfo = refundInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderRefundResponse?) {
        // Null input is rejected. Wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("bundle_info")
        orderRefundItemResponseAdapter.toJson(writer, value.bundleInfo)
        writer.name("order_list")
        listOrderRefundProductAdapter.toJson(writer, value.orderList)
        writer.name("refund_cause")
        listStringAdapter.toJson(writer, value.refundCause)
        writer.name("is_applicable")
        booleanAdapter.toJson(writer, value.isApplicable)
        writer.name("applicable_message")
        applicableMessageAdapter.toJson(writer, value.applicableMessage)
        writer.name("refund_info")
        listStringAdapter.toJson(writer, value.refundInfo)
        writer.endObject()
    }

    /**
     * 41 = 21 characters for GeneratedJsonAdapter( + 19 for OrderRefundResponse + 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OrderRefundResponse").append(')')
    }
}
