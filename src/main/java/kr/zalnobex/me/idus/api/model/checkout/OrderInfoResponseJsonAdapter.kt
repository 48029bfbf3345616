/*
 * Maps OrderInfoResponse to and from a nine-key JSON object. The constructor asks Moshi for one
 * adapter per property, four of them list adapters, and every fromJson and toJson call reuses
 * these instances. fromJson walks the object once, uses selectName to route each key to its
 * adapter and holds the results in locals, then builds the response after endObject. Keys that
 * never appear stay null. toJson writes all nine keys in the options order, and passes each
 * property to its adapter whether it is null or not.
 */
package kr.zalnobex.me.idus.api.model.checkout

import kr.zalnobex.me.idus.v2.api.model.checkout.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.shipping.ShippingAddress
import kr.zalnobex.me.idus.v2.api.model.checkout.UserInfo

class OrderInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderInfoResponse>() {
    /**
     * Each key's index here is its branch number in fromJson; for example, price_info is 5 and
     * goes to priceInfoAdapter. Adding a key means appending it here and adding a branch, a local
     * and a constructor argument.
     */
    val options: JsonReader.Options = JsonReader.Options.of("user_info", "delivery_address",
            "order_product_info", "payment_info", "idus_info", "price_info", "cta_discount_title",
            "price_info_display", "notice_info")

    /**
     * The last argument is the property name, which Moshi uses in its error messages if the lookup
     * fails.
     */
    val userInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
            emptySet(), "userInfo")

    val shippingAddressAdapter: JsonAdapter<ShippingAddress?> =
        moshi.adapter(ShippingAddress::class.java,
            emptySet(), "shippingAddress")

    val orderItemsAdapter: JsonAdapter<List<ProductInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductInfo::class.java),
            emptySet(), "orderItems")

    val paymentsAdapter: JsonAdapter<List<PaymentInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentInfo::class.java),
            emptySet(), "payments")

    val discountInfoAdapter: JsonAdapter<DiscountInfo?> =
        moshi.adapter(DiscountInfo::class.java,
            emptySet(), "discountInfo")

    val priceInfoAdapter: JsonAdapter<PriceInfo?> = moshi.adapter(PriceInfo::class.java,
            emptySet(), "priceInfo")

    val priceDiscountTitleAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(), "priceDiscountTitle")

    val priceInfoDisplayAdapter: JsonAdapter<List<PriceInfoDisplay>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PriceInfoDisplay::class.java),
            emptySet(), "priceInfoDisplay")

    val noticeInfoAdapter: JsonAdapter<List<NoticeInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, NoticeInfo::class.java),
            emptySet(), "noticeInfo")

    override fun fromJson(reader: JsonReader): OrderInfoResponse {
        var userInfo: UserInfo? = null
        var shippingAddress: ShippingAddress? = null
        var orderItems: List<ProductInfo>? = null
        var payments: List<PaymentInfo>? = null
        var discountInfo: DiscountInfo? = null
        var priceInfo: PriceInfo? = null
        var priceDiscountTitle: List<DecoratedString>? = null
        var priceInfoDisplay: List<PriceInfoDisplay>? = null
        var noticeInfo: List<NoticeInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys that match nothing fall to -1. Each branch assigns rather than merges, so a key
            // repeated in the input keeps only its last value.
            when (reader.selectName(options)) {
                0 -> userInfo = userInfoAdapter.fromJson(reader)
                1 -> shippingAddress = shippingAddressAdapter.fromJson(reader)
                2 -> orderItems = orderItemsAdapter.fromJson(reader)
                3 -> payments = paymentsAdapter.fromJson(reader)
                4 -> discountInfo = discountInfoAdapter.fromJson(reader)
                5 -> priceInfo = priceInfoAdapter.fromJson(reader)
                6 -> priceDiscountTitle = priceDiscountTitleAdapter.fromJson(reader)
                7 -> priceInfoDisplay = priceInfoDisplayAdapter.fromJson(reader)
                8 -> noticeInfo = noticeInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderInfoResponse(
                userInfo = userInfo,
                shippingAddress = shippingAddress,
                orderItems = orderItems,
                payments = payments,
                discountInfo = discountInfo,
                priceInfo = priceInfo,
                priceDiscountTitle = priceDiscountTitle,
                priceInfoDisplay = priceInfoDisplay,
                noticeInfo = noticeInfo
        )
    }

    /**
     * A null property is passed to its adapter rather than omitted here, so whether the key
     * appears with a null value depends on that adapter and on the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value_: OrderInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("delivery_address")
        shippingAddressAdapter.toJson(writer, value_.shippingAddress)
        writer.name("order_product_info")
        orderItemsAdapter.toJson(writer, value_.orderItems)
        writer.name("payment_info")
        paymentsAdapter.toJson(writer, value_.payments)
        writer.name("idus_info")
        discountInfoAdapter.toJson(writer, value_.discountInfo)
        writer.name("price_info")
        priceInfoAdapter.toJson(writer, value_.priceInfo)
        writer.name("cta_discount_title")
        priceDiscountTitleAdapter.toJson(writer, value_.priceDiscountTitle)
        writer.name("price_info_display")
        priceInfoDisplayAdapter.toJson(writer, value_.priceInfoDisplay)
        writer.name("notice_info")
        noticeInfoAdapter.toJson(writer, value_.noticeInfo)
        writer.endObject()
    }

    /**
     * The capacity is 39: 21 prefix characters, 17 for OrderInfoResponse and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrderInfoResponse").append(')')
    }
}
