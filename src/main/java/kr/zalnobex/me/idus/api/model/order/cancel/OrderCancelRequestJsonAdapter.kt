/*
 * Maps OrderCancelRequest to and from a four-key JSON object in which every property is required
 * and non-null. fromJson reads the keys in any order and rejects explicit nulls as they appear. It
 * then checks for missing keys while building the request. toJson writes the keys in options order
 * using two delegate adapters, one of them shared by the three strings.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import com.squareup.moshi.internal.Util
import app.bridge.GenericCallbackHolder

class OrderCancelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelRequest>() {
    /**
     * fromJson's selectName branches compare against each name's position here. selected_reason
     * maps to cancelReason and reason maps to cancelDetailReason.
     */
    val options = JsonReader.Options.of(
        "order_number",
        "selected_order_item_uuid_list",
        "selected_reason",
        "reason"
    )
    /**
     * Shared by orderNumber, cancelReason and cancelDetailReason, although it is created with the
     * first property's name.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderNumber")
    val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "selectedOrderItemUuidList"
    )

    override fun fromJson(reader: JsonReader): OrderCancelRequest {
        var orderNumber: String? = null
        var selectedOrderItemUuidList: List<String>? = null
        var cancelReason: String? = null
        var cancelDetailReason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val selectName: Int = reader.selectName(this.options)
            if (selectName != -1) {
                if (selectName == 0) {
                    orderNumber = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNumber", "order_number", reader)
                } else if (selectName == 1) {
                    selectedOrderItemUuidList = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedOrderItemUuidList", "selected_order_item_uuid_list", reader)
                } else if (selectName == 2) {
                    // Example: "selected_reason": null fails here with unexpectedNull naming
                    // cancelReason, before the rest of the object is read.
                    cancelReason = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelReason", "selected_reason", reader)
                } else if (selectName == 3) {
                    cancelDetailReason = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelDetailReason", "reason", reader)
                }
            } else {
                // An unknown key is consumed along with its value, so additional fields do not
                // cause a failure.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Named arguments are needed because the constructor order (number, reason, detail, list)
        // differs from the key order. The missing checks run left to right, so an object lacking
        // both order_number and reason reports orderNumber first.
        return OrderCancelRequest(
            orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "order_number", reader),
            selectedOrderItemUuidList = selectedOrderItemUuidList ?: throw Util.missingProperty("selectedOrderItemUuidList", "selected_order_item_uuid_list", reader),
            cancelReason = cancelReason ?: throw Util.missingProperty("cancelReason", "selected_reason", reader),
            cancelDetailReason = cancelDetailReason ?: throw Util.missingProperty("cancelDetailReason", "reason", reader)
        )
    }

    /**
     * As in the other adapters, a null request throws instead of writing JSON null; wrap the
     * adapter with nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter2, orderCancelRequest: OrderCancelRequest?) {
        if (orderCancelRequest == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_number")
        this.stringAdapter.toJson(writer, orderCancelRequest.orderNumber)
        writer.name("selected_order_item_uuid_list")
        this.listOfStringAdapter.toJson(writer, orderCancelRequest.selectedOrderItemUuidList)
        writer.name("selected_reason")
        this.stringAdapter.toJson(writer, orderCancelRequest.cancelReason)
        writer.name("reason")
        this.stringAdapter.toJson(writer, orderCancelRequest.cancelDetailReason)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the length of the literal given with it.
        return GenericCallbackHolder.concatWithCapacity(40, "GeneratedJsonAdapter(OrderCancelRequest)")
    }
}
