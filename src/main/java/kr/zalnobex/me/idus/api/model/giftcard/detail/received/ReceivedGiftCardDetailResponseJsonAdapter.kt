/*
 * Converts ReceivedGiftCardDetailResponse to and from a JSON object with ten fixed keys. The
 * constructor gets one delegate per value type from Moshi, and the three string fields share a
 * single adapter. fromJson fills nullable locals as keys arrive in any order, skips unknown keys
 * and builds the object at the end. toJson writes every key in the same order as the options list.
 * Nested values such as the card, giver, taker and recommendation block are read and written
 * wholly by their delegates.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.received

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.gift.Giver
import kr.zalnobex.me.idus.api.model.gift.NoticeInfo
import kr.zalnobex.me.idus.api.model.gift.Taker
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardMessageResponse
import kr.zalnobex.me.idus.api.model.giftcard.common.GiftCardResponse
import kr.zalnobex.me.idus.api.model.giftcard.detail.GiftCardRecommendProductResponse
import json.JsonWriter2
import json.Types

/**
 * Moshi adapter reading and writing [ReceivedGiftCardDetailResponse] field by field.
 * */
class ReceivedGiftCardDetailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReceivedGiftCardDetailResponse>() {

    /**
     * Each position is the index selectName returns: created is 0 and taker is 9. Reordering or
     * inserting a key here requires renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "created", "gift_card", "gift_message_card",
        "giver", "is_gift_card_accepted", "gift_card_order_id",
        "order_number", "recommend_item", "notice_info", "taker"
    )
    /**
     * Serves created, gift_card_order_id and order_number; the label "created" names only the
     * first property using it.
     */
    private val stringAdapter: JsonAdapter<String?>
    private val giftCardAdapter: JsonAdapter<GiftCardResponse?>
    private val messageCardAdapter: JsonAdapter<GiftCardMessageResponse?>
    private val giverAdapter: JsonAdapter<Giver?>
    private val booleanAdapter: JsonAdapter<Boolean?>
    private val recommendItemAdapter: JsonAdapter<GiftCardRecommendProductResponse?>
    private val noticeInfoListAdapter: JsonAdapter<List<NoticeInfo>?>
    private val takerAdapter: JsonAdapter<Taker?>
    init {
        val emptySet: Set<Annotation> = emptySet()
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "created")
        this.giftCardAdapter = moshi.adapter(GiftCardResponse::class.java, emptySet, "giftCard")
        this.messageCardAdapter = moshi.adapter(GiftCardMessageResponse::class.java, emptySet, "messageCard")
        this.giverAdapter = moshi.adapter(Giver::class.java, emptySet, "giver")
        // The boxed Boolean adapter lets is_gift_card_accepted read a JSON null as null.
        this.booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "isGiftCardAccepted")
        this.recommendItemAdapter = moshi.adapter(GiftCardRecommendProductResponse::class.java, emptySet, "recommendItem")
        // The List<NoticeInfo> type makes Moshi build a list adapter that reads each element
        // through the NoticeInfo adapter.
        this.noticeInfoListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
            NoticeInfo::class.java), emptySet, "noticeInfo")
        this.takerAdapter = moshi.adapter(Taker::class.java, emptySet, "taker")
    }

    override fun fromJson(reader: JsonReader): ReceivedGiftCardDetailResponse {
        reader.beginObject()
        var created: String? = null
        var giftCard: GiftCardResponse? = null
        var messageCard: GiftCardMessageResponse? = null
        var giver: Giver? = null
        var isGiftCardAccepted: Boolean? = null
        var orderId: String? = null
        var orderNumber: String? = null
        var recommendItem: GiftCardRecommendProductResponse? = null
        var noticeInfo: List<NoticeInfo>? = null
        var taker: Taker? = null
        // Any key that never appears leaves its local at null, and a repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> created = stringAdapter.fromJson(reader)
                1 -> giftCard = giftCardAdapter.fromJson(reader)
                2 -> messageCard = messageCardAdapter.fromJson(reader)
                3 -> giver = giverAdapter.fromJson(reader)
                4 -> isGiftCardAccepted = booleanAdapter.fromJson(reader)
                // Index 5 is gift_card_order_id, stored in orderId, so the JSON name and the
                // property name differ here.
                5 -> orderId = stringAdapter.fromJson(reader)
                6 -> orderNumber = stringAdapter.fromJson(reader)
                7 -> recommendItem = recommendItemAdapter.fromJson(reader)
                8 -> noticeInfo = noticeInfoListAdapter.fromJson(reader)
                9 -> taker = takerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue; otherwise skipValue would be positioned on the name, not on its
                    // value.
                    reader.skipValue()
                }
            }
        }
        // Closing the object after the loop checks that the reader has reached its end before the
        // result is built.
        reader.endObject()
        return ReceivedGiftCardDetailResponse(
            created,
            giftCard,
            messageCard,
            giver,
            isGiftCardAccepted,
            orderId,
            orderNumber,
            recommendItem,
            noticeInfo,
            taker
        )
    }

    override fun toJson(writer: JsonWriter2, value_: ReceivedGiftCardDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing begins only after the null check, so a null input throws before any output is
        // written.
        writer.beginObject()
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)
        writer.name("gift_card")
        giftCardAdapter.toJson(writer, value_.giftCard)
        writer.name("gift_message_card")
        messageCardAdapter.toJson(writer, value_.messageCard)
        writer.name("giver")
        giverAdapter.toJson(writer, value_.giver)
        writer.name("is_gift_card_accepted")
        booleanAdapter.toJson(writer, value_.isGiftCardAccepted)
        writer.name("gift_card_order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("order_number")
        stringAdapter.toJson(writer, value_.orderNumber)
        writer.name("recommend_item")
        recommendItemAdapter.toJson(writer, value_.recommendItem)
        writer.name("notice_info")
        noticeInfoListAdapter.toJson(writer, value_.noticeInfo)
        writer.name("taker")
        takerAdapter.toJson(writer, value_.taker)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 = 21 for the prefix + 30 for the class name + 1 for the parenthesis, the exact output
        // length.
        val sb = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ReceivedGiftCardDetailResponse")
        sb.append(')')
        return sb.toString()
    }
}
