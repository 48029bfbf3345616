/*
 * Converts UsedCoupon to and from a JSON object with the keys coupon_id and coupon_user_id, both
 * read and written through one shared Int adapter. fromJson collects each key into a nullable
 * local, skips unknown keys, and builds the object only after endObject, so key order does not
 * matter. Both keys are required: a JSON null fails at once, while an absent key fails only after
 * the whole object is consumed.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UsedCouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UsedCoupon>() {

    /**
     * selectName returns the index into this list, so the 0 and 1 branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coupon_id",
        "coupon_user_id",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "couponId"
    )

    override fun fromJson(reader: JsonReader): UsedCoupon {
        var couponId: Int? = null
        var couponUserId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> couponId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "couponId",
                    "coupon_id",
                    reader
                )
                1 -> couponUserId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "couponUserId",
                    "coupon_user_id",
                    reader
                )
            }
        }
        reader.endObject()
        // For example {"coupon_id":3} ends the loop with couponUserId still null, so
        // missingProperty is thrown here.
        return UsedCoupon(
            couponId = couponId ?: throw missingProperty("couponId", "coupon_id", reader),
            couponUserId = couponUserId ?: throw missingProperty(
                "couponUserId",
                "coupon_user_id",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: UsedCoupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        intAdapter.toJson(writer, value_.couponId)
        writer.name("coupon_user_id")
        intAdapter.toJson(writer, value_.couponUserId)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("UsedCoupon").append(')')
    }
}
