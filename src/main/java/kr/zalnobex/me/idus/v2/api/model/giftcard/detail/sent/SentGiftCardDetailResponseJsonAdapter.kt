/*
 * Converts SentGiftCardDetailResponse to and from JSON with Moshi. Each nested type is handled by
 * its own delegate adapter, resolved once from the Moshi instance when this adapter is built.
 * fromJson collects each recognised key into a nullable local, skips all others, and passes the
 * ten locals to the constructor; toJson writes the ten keys back in the same fixed order. No field
 * is validated, so an empty object reads as a response whose properties are all null.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.detail.sent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.gift.Taker
import kr.zalnobex.me.idus.v2.api.model.gift.detail.KakaoShareTemplate
import kr.zalnobex.me.idus.v2.api.model.gift.detail.Payment
import kr.zalnobex.me.idus.v2.api.model.giftcard.common.GiftCardMessageResponse
import kr.zalnobex.me.idus.v2.api.model.giftcard.common.GiftCardResponse
import kr.zalnobex.me.idus.v2.api.model.giftcard.detail.GiftCardRecommendProductResponse

class SentGiftCardDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentGiftCardDetailResponse>() {
    /**
     * Index order here must match the when branches in fromJson: gift_card_order_id is 0 and taker
     * is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gift_card_order_id", "order_number", "created", "gift_card", "gift_message_card",
        "is_kakao_sharable", "kakao_share_template", "payment", "recommend_item", "taker"
    )

    /**
     * Shared by orderId, orderNumber and created, the three string fields.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    private val giftCardAdapter: JsonAdapter<GiftCardResponse?> =
        moshi.adapter(GiftCardResponse::class.java, emptySet(), "giftCard")

    private val messageCardAdapter: JsonAdapter<GiftCardMessageResponse?> =
        moshi.adapter(GiftCardMessageResponse::class.java, emptySet(), "messageCard")

    /**
     * The boxed Boolean type lets a JSON null for is_kakao_sharable read as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isKakaoSharable")

    private val kakaoShareTemplateAdapter: JsonAdapter<KakaoShareTemplate?> =
        moshi.adapter(KakaoShareTemplate::class.java, emptySet(), "kakaoShareTemplate")

    private val paymentAdapter: JsonAdapter<Payment?> =
        moshi.adapter(Payment::class.java, emptySet(), "payment")

    private val recommendItemAdapter: JsonAdapter<GiftCardRecommendProductResponse?> =
        moshi.adapter(GiftCardRecommendProductResponse::class.java, emptySet(), "recommendItem")

    private val takerAdapter: JsonAdapter<Taker?> =
        moshi.adapter(Taker::class.java, emptySet(), "taker")

    /**
     * A repeated key is read again and its later value replaces the earlier one; no key is
     * required.
     */
    override fun fromJson(reader: JsonReader): SentGiftCardDetailResponse {
        var orderId: String? = null
        var orderNumber: String? = null
        var created: String? = null
        var giftCard: GiftCardResponse? = null
        var messageCard: GiftCardMessageResponse? = null
        var isKakaoSharable: Boolean? = null
        var kakaoShareTemplate: KakaoShareTemplate? = null
        var payment: Payment? = null
        var recommendItem: GiftCardRecommendProductResponse? = null
        var taker: Taker? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderId = stringAdapter.fromJson(reader)
                1 -> orderNumber = stringAdapter.fromJson(reader)
                2 -> created = stringAdapter.fromJson(reader)
                3 -> giftCard = giftCardAdapter.fromJson(reader)
                4 -> messageCard = messageCardAdapter.fromJson(reader)
                5 -> isKakaoSharable = booleanAdapter.fromJson(reader)
                6 -> kakaoShareTemplate = kakaoShareTemplateAdapter.fromJson(reader)
                7 -> payment = paymentAdapter.fromJson(reader)
                8 -> recommendItem = recommendItemAdapter.fromJson(reader)
                9 -> taker = takerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value keeps the reader aligned on the next name even when the
                    // skipped value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must follow the constructor's declared order,
        // with isKakaoSharable sixth and taker last.
        return SentGiftCardDetailResponse(
            orderId, orderNumber, created, giftCard, messageCard, isKakaoSharable, kakaoShareTemplate,
            payment, recommendItem, taker
        )
    }

    /**
     * Each key is written even when its value is null; the writer's null-serialization setting
     * decides whether it survives in the output.
     */
    override fun toJson(writer: JsonWriter, value: SentGiftCardDetailResponse?) {
        if (value == null) {
            // Only the outer value is rejected; null properties inside it are still written
            // through their delegates.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gift_card_order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("gift_card")
        giftCardAdapter.toJson(writer, value.giftCard)
        writer.name("gift_message_card")
        messageCardAdapter.toJson(writer, value.messageCard)
        writer.name("is_kakao_sharable")
        booleanAdapter.toJson(writer, value.isKakaoSharable)
        writer.name("kakao_share_template")
        kakaoShareTemplateAdapter.toJson(writer, value.kakaoShareTemplate)
        writer.name("payment")
        paymentAdapter.toJson(writer, value.payment)
        writer.name("recommend_item")
        recommendItemAdapter.toJson(writer, value.recommendItem)
        writer.name("taker")
        takerAdapter.toJson(writer, value.taker)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 is the exact length: 21 for "GeneratedJsonAdapter(", 26 for the class name, 1 for the
        // parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("SentGiftCardDetailResponse").append(')')
        }
    }
}
