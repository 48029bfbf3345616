/*
 * Converts SelectedCoupon to and from JSON with Moshi. Every field is nullable, so fromJson never
 * fails for a missing or null key: it fills what it finds and leaves the rest null. toJson writes
 * the three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelectedCouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectedCoupon>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "coupon_id",
        "coupon_user_id",
        "discount_price"
    )
    /**
     * Serves both coupon_id and coupon_user_id, the two String fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * Uses the boxed Double type so a JSON null for discount_price reads as null instead of
     * failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "priceDiscount")

    override fun fromJson(reader: JsonReader): SelectedCoupon {
        var id: String? = null
        var couponUserId: String? = null
        var priceDiscount: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is coupon_id, which maps to the property id, not couponId.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> couponUserId = stringAdapter.fromJson(reader)
                2 -> priceDiscount = doubleAdapter.fromJson(reader)
                -1 -> {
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
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("coupon_user_id")
        stringAdapter.toJson(writer, value.couponUserId)
        writer.name("discount_price")
        doubleAdapter.toJson(writer, value.priceDiscount)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 equals 21 for the prefix, 14 for SelectedCoupon and 1 for the parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("SelectedCoupon").append(')')
        }
    }
}
