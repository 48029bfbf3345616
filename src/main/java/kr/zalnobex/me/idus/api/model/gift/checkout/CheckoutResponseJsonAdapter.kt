/*
 * Converts CheckoutResponse to and from JSON. One adapter per property is fetched from Moshi at
 * construction and reused. fromJson matches each key to its index in options and sends the value
 * to that adapter. toJson writes the ten keys in the same order. The nested types are read and
 * written by whatever adapters Moshi supplies for them, and no property is required.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.checkout.PaymentMethod
import kr.zalnobex.me.idus.api.model.checkout.PriceInfoDisplay
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.MessageCard
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Notice
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Price
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.UserInfo

class CheckoutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutResponse>() {

    /**
     * Positions 0 to 9 here are the numbers matched in fromJson's when. To add a key, append it
     * here and add a matching branch; inserting it in the middle shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_info",
        "order_product_info",
        "idus_info",
        "payment_info",
        "price_info",
        "price_info_display",
        "cta_discount_title",
        "notice_info",
        "notice_gift",
        "gift_message_card_info"
    )

    /**
     * Each adapter is resolved once, when this adapter is built, so a type Moshi cannot handle
     * fails at construction rather than on the first read.
     */
    private val userInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java, emptySet(), "userInfo")

    /**
     * newParameterizedType builds List<OrderInformation>, so Moshi decodes each element as
     * OrderInformation rather than returning a raw List. The other list adapters below are built
     * the same way.
     */
    private val orderProductInfoAdapter = moshi.adapter<List<OrderInformation>?>(
        Types.newParameterizedType(List::class.java, OrderInformation::class.java),
        emptySet(),
        "orderProductInfo"
    )

    private val idusInfoAdapter = moshi.adapter<IdusInfo?>(IdusInfo::class.java, emptySet(), "idusInfo")

    private val paymentMethodsAdapter = moshi.adapter<List<PaymentMethod>?>(
        Types.newParameterizedType(List::class.java, PaymentMethod::class.java),
        emptySet(),
        "paymentMethods"
    )

    private val priceInfoAdapter = moshi.adapter<Price?>(Price::class.java, emptySet(), "priceInfo")

    private val priceInfoDisplayAdapter = moshi.adapter<List<PriceInfoDisplay>?>(
        Types.newParameterizedType(List::class.java, PriceInfoDisplay::class.java),
        emptySet(),
        "priceInfoDisplay"
    )

    private val priceDiscountTitleAdapter = moshi.adapter<List<DecoratedString>?>(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(),
        "priceDiscountTitle"
    )

    private val noticeInfoAdapter = moshi.adapter<List<Notice>?>(
        Types.newParameterizedType(List::class.java, Notice::class.java),
        emptySet(),
        "noticeInfo"
    )

    /**
     * This is a single Notice, unlike noticeInfo, which is a list of them.
     */
    private val noticeGiftAdapter = moshi.adapter<Notice?>(Notice::class.java, emptySet(), "noticeGift")

    /**
     * This reads the MessageCard list under the gift_message_card_info key.
     */
    private val briviBexListAdapter = moshi.adapter<List<MessageCard>?>(
        Types.newParameterizedType(List::class.java, MessageCard::class.java),
        emptySet(),
        "briviBexList"
    )

    /**
     * A null return from any delegate adapter is kept as-is, because every property is nullable.
     */
    override fun fromJson(reader: JsonReader): CheckoutResponse {
        reader.beginObject()

        var userInfo: UserInfo? = null
        var orderProductInfo: List<OrderInformation>? = null
        var idusInfo: IdusInfo? = null
        var paymentMethods: List<PaymentMethod>? = null
        var priceInfo: Price? = null
        var priceInfoDisplay: List<PriceInfoDisplay>? = null
        var priceDiscountTitle: List<DecoratedString>? = null
        var noticeInfo: List<Notice>? = null
        var noticeGift: Notice? = null
        var briviBexList: List<MessageCard>? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and a missing
        // key leaves its local at null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value of an unknown key keeps the reader
                    // lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> userInfo = userInfoAdapter.fromJson(reader)
                1 -> orderProductInfo = orderProductInfoAdapter.fromJson(reader)
                2 -> idusInfo = idusInfoAdapter.fromJson(reader)
                3 -> paymentMethods = paymentMethodsAdapter.fromJson(reader)
                4 -> priceInfo = priceInfoAdapter.fromJson(reader)
                5 -> priceInfoDisplay = priceInfoDisplayAdapter.fromJson(reader)
                6 -> priceDiscountTitle = priceDiscountTitleAdapter.fromJson(reader)
                7 -> noticeInfo = noticeInfoAdapter.fromJson(reader)
                8 -> noticeGift = noticeGiftAdapter.fromJson(reader)
                9 -> briviBexList = briviBexListAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Named arguments make the order here independent of the constructor's parameter order, so
        // the two can differ safely.
        return CheckoutResponse(
            userInfo = userInfo,
            orderProductInfo = orderProductInfo,
            idusInfo = idusInfo,
            paymentMethods = paymentMethods,
            priceInfo = priceInfo,
            priceInfoDisplay = priceInfoDisplay,
            noticeInfo = noticeInfo,
            noticeGift = noticeGift,
            priceDiscountTitle = priceDiscountTitle,
            briviBexList = briviBexList
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutResponse?) {
        // A null response is rejected rather than written; callers must wrap the adapter with
        // nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Keys are written in the same order as options, one name before each delegated value, and
        // null properties are passed to their adapters as well.
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value.userInfo)
        writer.name("order_product_info")
        orderProductInfoAdapter.toJson(writer, value.orderProductInfo)
        writer.name("idus_info")
        idusInfoAdapter.toJson(writer, value.idusInfo)
        writer.name("payment_info")
        paymentMethodsAdapter.toJson(writer, value.paymentMethods)
        writer.name("price_info")
        priceInfoAdapter.toJson(writer, value.priceInfo)
        writer.name("price_info_display")
        priceInfoDisplayAdapter.toJson(writer, value.priceInfoDisplay)
        writer.name("cta_discount_title")
        priceDiscountTitleAdapter.toJson(writer, value.priceDiscountTitle)
        writer.name("notice_info")
        noticeInfoAdapter.toJson(writer, value.noticeInfo)
        writer.name("notice_gift")
        noticeGiftAdapter.toJson(writer, value.noticeGift)
        writer.name("gift_message_card_info")
        briviBexListAdapter.toJson(writer, value.briviBexList)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapter and its type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckoutResponse)"
    }
}
