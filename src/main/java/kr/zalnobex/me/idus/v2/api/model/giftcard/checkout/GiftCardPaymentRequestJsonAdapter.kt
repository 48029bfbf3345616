/*
 * Converts GiftCardPaymentRequest to and from JSON, and every one of its five keys is required and
 * non-null. fromJson fills locals as keys arrive. It throws at once when a known key holds null,
 * and after the closing brace when a key never appeared. Nested values go through child adapters
 * for BriviBex, PaymentInfo, User and List<String>, so each of those applies its own rules inside
 * its key. toJson writes the keys in options order.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GiftCardPaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardPaymentRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("gift_message_card", "payment_info",
            "giver", "taker", "recommend_products")
    val briviBexAdapter: JsonAdapter<BriviBex> =
            moshi.adapter(BriviBex::class.java, emptySet(), "briviBex")
    val paymentInfoAdapter: JsonAdapter<PaymentInfo> = moshi.adapter(PaymentInfo::class.java,
            emptySet(), "paymentInfo")
    /**
     * One User adapter serves both giver and taker because they share a type, but its label names
     * only sender.
     */
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "sender")
    val recommendProductsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "recommendProducts")

    override fun fromJson(reader: JsonReader): GiftCardPaymentRequest {
        reader.beginObject()
        var _v0: BriviBex? = null
        var _v1: PaymentInfo? = null
        var _v2: User? = null
        var _v3: User? = null
        var _v4: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull covers a key that is present with a JSON null. missingProperty,
                // below, covers a key that is absent altogether.
                0 -> _v0 = briviBexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("briviBex", "gift_message_card", reader)
                1 -> _v1 = paymentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentInfo", "payment_info", reader)
                2 -> _v2 = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sender", "giver", reader)
                3 -> _v3 = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiver_", "taker", reader)
                4 -> _v4 = recommendProductsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommendProducts", "recommend_products", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run left to right, so when both giver and taker are absent the error names
        // giver. Example: an object lacking only "recommend_products" throws here even though the
        // other four keys parsed, while an empty array for that key is accepted.
        return GiftCardPaymentRequest(_v0 ?: throw Util.missingProperty("briviBex", "gift_message_card", reader), _v1 ?: throw Util.missingProperty("paymentInfo", "payment_info", reader), _v2 ?: throw Util.missingProperty("sender", "giver", reader), _v3 ?: throw Util.missingProperty("receiver_", "taker", reader), _v4 ?: throw Util.missingProperty("recommendProducts", "recommend_products", reader))
    }

    override fun toJson(writer: m_2, value_: GiftCardPaymentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gift_message_card")
        briviBexAdapter.toJson(writer, value_.briviBex)
        writer.name("payment_info")
        paymentInfoAdapter.toJson(writer, value_.paymentInfo)
        writer.name("giver")
        userAdapter.toJson(writer, value_.sender)
        writer.name("taker")
        // The same userAdapter writes both giver and taker, so the two share one JSON shape.
        userAdapter.toJson(writer, value_.receiver)
        writer.name("recommend_products")
        recommendProductsAdapter.toJson(writer, value_.recommendProducts)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("GiftCardPaymentRequest").append(')')
        }
}
