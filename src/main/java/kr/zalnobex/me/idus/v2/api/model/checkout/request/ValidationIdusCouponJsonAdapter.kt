/*
 * Converts ValidationIdusCoupon to and from JSON with a single string adapter shared by both
 * fields. fromJson fails on an explicit null during the loop and on a missing key after endObject.
 * toJson writes coupon_id and then coupon_user_id.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import rf.JsonWriter

import sf.Util

class ValidationIdusCouponJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ValidationIdusCoupon>() {
    /**
     * Position here is the when branch index in fromJson: 0 for coupon_id, 1 for coupon_user_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coupon_id", "coupon_user_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "couponId")

    override fun fromJson(reader: JsonReader): ValidationIdusCoupon {
        var couponId: String? = null
        var couponUserId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> couponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId",
                        "coupon_id", reader)
                1 -> couponUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponUserId",
                        "coupon_user_id", reader)
                -1 -> {
                    // Any other key, such as an extra field in the payload, is consumed whole and
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"coupon_id":"c1"} the loop ends with couponUserId still null, so missingProperty
        // throws for coupon_user_id.
        return ValidationIdusCoupon(
                couponId = couponId ?: throw Util.missingProperty("couponId", "coupon_id", reader),
                couponUserId = couponUserId ?: throw Util.missingProperty("couponUserId",
                        "coupon_user_id", reader)
        )
    }

    /**
     * Null top-level values are refused instead of written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ValidationIdusCoupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        stringAdapter.toJson(writer, value_.couponId)
        writer.name("coupon_user_id")
        stringAdapter.toJson(writer, value_.couponUserId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("ValidationIdusCoupon").append(')') }
    }
}
