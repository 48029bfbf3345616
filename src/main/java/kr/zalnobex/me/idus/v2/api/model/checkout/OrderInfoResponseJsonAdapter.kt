/*
 * Converts OrderInfoResponse to and from JSON for Moshi, which finds it by the type name plus a
 * JsonAdapter suffix and passes in its Moshi instance. The constructor builds one adapter per
 * field type up front. fromJson matches each key against a fixed option table, hands the value to
 * that field's adapter and builds the object after the closing brace. toJson writes every field
 * under its key in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.v2.api.model.shipping.ShippingAddress

class OrderInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderInfoResponse>() {
    /**
     * selectName returns the position in this table: user_info is 0 and notice_info is 6.
     * Inserting a key shifts every later index, so the when branches in fromJson must move with
     * it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "user_info",
            "delivery_address",
            "order_product_info",
            "payment_info",
            "idus_info",
            "price_info",
            "notice_info",
        )

    private val userInfoAdapter: JsonAdapter<UserInfo?> =
        moshi.adapter(
            UserInfo::class.java,
            emptySet(),
            "userInfo",
        )

    private val shippingAddressAdapter: JsonAdapter<ShippingAddress?> =
        moshi.adapter(
            ShippingAddress::class.java,
            emptySet(),
            "shippingAddress",
        )

    /**
     * Types.newParameterizedType rebuilds List<ProductInfo> at runtime, since a class literal
     * alone loses the element type. Moshi answers with a list adapter that reads each element with
     * ProductInfo's adapter.
     */
    private val orderItemsAdapter: JsonAdapter<List<ProductInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductInfo::class.java,
            ),
            emptySet(),
            "orderItems",
        )

    private val paymentsAdapter: JsonAdapter<List<PaymentInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaymentInfo::class.java,
            ),
            emptySet(),
            "payments",
        )

    private val discountInfoAdapter: JsonAdapter<DiscountInfo?> =
        moshi.adapter(
            DiscountInfo::class.java,
            emptySet(),
            "discountInfo",
        )

    private val priceInfoAdapter: JsonAdapter<PriceInfo?> =
        moshi.adapter(
            PriceInfo::class.java,
            emptySet(),
            "priceInfo",
        )

    private val noticeInfoAdapter: JsonAdapter<List<NoticeInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NoticeInfo::class.java,
            ),
            emptySet(),
            "noticeInfo",
        )

    override fun fromJson(reader: JsonReader): OrderInfoResponse {
        // Every field starts as null, so a key missing from the input leaves that property null
        // rather than failing.
        var userInfo: UserInfo? = null
        var shippingAddress: ShippingAddress? = null
        var orderItems: List<ProductInfo>? = null
        var payments: List<PaymentInfo>? = null
        var discountInfo: DiscountInfo? = null
        var priceInfo: PriceInfo? = null
        var noticeInfo: List<NoticeInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                0 -> {
                    userInfo = userInfoAdapter.fromJson(reader)
                }
                1 -> {
                    shippingAddress = shippingAddressAdapter.fromJson(reader)
                }
                2 -> {
                    orderItems = orderItemsAdapter.fromJson(reader)
                }
                3 -> {
                    payments = paymentsAdapter.fromJson(reader)
                }
                4 -> {
                    discountInfo = discountInfoAdapter.fromJson(reader)
                }
                5 -> {
                    priceInfo = priceInfoAdapter.fromJson(reader)
                }
                6 -> {
                    noticeInfo = noticeInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value, nested objects included, must be skipped to keep the
                    // reader aligned.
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
            noticeInfo = noticeInfo,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderInfoResponse?,
    ) {
        // Only a null top-level value is refused here; null properties are passed on to their own
        // adapters.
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
        writer.name("notice_info")
        noticeInfoAdapter.toJson(writer, value_.noticeInfo)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 characters for the prefix, 17 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("OrderInfoResponse")
        append(')')
    }
}
