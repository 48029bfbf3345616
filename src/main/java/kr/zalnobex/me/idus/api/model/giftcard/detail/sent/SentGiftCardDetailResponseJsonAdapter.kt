/*
 * Converts SentGiftCardDetailResponse to and from JSON with Moshi and treats all ten of its
 * properties as optional. fromJson walks the object once and sends each recognized key, by its
 * index in options, to a nested adapter fetched from Moshi when this adapter is built. It skips
 * unknown keys and constructs the data class from whatever was found, without checking presence or
 * null. toJson mirrors this, writing the same ten keys in the same order.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.sent

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.v2.api.model.gift.detail.KakaoShareTemplate
import kr.zalnobex.me.idus.v2.api.model.gift.detail.Payment
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardMessageResponse
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse
import kr.zalnobex.me.idus.api.model.giftcard.detail.GiftCardRecommendProductResponse
import un.JsonWriter

class SentGiftCardDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SentGiftCardDetailResponse>() {
    /**
     * Each name's position is the case number in fromJson's when, so this list and those branches
     * must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "gift_card_order_id",
            "order_number",
            "created",
            "gift_card",
            "gift_message_card",
            "is_kakao_sharable",
            "kakao_share_template",
            "payment",
            "recommend_item",
            "taker"
        )

    /**
     * Shared by orderId, orderNumber and created; the name argument labels only the first.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * Nested adapters are property initializers, looked up once per adapter instance and reused on
     * every call.
     */
    private val giftCardAdapter: JsonAdapter<GiftCardResponse> =
        moshi.adapter(GiftCardResponse::class.java, emptySet(), "giftCard")

    private val messageCardAdapter: JsonAdapter<GiftCardMessageResponse> =
        moshi.adapter(GiftCardMessageResponse::class.java, emptySet(), "messageCard")

    /**
     * javaObjectType requests java.lang.Boolean rather than the primitive boolean class, matching
     * the nullable Boolean? property.
     */
    private val isKakaoSharableAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isKakaoSharable")

    private val kakaoShareTemplateAdapter: JsonAdapter<KakaoShareTemplate> =
        moshi.adapter(KakaoShareTemplate::class.java, emptySet(), "kakaoShareTemplate")

    private val paymentAdapter: JsonAdapter<Payment> =
        moshi.adapter(Payment::class.java, emptySet(), "payment")

    private val recommendItemAdapter: JsonAdapter<GiftCardRecommendProductResponse> =
        moshi.adapter(GiftCardRecommendProductResponse::class.java, emptySet(), "recommendItem")

    private val takerAdapter: JsonAdapter<Taker> =
        moshi.adapter(Taker::class.java, emptySet(), "taker")

    /**
     * Every local starts null and stays null when its key is absent, and a repeated key
     * overwrites, so the last occurrence wins. No presence flags are kept because there are no
     * inherited fields with defaults to preserve.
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
                -1 -> {
                    // Unmatched names are left unconsumed by selectName, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> orderId = stringAdapter.fromJson(reader)

                1 -> orderNumber = stringAdapter.fromJson(reader)

                2 -> created = stringAdapter.fromJson(reader)

                3 -> giftCard = giftCardAdapter.fromJson(reader)

                4 -> messageCard = messageCardAdapter.fromJson(reader)

                5 -> isKakaoSharable = isKakaoSharableAdapter.fromJson(reader)

                6 -> kakaoShareTemplate = kakaoShareTemplateAdapter.fromJson(reader)

                7 -> payment = paymentAdapter.fromJson(reader)

                8 -> recommendItem = recommendItemAdapter.fromJson(reader)

                9 -> taker = takerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments tie each value to its property, so reordering the constructor's
        // parameters cannot swap same-typed values such as the three strings.
        return SentGiftCardDetailResponse(
            orderId = orderId,
            orderNumber = orderNumber,
            created = created,
            giftCard = giftCard,
            messageCard = messageCard,
            isKakaoSharable = isKakaoSharable,
            kakaoShareTemplate = kakaoShareTemplate,
            payment = payment,
            recommendItem = recommendItem,
            taker = taker
        )
    }

    override fun toJson(writer: JsonWriter, value: SentGiftCardDetailResponse?) {
        // Only a null top-level value is rejected; null properties are passed on to their nested
        // adapters.
        if (value == null) {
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
        isKakaoSharableAdapter.toJson(writer, value.isKakaoSharable)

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
        // 48 is the label's length: 21 for the prefix, 26 for the class name, 1 for the
        // parenthesis.
        return GenericCallbackHolder.concatWithCapacity(48, "GeneratedJsonAdapter(SentGiftCardDetailResponse)")
    }
}
