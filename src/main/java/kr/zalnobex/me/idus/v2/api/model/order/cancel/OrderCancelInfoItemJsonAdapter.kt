/*
 * Converts OrderCancelInfoItem to and from a JSON object with nine keys. The option table fixes
 * the index of each key, fromJson dispatches on that index to fill a local, and the constructor
 * runs only after the whole object is read, which recomputes hasRefundInfo from the parsed labels.
 * Text fields share one String adapter, while the item list uses an adapter built for its element
 * type. toJson mirrors the table order and writes only the constructor properties.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderCancelInfoItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelInfoItem>() {

    /**
     * The when branches in fromJson depend on these positions (0 is "type" through 8 is
     * "refund_description"); inserting or reordering a key requires renumbering the branches to
     * match.
     */
    private val options = JsonReader.Options.of(
        "type",
        "type_description",
        "count",
        "order_list",
        "refund_estimation_label",
        "refund_point_label",
        "refund_gift_card_point_label",
        "refund_payment_label",
        "refund_description"
    )

    /**
     * Reused for all eight string properties; the "type" label only names this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Here "order_list" holds OrderCancelProductItem elements, unlike OrderCancelArtistGroup,
     * where the same key holds OrderCancelOrderItem.
     */
    private val productListAdapter: JsonAdapter<List<OrderCancelProductItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OrderCancelProductItem::class.java
        ),
        emptySet(),
        "productList"
    )

    override fun fromJson(reader: JsonReader): OrderCancelInfoItem {
        reader.beginObject()
        var type: String? = null
        var typeDescription: String? = null
        var count: String? = null
        var productList: List<OrderCancelProductItem>? = null
        var refundEstimationLabel: String? = null
        var refundPointLabel: String? = null
        var refundDorveZoLabel: String? = null
        var refundPaymentLabel: String? = null
        var refundDescription: String? = null
        // Each key seen sets its local, a repeated key keeps the last value, and a key that never
        // appears leaves its local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> typeDescription = stringAdapter.fromJson(reader)
                2 -> count = stringAdapter.fromJson(reader)
                // The list adapter parses the whole JSON array here, including each element,
                // before the loop moves on.
                3 -> productList = productListAdapter.fromJson(reader)
                4 -> refundEstimationLabel = stringAdapter.fromJson(reader)
                5 -> refundPointLabel = stringAdapter.fromJson(reader)
                // "refund_gift_card_point_label" is stored in refundDorveZo; the JSON name and the
                // property name differ, so both the option table and toJson must keep this
                // pairing.
                6 -> refundDorveZoLabel = stringAdapter.fromJson(reader)
                7 -> refundPaymentLabel = stringAdapter.fromJson(reader)
                8 -> refundDescription = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments follow the constructor's order, not the names of the locals, and swapping two
        // String arguments here would compile silently.
        return OrderCancelInfoItem(
            type,
            typeDescription,
            count,
            productList,
            refundEstimationLabel,
            refundPointLabel,
            refundDorveZoLabel,
            refundPaymentLabel,
            refundDescription
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderCancelInfoItem?) {
        // Refuses a null item; callers writing nullable values need nullSafe().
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
        stringAdapter.toJson(writer, value_.refundEstimation)
        writer.name("refund_point_label")
        stringAdapter.toJson(writer, value_.refundPoint)
        writer.name("refund_gift_card_point_label")
        // Written from refundDorveZo back under the gift-card key, keeping the round trip
        // symmetric with fromJson.
        stringAdapter.toJson(writer, value_.refundDorveZo)
        writer.name("refund_payment_label")
        stringAdapter.toJson(writer, value_.refundPayment)
        writer.name("refund_description")
        // hasRefundInfo is never written, so a reader of this output recomputes it from these five
        // labels.
        stringAdapter.toJson(writer, value_.refundDescription)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 + 19 characters of class name + 1.
        return buildString(41) { append("GeneratedJsonAdapter(OrderCancelInfoItem)") }
    }
}
