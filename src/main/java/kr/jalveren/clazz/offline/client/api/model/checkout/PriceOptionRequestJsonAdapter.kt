/*
 * Converts PriceOptionRequest to and from a JSON object with five optional keys, handing each
 * nested object to the adapter Moshi supplies for its type. fromJson walks the object in any key
 * order, keeps the last value seen for a repeated key and skips unknown ones. Absent keys leave
 * their field null, with no missing-property check. toJson writes all five names in a fixed order.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.clazz.offline.client.api.model.payment.CouponInfo
import kr.jalveren.clazz.offline.client.api.model.payment.PointInfo
import kr.jalveren.clazz.offline.client.api.model.payment.ReserveInfo

class PriceOptionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriceOptionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cart_id", "reserve_info",
            "coupon_info", "point_info", "payment_info")

    /**
     * javaObjectType asks for the boxed Integer adapter, which reads and writes JSON null; the
     * primitive Int adapter would not.
     */
    private val cartIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cartId")

    private val reserveInfoAdapter: JsonAdapter<ReserveInfo?> =
            moshi.adapter(ReserveInfo::class.java, emptySet(), "reserveInfo")

    private val couponInfoAdapter: JsonAdapter<CouponInfo?> =
            moshi.adapter(CouponInfo::class.java, emptySet(), "couponInfo")

    private val pointInfoAdapter: JsonAdapter<PointInfo?> =
            moshi.adapter(PointInfo::class.java, emptySet(), "pointInfo")

    private val paymentInfoAdapter: JsonAdapter<PaymentInfo?> =
            moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

    override fun fromJson(reader: JsonReader): PriceOptionRequest {
        var cartId: Int? = null
        var reserveInfo: ReserveInfo? = null
        var couponInfo: CouponInfo? = null
        var pointInfo: PointInfo? = null
        var paymentInfo: PaymentInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unlike the required-field adapters, no null checks follow these reads, so
                // whatever each adapter returns is stored as is, null included.
                0 -> cartId = this.cartIdAdapter.fromJson(reader)
                1 -> reserveInfo = this.reserveInfoAdapter.fromJson(reader)
                2 -> couponInfo = this.couponInfoAdapter.fromJson(reader)
                3 -> pointInfo = this.pointInfoAdapter.fromJson(reader)
                4 -> paymentInfo = this.paymentInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields a PriceOptionRequest with all five fields null.
        return PriceOptionRequest(
            cartId = cartId,
            reserveInfo = reserveInfo,
            couponInfo = couponInfo,
            pointInfo = pointInfo,
            paymentInfo = paymentInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: PriceOptionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cart_id")
        // For a null cartId the boxed adapter writes null, and JsonWriter drops that name and
        // value pair unless serializeNulls is on.
        this.cartIdAdapter.toJson(writer, value.cartId)
        writer.name("reserve_info")
        this.reserveInfoAdapter.toJson(writer, value.reserveInfo)
        writer.name("coupon_info")
        this.couponInfoAdapter.toJson(writer, value.couponInfo)
        writer.name("point_info")
        this.pointInfoAdapter.toJson(writer, value.pointInfo)
        writer.name("payment_info")
        this.paymentInfoAdapter.toJson(writer, value.paymentInfo)
        writer.endObject()
    }

    /**
     * Capacity 40 equals 21 prefix characters, 18 for PriceOptionRequest and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PriceOptionRequest").append(')') }
}
