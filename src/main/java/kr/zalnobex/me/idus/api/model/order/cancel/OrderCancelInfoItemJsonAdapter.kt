/*
 * Turns the JSON for one cancellation info block into an OrderCancelInfoItem and back, field by
 * field, without reflection. A single string adapter handles the eight text fields and a list
 * adapter handles "order_list". fromJson starts every field at null and fills only those whose
 * keys appear, so the result never depends on key order. toJson writes all nine keys in a fixed
 * order, each followed by its value from the item.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

class OrderCancelInfoItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelInfoItem>() {

    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must keep this exact order; inserting a key in the middle shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "type_description",
        "count",
        "order_list",
        "refund_estimation_label",
        "refund_point_label",
        "refund_gift_card_point_label",
        "refund_payment_label",
        "refund_description",
    )

    /**
     * One adapter serves all eight string fields; the "type" argument is only the field name Moshi
     * puts in its error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "type",
    )

    /**
     * The JSON key "order_list" feeds the productList property, so the key and the property name
     * differ on purpose here and in toJson.
     */
    private val productListAdapter: JsonAdapter<List<OrderCancelProductItem>> = moshi.adapter<List<OrderCancelProductItem>>(
        Types.newParameterizedType(
            MutableList::class.java,
            OrderCancelProductItem::class.java,
        ),
        emptySet<Annotation>(),
        "productList",
    )

    /**
     * The capacity 41 is the length of the output: "GeneratedJsonAdapter(" has 21 characters,
     * "OrderCancelInfoItem" 19 and ")" 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OrderCancelInfoItem").append(')')
    }

    /**
     * Fails if the next token is not an object. A key that is missing leaves its field null, and a
     * key given twice keeps the later value.
     */
    override fun fromJson(reader: JsonReader): OrderCancelInfoItem {
        var theType: String? = null
        var theTypeDescription: String? = null
        var theCount: String? = null
        var theProductList: List<OrderCancelProductItem>? = null
        var theRefundEstimationLabel: String? = null
        var theRefundPointLabel: String? = null
        var theRefundDorveZoLabel: String? = null
        var theRefundPaymentLabel: String? = null
        var theRefundDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> theType = stringAdapter.fromJson(reader)
                1 -> theTypeDescription = stringAdapter.fromJson(reader)
                2 -> theCount = stringAdapter.fromJson(reader)
                3 -> theProductList = productListAdapter.fromJson(reader)
                4 -> theRefundEstimationLabel = stringAdapter.fromJson(reader)
                5 -> theRefundPointLabel = stringAdapter.fromJson(reader)
                // Index 6 is "refund_gift_card_point_label", and its value is stored as
                // refundDorveZoLabel.
                6 -> theRefundDorveZoLabel = stringAdapter.fromJson(reader)
                7 -> theRefundPaymentLabel = stringAdapter.fromJson(reader)
                8 -> theRefundDescription = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys get -1 and are consumed name and value, so new server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCancelInfoItem(
            type = theType,
            typeDescription = theTypeDescription,
            count = theCount,
            productList = theProductList,
            refundEstimationLabel = theRefundEstimationLabel,
            refundPointLabel = theRefundPointLabel,
            refundDorveZoLabel = theRefundDorveZoLabel,
            refundPaymentLabel = theRefundPaymentLabel,
            refundDescription = theRefundDescription,
        )
    }

    /**
     * A null item is rejected here, not written as JSON null; callers that need null output must
     * use the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter2, value_: OrderCancelInfoItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("type_description")
        stringAdapter.toJson(writer, value_.typeDescription)

        writer.name("count")
        stringAdapter.toJson(writer, value_.count)

        writer.name("order_list")
        productListAdapter.toJson(writer, value_.productList)

        writer.name("refund_estimation_label")
        stringAdapter.toJson(writer, value_.refundEstimationLabel)

        writer.name("refund_point_label")
        stringAdapter.toJson(writer, value_.refundPointLabel)

        writer.name("refund_gift_card_point_label")
        stringAdapter.toJson(writer, value_.refundDorveZoLabel)

        writer.name("refund_payment_label")
        stringAdapter.toJson(writer, value_.refundPaymentLabel)

        writer.name("refund_description")
        stringAdapter.toJson(writer, value_.refundDescription)
        writer.endObject()
    }
}
