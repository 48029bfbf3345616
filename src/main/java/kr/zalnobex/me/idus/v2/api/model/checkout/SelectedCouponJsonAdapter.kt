/*
 * Converts SelectedCoupon to and from a JSON object keyed coupon_id, coupon_user_id and
 * discount_price. The two ids share one nullable string adapter, and the amount uses a boxed
 * double adapter. fromJson accepts the keys in any order, and toJson writes them in that fixed
 * order.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter

class SelectedCouponJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedCoupon>() {

    /**
     * Indexes 0 and 1 both go to the string adapter and index 2 to the double adapter, so any
     * reorder here must be mirrored in fromJson.
     */
    private val options = JsonReader.Options.of("coupon_id", "coupon_user_id", "discount_price")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "priceDiscount")

    override fun toString(): String {
        // 36 = 21 for the prefix, 14 for SelectedCoupon and 1 for the closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("SelectedCoupon")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SelectedCoupon {
        reader.beginObject()
        var id: String? = null
        var couponUserId: String? = null
        var priceDiscount: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> couponUserId = nullableStringAdapter.fromJson(reader)
                // A numeric discount_price such as 1500 decodes to 1500.0, while a JSON null or an
                // absent key leaves priceDiscount null.
                2 -> priceDiscount = nullableDoubleAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SelectedCoupon(
            id = id,
            couponUserId = couponUserId,
            priceDiscount = priceDiscount
        )
    }

    override fun toJson(writer: JsonWriter, value: SelectedCoupon?) {
        // Writing a null coupon needs the adapter wrapped with nullSafe(); without that, this
        // check rejects it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("coupon_user_id")
        nullableStringAdapter.toJson(writer, value.couponUserId)
        writer.name("discount_price")
        nullableDoubleAdapter.toJson(writer, value.priceDiscount)
        writer.endObject()
    }
}
