/*
 * Reads and writes `CouponInfo`, in which all three fields are required. A JSON null for a known
 * key throws as soon as it is read. A key that never appears throws only after the whole object is
 * consumed, so keys may come in any order. Unknown keys are skipped, and a repeated key keeps its
 * last value. `toJson` writes all three keys in a fixed order.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshiinternal.Util

@Suppress("DEPRECATION")
class CouponInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponInfo>() {

    private val options = JsonReader.Options.of(
        "idus_coupon_id",
        "idus_coupon_user_id",
        "discount_price"
    )

    /**
     * Requesting the primitive int type gives an adapter for non-null ints. This one adapter
     * serves both `id` and `couponUserId`.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "id")
    private val doubleAdapter = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "priceDiscount")

    override fun fromJson(reader: JsonReader): CouponInfo {
        // These locals start as null so that "never seen" can be told apart from a read value when
        // the constructor is called.
        var id: Int? = null
        var couponUserId: Int? = null
        var priceDiscount: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The elvis operator turns a null read into an error that names both the Kotlin
                // property and its JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "idus_coupon_id", reader)
                1 -> couponUserId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponUserId", "idus_coupon_user_id", reader)
                2 -> priceDiscount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceDiscount", "discount_price", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only here, after the loop. For example,
        // `{"idus_coupon_id":1,"discount_price":500.0}` reaches this point and throws for
        // `couponUserId`.
        return CouponInfo(
            id = id ?: throw Util.missingProperty("id", "idus_coupon_id", reader),
            couponUserId = couponUserId ?: throw Util.missingProperty("couponUserId", "idus_coupon_user_id", reader),
            priceDiscount = priceDiscount ?: throw Util.missingProperty("priceDiscount", "discount_price", reader)
        )
    }

    /**
     * A null value throws here instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CouponInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idus_coupon_id")
        intAdapter.toJson(writer, value.id)
        writer.name("idus_coupon_user_id")
        intAdapter.toJson(writer, value.couponUserId)
        writer.name("discount_price")
        doubleAdapter.toJson(writer, value.priceDiscount)
        writer.endObject()
    }

    /**
     * 21 prefix characters plus 10 for `CouponInfo` plus 1 for the parenthesis gives the 32
     * reserved.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CouponInfo").append(')')
    }
}
