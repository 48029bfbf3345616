/*
 * Converts ValidationArtistCoupon to and from a JSON object. fromJson collects each known key into
 * a nullable local and skips unknown keys. It fails at once on a JSON null, or on a missing key
 * after the object ends. toJson writes all five keys in a fixed order using three shared adapters.
 */
package kr.zalnobex.me.idus.api.model.checkout.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import jsonutil.Util

class ValidationArtistCouponJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidationArtistCoupon>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("coupon_id", "coupon_user_id", "discount_price", "artist_uuid",
        "product_items")

    /**
     * One String adapter serves coupon_id, coupon_user_id and artist_uuid for both reading and
     * writing.
     */
    private val couponIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "couponId")

    private val discountPriceAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "discountPrice")

    /**
     * Parameterized as List<String> to match the productUuids field, which is stored under the
     * JSON key product_items.
     */
    private val productUuidsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
            "productUuids")

    override fun toString(): String = "GeneratedJsonAdapter(ValidationArtistCoupon)"

    override fun fromJson(reader: JsonReader): ValidationArtistCoupon {
        var couponId: String? = null
        var couponUserId: String? = null
        var discountPrice: Long? = null
        var artistUuid: String? = null
        var productUuids: List<String>? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one, since each branch only
        // assigns.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown name; the branch
            // numbers below follow that order.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    couponId = couponIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponId",
                            "coupon_id", reader)
                }
                1 -> {
                    couponUserId = couponIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("couponUserId", "coupon_user_id",
                                    reader)
                }
                2 -> {
                    discountPrice = discountPriceAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("discountPrice", "discount_price",
                                    reader)
                }
                3 -> {
                    artistUuid = couponIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("artistUuid", "artist_uuid", reader)
                }
                4 -> {
                    productUuids = productUuidsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("productUuids", "product_items",
                                    reader)
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in written order, so the first absent key in that order is
        // reported. For example, {"coupon_id":"a","discount_price":5} fails on coupon_user_id, not
        // artist_uuid.
        return ValidationArtistCoupon(couponId = couponId ?: throw Util.missingProperty("couponId",
            "coupon_id", reader),
                couponUserId = couponUserId ?: throw Util.missingProperty("couponUserId",
                    "coupon_user_id", reader),
                discountPrice = discountPrice ?: throw Util.missingProperty("discountPrice",
                    "discount_price", reader),
                artistUuid = artistUuid ?: throw Util.missingProperty("artistUuid", "artist_uuid",
                    reader),
                productUuids = productUuids ?: throw Util.missingProperty("productUuids",
                    "product_items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidationArtistCoupon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed whatever the input key order was; every field is non-null, so no
        // nulls are written.
        writer.beginObject()
        writer.name("coupon_id")
        couponIdAdapter.toJson(writer, value.couponId)
        writer.name("coupon_user_id")
        couponIdAdapter.toJson(writer, value.couponUserId)
        writer.name("discount_price")
        discountPriceAdapter.toJson(writer, value.discountPrice)
        writer.name("artist_uuid")
        couponIdAdapter.toJson(writer, value.artistUuid)
        writer.name("product_items")
        productUuidsAdapter.toJson(writer, value.productUuids)
        writer.endObject()
    }
}
