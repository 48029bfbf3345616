/*
 * Converts GiftCardCancelRequest to and from JSON, enforcing that both string properties are
 * present and non-null when reading.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.detail.sent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GiftCardCancelRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftCardCancelRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gift_card_order_id", "order_number"
    )

    /**
     * Typed non-null, but fromJson can still yield null for a JSON null, which the branches below
     * reject; one instance serves both properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): GiftCardCancelRequest {
        var orderId: String? = null
        var orderNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once, naming both the Kotlin property and the JSON
                // key, e.g. orderId and gift_card_order_id.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderId", "gift_card_order_id", reader
                )
                1 -> orderNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderNumber", "order_number", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped along with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so {"order_number": "A1"} throws
        // missingProperty for orderId.
        return GiftCardCancelRequest(
            orderId = orderId ?: throw Util.missingProperty(
                "orderId", "gift_card_order_id", reader
            ), orderNumber = orderNumber ?: throw Util.missingProperty(
                "orderNumber", "order_number", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftCardCancelRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gift_card_order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length: 21 for the prefix, 21 for the class name, 1 for the parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("GiftCardCancelRequest").append(')')
        }
    }
}
