/*
 * Reads and writes EvlaVikResponse through one child adapter per field, each obtained from the
 * Moshi instance once, at construction. fromJson starts every field at null, fills whichever known
 * keys appear, skips the rest, and builds the response after the closing brace with no
 * required-field check. toJson writes all six keys in the order of the options list and hands each
 * value, null included, to its field adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.MessageCard
import rf.m_2
import com.squareup.moshi.Types

/**
 * Maps the six snake_case keys to EvlaVikResponse; absent or null keys become null rather
 * than failing.
 */
class EvlaVikResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EvlaVikResponse>() {
    /**
     * The position in this list is the selectName result, so reordering these keys without
     * reordering the when branches below would send values to the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("user_info", "payment_info",
            "gift_card", "notice_gift_card", "notice_info", "gift_message_card")
    val userInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java, emptySet(),
            "userInfo")
    /**
     * Types.newParameterizedType builds the List element type, so Moshi resolves an adapter for
     * the element class rather than for a raw List.
     */
    val paymentMethodsAdapter: JsonAdapter<List<PaymentMethod>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethod::class.java),
            emptySet(), "paymentMethods")
    val priceListAdapter: JsonAdapter<List<GiftCardPriceItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GiftCardPriceItem::class.java),
            emptySet(), "priceList")
    val giftCardNoticeAdapter: JsonAdapter<Notice?> = moshi.adapter(Notice::class.java, emptySet(),
            "giftCardNotice")
    val noticeListAdapter: JsonAdapter<List<Notice>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Notice::class.java),
            emptySet(), "noticeList")
    val briviBexListAdapter: JsonAdapter<List<MessageCard>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MessageCard::class.java),
            emptySet(), "briviBexList")

    override fun fromJson(reader: JsonReader): EvlaVikResponse {
        reader.beginObject()
        var _v0: UserInfo? = null
        var _v1: List<PaymentMethod>? = null
        var _v2: List<GiftCardPriceItem>? = null
        var _v3: Notice? = null
        var _v4: List<Notice>? = null
        var _v5: List<MessageCard>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats in the input, the later value overwrites the earlier one,
                // because each branch just reassigns its local.
                0 -> _v0 = userInfoAdapter.fromJson(reader)
                1 -> _v1 = paymentMethodsAdapter.fromJson(reader)
                2 -> _v2 = priceListAdapter.fromJson(reader)
                3 -> _v3 = giftCardNoticeAdapter.fromJson(reader)
                4 -> _v4 = noticeListAdapter.fromJson(reader)
                5 -> _v5 = briviBexListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, including nested objects or
                    // arrays, which leaves the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"gift_card":[],"extra":{}} yields a response with an empty priceList and every
        // other field null.
        return EvlaVikResponse(_v0, _v1, _v2, _v3, _v4, _v5)
    }

    override fun toJson(writer: m_2, value_: EvlaVikResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("payment_info")
        paymentMethodsAdapter.toJson(writer, value_.paymentMethods)
        writer.name("gift_card")
        priceListAdapter.toJson(writer, value_.priceList)
        writer.name("notice_gift_card")
        giftCardNoticeAdapter.toJson(writer, value_.giftCardNotice)
        writer.name("notice_info")
        noticeListAdapter.toJson(writer, value_.noticeList)
        writer.name("gift_message_card")
        briviBexListAdapter.toJson(writer, value_.briviBexList)
        writer.endObject()
    }

    /**
     * The 37-character result fits within the initial capacity of 46.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("EvlaVikResponse").append(')')
        }
}
