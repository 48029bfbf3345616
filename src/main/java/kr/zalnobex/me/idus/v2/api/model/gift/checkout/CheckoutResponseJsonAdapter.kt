/*
 * Reads and writes CheckoutResponse as a JSON object holding eight optional sections. Each section
 * has its own adapter, obtained once from Moshi at construction; list sections use parameterized
 * List types, so Moshi supplies a list adapter that decodes each element with that element type's
 * adapter. fromJson collects the sections in locals, skips keys it does not know, and builds the
 * response only after the whole object has been consumed. toJson writes all eight keys in the same
 * order as the options list.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kotlin.collections.emptySet

class CheckoutResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutResponse>() {
    /**
     * The index of each name is what selectName returns and what the when branches in fromJson
     * match, from 0 for "user_info" to 7 for "gift_message_card_info", so this order and those
     * numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_info", "order_product_info",
        "idus_info", "payment_info", "price_info", "notice_info", "notice_gift",
        "gift_message_card_info")
    private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter<UserInfo?>(UserInfo::class.java,
        emptySet(), "userInfo")
    /**
     * Types.newParameterizedType builds the runtime type List<OrderInformation>, so the element
     * type survives erasure and each array item is decoded as an OrderInformation.
     */
    private val nullableListOrderInformationAdapter: JsonAdapter<List<OrderInformation>?> =
        moshi.adapter<List<OrderInformation>?>(Types.newParameterizedType(List::class.java,
            OrderInformation::class.java), emptySet(), "orderProductInfo")
    private val nullableIdusInfoAdapter: JsonAdapter<IdusInfo?> = moshi.adapter<IdusInfo?>(IdusInfo::class.java,
        emptySet(), "idusInfo")
    /**
     * The element type is named by its full path because the PaymentMethod used here lives in
     * another package.
     */
    private val nullableListPaymentMethodAdapter: JsonAdapter<List<kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod>?> =
        moshi.adapter<List<kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod>?>(Types.newParameterizedType(List::class.java,
            kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod::class.java), emptySet(), "paymentMethods")
    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter<Price?>(Price::class.java, 
        emptySet(), "priceInfo")
    private val nullableListNoticeAdapter: JsonAdapter<List<Notice>?> = moshi.adapter<List<Notice>?>(Types.newParameterizedType(List::class.java, 
            Notice::class.java), emptySet(), "noticeInfo")
    private val nullableNoticeAdapter: JsonAdapter<Notice?> = moshi.adapter<Notice?>(Notice::class.java, 
        emptySet(), "noticeGift")
    /**
     * Adapter for the "gift_message_card_info" array, which ends up in briviBexList.
     */
    private val nullableListMessageCardAdapter: JsonAdapter<List<MessageCard>?> =
        moshi.adapter<List<MessageCard>?>(Types.newParameterizedType(List::class.java,
            MessageCard::class.java), emptySet(), "briviBexList")

    override fun fromJson(reader: JsonReader): CheckoutResponse {
        var userInfo: UserInfo? = null
        var orderProductInfo: List<OrderInformation>? = null
        var idusInfo: IdusInfo? = null
        // This local is named after the JSON key but is passed to the paymentMethods property when
        // the response is built.
        var paymentInfo: List<kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod>? = null
        var priceInfo: Price? = null
        var noticeInfo: List<Notice>? = null
        var noticeGift: Notice? = null
        var briviBexInfo: List<MessageCard>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch just reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> userInfo = nullableUserInfoAdapter.fromJson(reader)
                1 -> orderProductInfo = nullableListOrderInformationAdapter.fromJson(reader)
                2 -> idusInfo = nullableIdusInfoAdapter.fromJson(reader)
                3 -> paymentInfo = nullableListPaymentMethodAdapter.fromJson(reader)
                4 -> priceInfo = nullablePriceAdapter.fromJson(reader)
                5 -> noticeInfo = nullableListNoticeAdapter.fromJson(reader)
                6 -> noticeGift = nullableNoticeAdapter.fromJson(reader)
                7 -> briviBexInfo = nullableListMessageCardAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the unmatched key and its value, nested content included,
                    // keeps the reader lined up at the next key, so unknown sections added to the
                    // payload do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Sections that never appeared or were JSON null are passed through as null.
        return CheckoutResponse(
            userInfo = userInfo,
            orderProductInfo = orderProductInfo,
            idusInfo = idusInfo,
            paymentMethods = paymentInfo,
            priceInfo = priceInfo,
            noticeInfo = noticeInfo,
            noticeGift = noticeGift,
            briviBexList = briviBexInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutResponse?) {
        // Only the whole response must be non-null; each null section is handed to its nullable
        // adapter, and the writer's serializeNulls setting decides whether that key appears.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_info")
        nullableUserInfoAdapter.toJson(writer, value.userInfo)
        writer.name("order_product_info")
        nullableListOrderInformationAdapter.toJson(writer, value.orderProductInfo)
        writer.name("idus_info")
        nullableIdusInfoAdapter.toJson(writer, value.idusInfo)
        writer.name("payment_info")
        nullableListPaymentMethodAdapter.toJson(writer, value.paymentMethods)
        writer.name("price_info")
        nullablePriceAdapter.toJson(writer, value.priceInfo)
        writer.name("notice_info")
        nullableListNoticeAdapter.toJson(writer, value.noticeInfo)
        writer.name("notice_gift")
        nullableNoticeAdapter.toJson(writer, value.noticeGift)
        writer.name("gift_message_card_info")
        nullableListMessageCardAdapter.toJson(writer, value.briviBexList)
        writer.endObject()
    }

    /**
     * 38 is 21 for "GeneratedJsonAdapter(", 16 for "CheckoutResponse" and 1 for ')'.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CheckoutResponse").append(')')
    }
}
