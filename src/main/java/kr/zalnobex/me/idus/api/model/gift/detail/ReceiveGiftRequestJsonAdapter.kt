/*
 * Converts ReceiveGiftRequest to and from a JSON object in which all three keys are required and
 * none may be null. fromJson reads the keys in any order into nullable locals. A key that is
 * present with a JSON null fails at once through Util.unexpectedNull. A key that is never seen
 * fails after endObject through Util.missingProperty, so the two errors tell null apart from
 * absent. Unknown keys are skipped. toJson writes the three keys in a fixed order and throws
 * NullPointerException for a null request.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

import com.squareup.moshi.internal.Util

class ReceiveGiftRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiveGiftRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("order_number", "selected_address_uuid", "is_safe")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderNumber")

    /**
     * Boolean::class.javaPrimitiveType is the JVM primitive boolean class, so Moshi supplies its
     * primitive boolean adapter; the !! holds because Kotlin's Boolean always has a primitive
     * type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSafe")

    override fun fromJson(reader: JsonReader): ReceiveGiftRequest {
        reader.beginObject()
        var orderNumber: String? = null
        var selectedAddressUuid: String? = null
        // This is nullable only to mean "not read yet"; any value stored into it is non-null
        // because of the elvis throws below.
        var isSafe: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderNumber", "order_number",
                                    reader)
                }
                1 -> {
                    selectedAddressUuid = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("selectedAddressUuid",
                                    "selected_address_uuid", reader)
                }
                2 -> {
                    isSafe = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSafe", "is_safe",
                                    reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"order_number":"A1","is_safe":true} arrives here with selectedAddressUuid
        // still null, so missingProperty for selected_address_uuid is thrown and no object is
        // built.
        return ReceiveGiftRequest(
            orderNumber = orderNumber ?: throw Util.missingProperty(
                "orderNumber", "order_number", reader),
            selectedAddressUuid = selectedAddressUuid ?:
                throw Util.missingProperty("selectedAddressUuid", "selected_address_uuid", reader),
            isSafe = isSafe ?: throw Util.missingProperty("isSafe", "is_safe", reader)
        )
    }

    override fun toJson(writer: JsonWriter2, value: ReceiveGiftRequest?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(ReceiveGiftRequest)"
}
