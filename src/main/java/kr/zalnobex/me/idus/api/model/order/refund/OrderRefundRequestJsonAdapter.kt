/*
 * Converts OrderRefundRequest to and from a JSON object in which all four keys are required and
 * none may be null. fromJson matches keys by their index in options. It throws at once when a
 * value is an explicit null, and throws after the object closes if any key never appeared. toJson
 * writes the four keys in a fixed order. The JSON key reason maps to the detailReason property.
 */
package kr.zalnobex.me.idus.api.model.order.refund

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import moshiutil.Util

class OrderRefundRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderRefundRequest>() {
    /**
     * Indices 0 to 3 here are the branch numbers in fromJson, so the two must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("order_number", "order_item_uuid_list", "selected_reason", "reason")

    /**
     * Shared by the order number and both reason fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderNumber")
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "orderItemUuidList"
        )

    override fun fromJson(reader: JsonReader): OrderRefundRequest {
        reader.beginObject()
        var orderNumber: String? = null
        var orderItemUuidList: List<String>? = null
        var selectedReason: String? = null
        var detailReason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here through Util.unexpectedNull, which is given the Kotlin
                // property name, the JSON key and the reader.
                0 -> orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderNumber",
                    "order_number",
                    reader
                )
                1 -> orderItemUuidList = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderItemUuidList",
                    "order_item_uuid_list",
                    reader
                )
                2 -> selectedReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "selectedReason",
                    "selected_reason",
                    reader
                )
                // The JSON key is reason, but the property is detailReason.
                3 -> detailReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "detailReason",
                    "reason",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave the reader on the value, so both are
                    // skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, since a present null
        // already threw inside the loop. Arguments are evaluated in order, so the first missing
        // key in this list is the one reported through Util.missingProperty.
        return OrderRefundRequest(
            orderNumber = orderNumber ?: throw Util.missingProperty("orderNumber", "order_number", reader),
            orderItemUuidList = orderItemUuidList ?: throw Util.missingProperty(
                "orderItemUuidList",
                "order_item_uuid_list",
                reader
            ),
            selectedReason = selectedReason ?: throw Util.missingProperty(
                "selectedReason",
                "selected_reason",
                reader
            ),
            detailReason = detailReason ?: throw Util.missingProperty("detailReason", "reason", reader)
        )
    }

    /**
     * All four properties are non-null, so each key is written with a value.
     */
    override fun toJson(writer: JsonWriter, value: OrderRefundRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("order_item_uuid_list")
        stringListAdapter.toJson(writer, value.orderItemUuidList)
        writer.name("selected_reason")
        stringAdapter.toJson(writer, value.selectedReason)
        writer.name("reason")
        stringAdapter.toJson(writer, value.detailReason)
        writer.endObject()
    }

    /**
     * 40 = 21 characters for GeneratedJsonAdapter( + 18 for OrderRefundRequest + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OrderRefundRequest").append(')')
    }
}
