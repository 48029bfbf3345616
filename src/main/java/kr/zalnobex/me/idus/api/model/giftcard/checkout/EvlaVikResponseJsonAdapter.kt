/*
 * Reads and writes EvlaVikResponse as JSON through Moshi. Seven keys map to seven nullable
 * properties. fromJson reads them in any order through delegate adapters held in fields, leaving
 * unseen ones null. toJson writes all seven back in a fixed order. The delegates are looked up
 * once when the adapter is built, and one List<Notice> delegate is shared by two keys.
 */
package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.checkout.PaymentMethod
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.MessageCard

/**
 * JSON Adapter implementations of [EvlaVikResponse] by [Moshi]
 */
class EvlaVikResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EvlaVikResponse>() {
    /**
     * Positions here must match the when cases in fromJson. Index 4 is notice_info and index 6 is
     * notice_link; both decode as lists of Notice.
     */
    val options = JsonReader.Options.of(
        "user_info",
        "payment_info",
        "gift_card",
        "notice_gift_card",
        "notice_info",
        "gift_message_card",
        "notice_link"
    )
    /**
     * Each delegate lookup runs in the constructor, so creating this adapter fails at once if
     * Moshi has no adapter for one of these types.
     */
    val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java, emptySet(), "userInfo")
    val paymentMethodsAdapter: JsonAdapter<List<PaymentMethod>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PaymentMethod::class.java
        ), emptySet(), "paymentMethods"
    )
    val priceListAdapter: JsonAdapter<List<GiftCardPriceItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            GiftCardPriceItem::class.java
        ), emptySet(), "priceList"
    )
    val giftCardNoticeAdapter: JsonAdapter<Notice> = moshi.adapter(
        Notice::class.java,
        emptySet(), "giftCardNotice"
    )
    /**
     * Used for both notice_info and notice_link because both hold List<Notice>.
     */
    val noticeListAdapter: JsonAdapter<List<Notice>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, Notice::class.java
        ), emptySet(), "noticeList"
    )
    val briviBexListAdapter: JsonAdapter<List<MessageCard>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, MessageCard::class.java
        ), emptySet(), "briviBexList"
    )

    /**
     * Even an empty object produces a response; every property then stays null.
     */
    override fun fromJson(reader: JsonReader): EvlaVikResponse {
        reader.beginObject()

        var userInfo: UserInfo? = null
        var paymentMethods: List<PaymentMethod>? = null
        var priceList: List<GiftCardPriceItem>? = null
        var giftCardNotice: Notice? = null
        var noticeList: List<Notice>? = null
        var briviBexList: List<MessageCard>? = null
        var linkedNoticeList: List<Notice>? = null

        // A duplicated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userInfo = userInfoAdapter.fromJson(reader)
                1 -> paymentMethods = paymentMethodsAdapter.fromJson(reader)
                2 -> priceList = priceListAdapter.fromJson(reader)
                3 -> giftCardNotice = giftCardNoticeAdapter.fromJson(reader)
                4 -> noticeList = noticeListAdapter.fromJson(reader)
                5 -> briviBexList = briviBexListAdapter.fromJson(reader)
                // Uses the same delegate as case 4, so notice_link and notice_info decode
                // identically but land in separate properties.
                6 -> linkedNoticeList = noticeListAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, both its name and its value are consumed so the loop can
                    // go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // No property is required, so nothing is checked before construction.
        return EvlaVikResponse(
            userInfo,
            paymentMethods,
            priceList,
            giftCardNotice,
            noticeList,
            briviBexList,
            linkedNoticeList
        )
    }

    override fun toJson(writer: JsonWriter, value: EvlaVikResponse?) {
        // A null response is rejected; callers that want null output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("user_info")
        userInfoAdapter.toJson(writer, value.userInfo)
        writer.name("payment_info")
        paymentMethodsAdapter.toJson(writer, value.paymentMethods)
        writer.name("gift_card")
        priceListAdapter.toJson(writer, value.priceList)
        writer.name("notice_gift_card")
        giftCardNoticeAdapter.toJson(writer, value.giftCardNotice)
        writer.name("notice_info")
        noticeListAdapter.toJson(writer, value.noticeList)
        writer.name("gift_message_card")
        briviBexListAdapter.toJson(writer, value.briviBexList)
        writer.name("notice_link")
        // The shared List<Notice> delegate writes linkedNoticeList under notice_link, mirroring
        // case 6 in fromJson.
        noticeListAdapter.toJson(writer, value.linkedNoticeList)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EvlaVikResponse)"
    }
}
