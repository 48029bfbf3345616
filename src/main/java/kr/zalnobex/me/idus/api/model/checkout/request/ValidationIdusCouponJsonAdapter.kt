/*
 * Converts ValidationIdusCoupon to and from a two-key JSON object. A null value is rejected as
 * soon as it is read, a missing key once the object is closed, and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.checkout.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

class ValidationIdusCouponJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationIdusCoupon>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coupon_id", "coupon_user_id")

    /**
     * Shared by both fields, which are plain strings, for reading and writing.
     */
    private val couponIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "couponId")

    override fun toString(): String = "GeneratedJsonAdapter(ValidationIdusCoupon)"

    override fun fromJson(reader: JsonReader): ValidationIdusCoupon {
        var couponId: String? = null
        var couponUserId: String? = null
        reader.beginObject()
        // A later duplicate of a key overwrites the earlier value; branches 0 and 1 follow the key
        // order in options.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    couponId = couponIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("couponId", "coupon_id", reader)
                }
                1 -> {
                    couponUserId = couponIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("couponUserId", "coupon_user_id", reader)
                }
            }
        }
        reader.endObject()
        // couponId is checked before couponUserId, so an empty object {} reports coupon_id as
        // missing.
        return ValidationIdusCoupon(
            couponId = couponId ?:
                    throw Util.missingProperty("couponId", "coupon_id", reader),
            couponUserId = couponUserId ?:
                    throw Util.missingProperty("couponUserId", "coupon_user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidationIdusCoupon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, coupon_id first.
        writer.beginObject()
        writer.name("coupon_id")
        couponIdAdapter.toJson(writer, value.couponId)
        writer.name("coupon_user_id")
        couponIdAdapter.toJson(writer, value.couponUserId)
        writer.endObject()
    }
}
