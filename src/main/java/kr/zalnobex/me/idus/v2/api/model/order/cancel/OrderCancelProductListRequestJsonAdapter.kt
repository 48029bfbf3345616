/*
 * Converts OrderCancelProductListRequest to and from a JSON object with the keys order_number and
 * selected_order_item_uuid_list. Each value is handled by an adapter fetched once from the
 * supplied Moshi instance. fromJson keeps both values in locals while it scans the object and
 * builds the request only after endObject. A key that carries null fails as soon as it is read,
 * and a key that never appears fails at the end. toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderCancelProductListRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderCancelProductListRequest>() {

    /**
     * selectName returns the position of the key in this list, so case 0 is order_number and case
     * 1 is selected_order_item_uuid_list; reordering these strings means renumbering the when
     * branches.
     */
    private val options = JsonReader.Options.of("order_number",
        "selected_order_item_uuid_list")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "orderNumber")

    private val nullableMutableListOfNullableStringAdapter:
            JsonAdapter<MutableList<String>> = moshi.adapter(Types.newParameterizedType(MutableList::
            class.java, String::class.java), emptySet(), "selectedOrderItemUuidList")

    /**
     * A capacity of 51 is exactly the 21-character prefix, the 29-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("OrderCancelProductListRequest").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: OrderCancelProductListRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("order_number")
        nullableStringAdapter.toJson(writer, value_.orderNumber)
        writer.name("selected_order_item_uuid_list")
        nullableMutableListOfNullableStringAdapter.toJson(writer,
                value_.selectedOrderItemUuidList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OrderCancelProductListRequest {
        var orderNumber: String? = null

        var selectedOrderItemUuidList: MutableList<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderNumber = nullableStringAdapter.fromJson(reader)
                    // Both properties are required, so an explicit JSON null is rejected here
                    // instead of being kept; a repeated key just overwrites the earlier value.
                    if (orderNumber == null) {
                        throw Util.unexpectedNull("orderNumber", "order_number", reader)
                    }
                }

                1 -> {
                    selectedOrderItemUuidList =
                            nullableMutableListOfNullableStringAdapter.fromJson(reader)
                    if (selectedOrderItemUuidList == null) {
                        throw Util.unexpectedNull("selectedOrderItemUuidList",
                                "selected_order_item_uuid_list", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumed the unknown key and this consumes its value, whether
                    // scalar, array or object, so the next hasNext check again sees a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, which is reported as a
        // missing property rather than an unexpected null.
        return OrderCancelProductListRequest(
                orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber",
                    "order_number", reader),
                selectedOrderItemUuidList = selectedOrderItemUuidList ?:
                throw Util.missingProperty("selectedOrderItemUuidList",
                        "selected_order_item_uuid_list", reader)
        )
    }
}
