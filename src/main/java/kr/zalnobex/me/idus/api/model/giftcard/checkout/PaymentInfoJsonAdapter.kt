/*
 * Converts PaymentInfo to and from a JSON object with three required long fields:
 * "gift_card_amount_id", "id" and "price". One primitive long adapter reads and writes all three.
 * Parsing accepts keys in any order and skips unknown ones. It fails if any of the three ends up
 * null or absent, so no PaymentInfo is built from partial data.
 */
package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonkit.JsonWriter2
import com.squareup.moshi.internal.Util

/**
 * [PaymentInfo]의 JSON 직렬화 및 역직렬화를 위한 어댑터입니다.
 *
 * - 기프트카드 금액 ID
 * - 결제 ID
 * - 결제 금액
 */
internal class PaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gift_card_amount_id", "id", "price")
    /**
     * Long::class.javaPrimitiveType is the primitive long class. The "giftCardPriceId" label is
     * only a name, because the same adapter also serves paymentId and price.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "giftCardPriceId")

    override fun fromJson(reader: JsonReader): PaymentInfo {
        var giftCardPriceId: Long? = null
        var paymentId: Long? = null
        var price: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> giftCardPriceId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("giftCardPriceId", "gift_card_amount_id", reader)
                // The JSON key "id" fills paymentId, not giftCardPriceId, so swapping branch
                // indices would silently exchange the two ids.
                1 -> paymentId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentId", "id", reader)
                2 -> price = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"id": 5, "price": 1000}, giftCardPriceId stays null, and construction throws
        // missingProperty naming giftCardPriceId and gift_card_amount_id.
        return PaymentInfo(
            giftCardPriceId = giftCardPriceId
                ?: throw Util.missingProperty("giftCardPriceId", "gift_card_amount_id", reader),
            paymentId = paymentId ?: throw Util.missingProperty("paymentId", "id", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    override fun toJson(writer: JsonWriter2, value: PaymentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gift_card_amount_id")
        longAdapter.toJson(writer, value.giftCardPriceId)
        writer.name("id")
        longAdapter.toJson(writer, value.paymentId)
        writer.name("price")
        longAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PaymentInfo").append(')')
    }
}
