/*
 * Reads and writes `PaymentRequest` by delegating each nested object to the adapter Moshi supplies
 * for its type. Errors raised by those adapters, such as a `coupon_info` missing a required key,
 * propagate out of this `fromJson`. All five fields are nullable, so an absent key just leaves
 * null and nothing is required. `toJson` writes all five keys in a fixed order, passing null
 * values on to the nested adapters.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

@Suppress("DEPRECATION")
class PaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentRequest>() {

    private val options = JsonReader.Options.of(
        "cart_id",
        "reserve_info",
        "coupon_info",
        "point_info",
        "payment_info"
    )

    /**
     * The boxed Integer type allows `cart_id` to be null.
     */
    private val nullableIntAdapter = moshi.adapter<Int>(Int::class.javaObjectType, kotlin.collections.emptySet(), "cartId")
    /**
     * The nested adapters are obtained once, at construction, so Moshi must already be able to
     * build adapters for these types when this adapter is created.
     */
    private val reserveInfoAdapter = moshi.adapter<ReserveInfo>(ReserveInfo::class.java, kotlin.collections.emptySet(), "reserveInfo")
    private val couponInfoAdapter = moshi.adapter<CouponInfo>(CouponInfo::class.java, kotlin.collections.emptySet(), "couponInfo")
    private val pointInfoAdapter = moshi.adapter<PointInfo>(PointInfo::class.java, kotlin.collections.emptySet(), "pointInfo")
    private val paymentInfoAdapter = moshi.adapter<PaymentInfo>(PaymentInfo::class.java, kotlin.collections.emptySet(), "paymentInfo")

    override fun fromJson(reader: JsonReader): PaymentRequest {
        var cartId: Int? = null
        var reserveInfo: ReserveInfo? = null
        var couponInfo: CouponInfo? = null
        var pointInfo: PointInfo? = null
        var paymentInfo: PaymentInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cartId = nullableIntAdapter.fromJson(reader)
                // Each nested adapter consumes its entire sub-object, which leaves the reader on
                // the next key of this object.
                1 -> reserveInfo = reserveInfoAdapter.fromJson(reader)
                2 -> couponInfo = couponInfoAdapter.fromJson(reader)
                3 -> pointInfo = pointInfoAdapter.fromJson(reader)
                4 -> paymentInfo = paymentInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so they must follow `PaymentRequest`'s parameter
        // order.
        return PaymentRequest(cartId, reserveInfo, couponInfo, pointInfo, paymentInfo)
    }

    override fun toJson(writer: JsonWriter, value: PaymentRequest?) {
        // A null value throws here instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cart_id")
        nullableIntAdapter.toJson(writer, value.cartId)
        writer.name("reserve_info")
        reserveInfoAdapter.toJson(writer, value.reserveInfo)
        writer.name("coupon_info")
        couponInfoAdapter.toJson(writer, value.couponInfo)
        writer.name("point_info")
        pointInfoAdapter.toJson(writer, value.pointInfo)
        writer.name("payment_info")
        paymentInfoAdapter.toJson(writer, value.paymentInfo)
        writer.endObject()
    }

    /**
     * 21 prefix characters plus 14 for `PaymentRequest` plus 1 for the parenthesis gives 36.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaymentRequest").append(')')
    }
}
