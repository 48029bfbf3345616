/*
 * Converts ValidationArtistCoupon to and from JSON. fromJson reads each known key with a string,
 * long or string-list adapter and rejects an explicit null at once. After the object closes, it
 * rejects any key that never appeared, so every field is required. toJson writes all five keys in
 * the options order.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import rf.JsonWriter
import rf.Types

import sf.Util

class ValidationArtistCouponJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ValidationArtistCoupon>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coupon_id", "coupon_user_id",
            "discount_price", "artist_uuid", "product_items")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "couponId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "discountPrice")
    /**
     * Built for List<String> as a parameterized type so the element type reaches the adapter
     * lookup.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "productUuids")

    override fun fromJson(reader: JsonReader): ValidationArtistCoupon {
        var couponId: String? = null
        var couponUserId: String? = null
        // Held as Long? only so that an absent discount_price can be told apart from 0 after the
        // loop.
        var discountPrice: Long? = null
        var artistUuid: String? = null
        var productUuids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with value null fails here through unexpectedNull, before later
                // keys are read.
                0 -> couponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId",
                        "coupon_id", reader)
                1 -> couponUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponUserId",
                        "coupon_user_id", reader)
                2 -> discountPrice = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountPrice",
                        "discount_price", reader)
                3 -> artistUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artistUuid",
                        "artist_uuid", reader)
                4 -> productUuids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productUuids", "product_items", reader)
                -1 -> {
                    // Skipping both name and value keeps the reader on the next key for unknown
                    // fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments run in written order, so with {"coupon_id":"c1"} the first missing one,
        // coupon_user_id, is the one reported by missingProperty; a repeated key would already
        // have kept its last value.
        return ValidationArtistCoupon(
                couponId = couponId ?: throw Util.missingProperty("couponId", "coupon_id", reader),
                couponUserId = couponUserId ?: throw Util.missingProperty("couponUserId", "coupon_user_id", reader),
                discountPrice = discountPrice ?: throw Util.missingProperty("discountPrice",
                        "discount_price", reader),
                artistUuid = artistUuid ?: throw Util.missingProperty("artistUuid", "artist_uuid", reader),
                productUuids = productUuids ?: throw Util.missingProperty("productUuids",
                        "product_items", reader)
        )
    }

    /**
     * Null is refused outright; the message points callers to nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: ValidationArtistCoupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        stringAdapter.toJson(writer, value_.couponId)
        writer.name("coupon_user_id")
        stringAdapter.toJson(writer, value_.couponUserId)
        writer.name("discount_price")
        longAdapter.toJson(writer, value_.discountPrice)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value_.artistUuid)
        writer.name("product_items")
        listOfStringAdapter.toJson(writer, value_.productUuids)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("ValidationArtistCoupon").append(')') }
    }
}
