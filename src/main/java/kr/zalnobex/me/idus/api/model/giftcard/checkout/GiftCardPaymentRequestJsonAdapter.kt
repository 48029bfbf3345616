/*
 * Converts GiftCardPaymentRequest to and from JSON with Moshi, treating all five properties as
 * required. fromJson rejects a key whose value decodes to null as soon as it is read. After the
 * object closes, it rejects any of the five keys that never appeared, so the constructor only ever
 * receives non-null values. toJson writes the five keys in a fixed order through the same delegate
 * adapters, which are resolved once from Moshi when the adapter is created.
 */
package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter implementations of [GiftCardPaymentRequest] by [Moshi]
 */
class GiftCardPaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardPaymentRequest>() {
    /**
     * Index order here must match the cases in fromJson; giver and taker are indexes 2 and 3.
     */
    val options = JsonReader.Options.of(
        "gift_message_card",
        "payment_info",
        "giver",
        "taker",
        "recommend_products"
    )
    val briviBexAdapter: JsonAdapter<BriviBex> = moshi.adapter(
        BriviBex::class.java,
        emptySet(), "briviBex"
    )
    val paymentInfoAdapter: JsonAdapter<PaymentInfo> = moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")
    /**
     * One User delegate decodes and encodes both giver and taker.
     */
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "sender")
    val recommendProductsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, String::class.java
        ), emptySet(), "recommendProducts"
    )

    override fun fromJson(reader: JsonReader): GiftCardPaymentRequest {
        reader.beginObject()

        // These are held as nullable locals so that a key never seen can be detected after the
        // loop.
        var briviBex: BriviBex? = null
        var paymentInfo: PaymentInfo? = null
        var sender: User? = null
        var receiver: User? = null
        var recommendProducts: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null, such as "gift_message_card": null, is rejected here with
                // unexpectedNull, naming both the property and the key. This keeps it distinct
                // from an absent key, which is reported after the loop with missingProperty.
                0 -> {
                    briviBex = this.briviBexAdapter.fromJson(reader)
                    if (briviBex == null) {
                        throw Util.unexpectedNull(
                            "briviBex",
                            "gift_message_card", reader
                        )
                    }
                }
                1 -> {
                    paymentInfo = this.paymentInfoAdapter.fromJson(reader)
                    if (paymentInfo == null) {
                        throw Util.unexpectedNull(
                            "paymentInfo",
                            "payment_info", reader
                        )
                    }
                }
                2 -> {
                    sender = this.userAdapter.fromJson(reader)
                    if (sender == null) {
                        throw Util.unexpectedNull("sender", "giver", reader)
                    }
                }
                3 -> {
                    receiver = this.userAdapter.fromJson(reader)
                    if (receiver == null) {
                        throw Util.unexpectedNull("receiver_", "taker", reader)
                    }
                }
                4 -> {
                    recommendProducts = this.recommendProductsAdapter.fromJson(reader)
                    if (recommendProducts == null) {
                        throw Util.unexpectedNull(
                            "recommendProducts",
                            "recommend_products", reader
                        )
                    }
                }
                -1 -> {
                    // Unrecognized keys are consumed and ignored, so extra fields in the JSON do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These checks run only after endObject, so a key missing anywhere in the object is
        // caught. For example, a body with no taker key passes the loop and throws at the receiver
        // check. When several keys are missing, only the first one in this order is reported.
        if (briviBex == null) {
            throw Util.missingProperty("briviBex", "gift_message_card", reader)
        }

        if (paymentInfo == null) {
            throw Util.missingProperty("paymentInfo", "payment_info", reader)
        }

        if (sender == null) {
            throw Util.missingProperty("sender", "giver", reader)
        }

        if (receiver == null) {
            throw Util.missingProperty("receiver_", "taker", reader)
        }

        if (recommendProducts == null) {
            throw Util.missingProperty("recommendProducts", "recommend_products", reader)
        }

        // The checks above smart-cast each local to non-null, matching the constructor's non-null
        // parameters.
        return GiftCardPaymentRequest(
            briviBex,
            paymentInfo,
            sender,
            receiver,
            recommendProducts
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftCardPaymentRequest?) {
        // A null request cannot be written; wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // All properties are non-null, so each delegate always receives a value, and giver and
        // taker both go through the shared User delegate.
        writer.name("gift_message_card")
        briviBexAdapter.toJson(writer, value.briviBex)
        writer.name("payment_info")
        paymentInfoAdapter.toJson(writer, value.paymentInfo)
        writer.name("giver")
        userAdapter.toJson(writer, value.sender)
        writer.name("taker")
        userAdapter.toJson(writer, value.receiver)
        writer.name("recommend_products")
        recommendProductsAdapter.toJson(writer, value.recommendProducts)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GiftCardPaymentRequest)"
    }
}
