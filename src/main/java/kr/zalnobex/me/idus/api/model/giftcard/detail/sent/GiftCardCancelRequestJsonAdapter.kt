/*
 * Converts GiftCardCancelRequest to and from JSON and requires both string fields to be present
 * and non-null when reading. fromJson streams the object, matching keys by index in options and
 * skipping unknown ones. It throws at once if either value comes back null, or after the object
 * closes if either key never appeared. toJson always writes both keys.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.sent

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import vn.Util

class GiftCardCancelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardCancelRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gift_card_order_id", "order_number")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * Declared nullable, but it never returns null: it either returns an instance or throws.
     */
    override fun fromJson(reader: JsonReader): GiftCardCancelRequest? {
        var orderId: String? = null
        var orderNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            // -1 means the name matched no option and was not consumed, hence skipName before
            // skipValue in the else branch.
            if (i != -1) {
                when (i) {
                    0 -> {
                        orderId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderId", "gift_card_order_id", reader)
                    }

                    1 -> {
                        orderNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("orderNumber", "order_number", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()

        // Reached only when a key was absent, since a present null already threw. For example,
        // {"order_number":"1"} fails here for orderId.
        if (orderId == null) {
            throw Util.missingProperty("orderId", "gift_card_order_id", reader)
        }
        if (orderNumber == null) {
            throw Util.missingProperty("orderNumber", "order_number", reader)
        }
        return GiftCardCancelRequest(orderId, orderNumber)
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
        // 43 is the label's length: 21 for the prefix, 21 for the class name, 1 for the
        // parenthesis.
        return GenericCallbackHolder.concatWithCapacity(43, "GeneratedJsonAdapter(GiftCardCancelRequest)")
    }
}
