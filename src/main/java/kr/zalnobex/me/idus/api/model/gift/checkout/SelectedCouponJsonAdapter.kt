/*
 * Converts SelectedCoupon to and from a JSON object with the keys coupon_id, coupon_user_id and
 * discount_price. fromJson accepts the keys in any order and maps them through options to indices.
 * It fills locals that start as null, so a missing or null key yields a null property, and it
 * skips unknown keys along with their values. toJson always writes all three keys in a fixed
 * order.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class SelectedCouponJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedCoupon>() {
    /**
     * The index order here must match the 0, 1 and 2 branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("coupon_id", "coupon_user_id", "discount_price")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "priceDiscount")

    override fun fromJson(reader: JsonReader): SelectedCoupon {
        var id: String? = null
        var couponUserId: String? = null
        var priceDiscount: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> couponUserId = nullableStringAdapter.fromJson(reader)
                2 -> priceDiscount = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SelectedCoupon(id, couponUserId, priceDiscount)
    }

    override fun toJson(writer: JsonWriter, value: SelectedCoupon?) {
        // Only non-null values are accepted; wrap the adapter with nullSafe() for nullable fields.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        nullableStringAdapter.toJson(writer, value.couponId)
        writer.name("coupon_user_id")
        nullableStringAdapter.toJson(writer, value.couponUserId)
        writer.name("discount_price")
        nullableDoubleAdapter.toJson(writer, value.discountPrice)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(SelectedCoupon)")
        return sb.toString()
    }
}
