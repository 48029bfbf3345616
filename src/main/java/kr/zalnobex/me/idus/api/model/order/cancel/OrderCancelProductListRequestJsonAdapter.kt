/*
 * Reads and writes OrderCancelProductListRequest as a two-key JSON object. Both properties are
 * non-null, unlike those of the item adapter. fromJson rejects an explicit JSON null as soon as it
 * is read, but reports a missing key only after the whole object has been consumed.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import com.squareup.moshi.internal.Util
import app.bridge.GenericCallbackHolder

class OrderCancelProductListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelProductListRequest>() {
    /**
     * Positions 0 and 1 here are the values that fromJson compares selectName against.
     */
    val options = JsonReader.Options.of("order_number", "selected_order_item_uuid_list")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderNumber")
    val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "selectedOrderItemUuidList"
    )

    override fun fromJson(reader: JsonReader): OrderCancelProductListRequest {
        var orderNumber: String? = null
        var selectedOrderItemUuidList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val selectName: Int = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName == 0) {
                    // An explicit null fails at once through Util.unexpectedNull, which names both
                    // the Kotlin property and the JSON key.
                    orderNumber = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber", "order_number", reader)
                } else if (selectName == 1) {
                    selectedOrderItemUuidList = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedOrderItemUuidList", "selected_order_item_uuid_list", reader)
                }
            } else {
                // An unknown key is skipped together with its value, so extra fields in the input
                // do not cause a failure.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Presence is checked only here, left to right, so an object lacking both keys reports
        // orderNumber. {"order_number":"A1"} alone fails on selectedOrderItemUuidList, while an
        // empty list [] is accepted.
        return OrderCancelProductListRequest(orderNumber ?: throw Util.missingProperty("orderNumber", "order_number", reader), selectedOrderItemUuidList ?: throw Util.missingProperty("selectedOrderItemUuidList", "selected_order_item_uuid_list", reader))
    }

    override fun toJson(writer: JsonWriter2, orderCancelProductListRequest: OrderCancelProductListRequest?) {
        if (orderCancelProductListRequest == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_number")
        this.stringAdapter.toJson(writer, orderCancelProductListRequest.orderNumber)
        writer.name("selected_order_item_uuid_list")
        this.listOfStringAdapter.toJson(writer, orderCancelProductListRequest.selectedOrderItemUuidList)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 equals the length of the literal beside it.
        return GenericCallbackHolder.concatWithCapacity(51, "GeneratedJsonAdapter(OrderCancelProductListRequest)")
    }
}
