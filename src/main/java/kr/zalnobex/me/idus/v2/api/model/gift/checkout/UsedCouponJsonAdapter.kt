/*
 * Converts UsedCoupon to and from JSON with Moshi. Both ids are required: fromJson throws if
 * either key holds null or never appears, and toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsedCouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UsedCoupon>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "coupon_id",
        "coupon_user_id"
    )
    /**
     * A single primitive Int adapter reads and writes both coupon_id and coupon_user_id.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "couponId")

    override fun fromJson(reader: JsonReader): UsedCoupon {
        var couponId: Int? = null
        var couponUserId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once with unexpectedNull; an absent key is caught only
                // after the loop.
                0 -> couponId = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId", "coupon_id", reader)
                1 -> couponUserId = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponUserId", "coupon_user_id", reader)
                -1 -> {
                    // Unrecognised keys are skipped, name then value, leaving the reader at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"coupon_id": 5} ends the loop with couponUserId still null and throws
        // missingProperty for coupon_user_id.
        return UsedCoupon(
            couponId = couponId ?: throw Util.missingProperty("couponId", "coupon_id", reader),
            couponUserId = couponUserId ?: throw Util.missingProperty("couponUserId", "coupon_user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UsedCoupon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        integerAdapter.toJson(writer, value.couponId)
        writer.name("coupon_user_id")
        integerAdapter.toJson(writer, value.couponUserId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 is 21 prefix characters, 10 for UsedCoupon and 1 for the parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("UsedCoupon").append(')')
        }
    }
}
