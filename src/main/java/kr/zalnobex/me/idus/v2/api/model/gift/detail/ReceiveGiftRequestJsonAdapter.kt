/*
 * Converts ReceiveGiftRequest to and from a JSON object with three required keys: order_number,
 * selected_address_uuid and is_safe. The constructor builds a string adapter and a boolean adapter
 * once from the Moshi instance. fromJson matches each name against the options table, passes the
 * value to the right adapter, and builds the request only after the object closes. toJson writes
 * the same three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonOutput

import com.squareup.moshi.internal.Util

class ReceiveGiftRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiveGiftRequest>() {
    /**
     * selectName returns a name's position in this list, from 0 to 2, so the when branches in
     * fromJson must follow this order.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("order_number", "selected_address_uuid", "is_safe")
    /**
     * The last argument names the property for Moshi's error messages. This one adapter also
     * serves selected_address_uuid.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderNumber")
    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSafe")

    override fun fromJson(reader: JsonReader): ReceiveGiftRequest {
        var orderNumber: String? = null
        var selectedAddressUuid: String? = null
        var isSafe: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for order_number fails at once with unexpectedNull. If the key
                // appears twice, the later value overwrites the earlier one.
                0 -> orderNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderNumber", "order_number", reader)
                1 -> selectedAddressUuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selectedAddressUuid", "selected_address_uuid", reader)
                2 -> isSafe = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSafe", "is_safe", reader)
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, which throws missingProperty. So all
        // three keys are required, while unknown extra keys are skipped.
        return ReceiveGiftRequest(
            orderNumber ?: throw Util.missingProperty("orderNumber", "order_number", reader),
            selectedAddressUuid ?: throw Util.missingProperty("selectedAddressUuid", "selected_address_uuid", reader),
            isSafe ?: throw Util.missingProperty("isSafe", "is_safe", reader)
        )
    }

    override fun toJson(writer: JsonOutput, value: ReceiveGiftRequest?) {
        // The value itself must be non-null; a null request can only be written through a
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("selected_address_uuid")
        stringAdapter.toJson(writer, value.selectedAddressUuid)
        writer.name("is_safe")
        booleanAdapter.toJson(writer, value.isSafe)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is exactly the label's length: 21 characters of prefix, 18 of class name and
        // 1 closing parenthesis.
        return StringBuilder(40).append("GeneratedJsonAdapter(ReceiveGiftRequest)").toString()
    }
}
