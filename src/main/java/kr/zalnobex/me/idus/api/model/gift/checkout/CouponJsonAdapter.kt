/*
 * Converts Coupon to and from JSON objects with Moshi, sharing one field adapter among all
 * properties of the same type and nullability. fromJson collects values into nullable locals as
 * keys arrive and rejects an explicit null for any non-null property at once. After the object
 * closes, it reports the first required key that never appeared. Only when all eight required
 * values are present does it build the Coupon, while toJson writes all eleven keys in declaration
 * order.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshiutil.Util

class CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Coupon>() {
    /**
     * selectName returns the index into this list, so the order must match the when branches: 0
     * for id through 10 for vip_nudging_message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "max_discount", "requirement", "coupon_user_id", "to_date", "is_available",
        "price_discount", "discount_type", "discount", "vip_nudging_message"
    )

    /**
     * Shared by id, title and to_date, although it was requested under the name id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Boxed Double type so JSON null can be held; it serves max_discount and requirement.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(), "maxDiscount"
        )

    /**
     * Serves both coupon_user_id and discount_type.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "couponUserId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java, emptySet(),
            "isAvailable"
        )

    /**
     * Serves price_discount and discount, both of them required.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "priceDiscount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "vipDeliveryFeeMessage")

    /**
     * Locals start null to mean not seen yet, which is how the missing-property checks after the
     * loop tell absent keys apart.
     */
    override fun fromJson(reader: JsonReader): Coupon? {
        var id: String? = null
        var title: String? = null
        var maxDiscount: Double? = null
        var requirement: Double? = null
        var couponUserId: Int? = null
        var toDate: String? = null
        var isAvailable: Boolean? = null
        var priceDiscount: Double? = null
        var discountType: Int? = null
        var discount: Double? = null
        var vipDeliveryFeeMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here, before the rest of the
                    // object is read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                // Optional keys accept null and are the only ones not checked after the loop.
                2 -> maxDiscount = nullableDoubleAdapter.fromJson(reader)
                3 -> requirement = nullableDoubleAdapter.fromJson(reader)
                4 -> {
                    couponUserId = intAdapter.fromJson(reader)
                    if (couponUserId == null) {
                        throw Util.unexpectedNull("couponUserId", "coupon_user_id", reader)
                    }
                }
                5 -> {
                    toDate = stringAdapter.fromJson(reader)
                    if (toDate == null) {
                        throw Util.unexpectedNull("toDate", "to_date", reader)
                    }
                }
                6 -> {
                    isAvailable = booleanAdapter.fromJson(reader)
                    if (isAvailable == null) {
                        throw Util.unexpectedNull("isAvailable", "is_available", reader)
                    }
                }
                7 -> {
                    priceDiscount = doubleAdapter.fromJson(reader)
                    if (priceDiscount == null) {
                        throw Util.unexpectedNull("priceDiscount", "price_discount", reader)
                    }
                }
                8 -> {
                    discountType = intAdapter.fromJson(reader)
                    if (discountType == null) {
                        throw Util.unexpectedNull("discountType", "discount_type", reader)
                    }
                }
                9 -> {
                    discount = doubleAdapter.fromJson(reader)
                    if (discount == null) {
                        throw Util.unexpectedNull("discount", "discount", reader)
                    }
                }
                10 -> vipDeliveryFeeMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in field order and only the first failure is thrown: if both title and
        // to_date are absent, the error names title.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        } else if (couponUserId == null) {
            throw Util.missingProperty("couponUserId", "coupon_user_id", reader)
        } else if (toDate == null) {
            throw Util.missingProperty("toDate", "to_date", reader)
        } else if (isAvailable == null) {
            throw Util.missingProperty("isAvailable", "is_available", reader)
        } else if (priceDiscount == null) {
            throw Util.missingProperty("priceDiscount", "price_discount", reader)
        } else if (discountType == null) {
            throw Util.missingProperty("discountType", "discount_type", reader)
        } else if (discount == null) {
            throw Util.missingProperty("discount", "discount", reader)
        } else {
            // Every required local is smart-cast to non-null here because each earlier branch
            // threw on null.
            return Coupon(
                id = id, title = title, maxDiscount = maxDiscount, requirement = requirement,
                couponUserId = couponUserId, toDate = toDate, isAvailable = isAvailable,
                priceDiscount = priceDiscount, discountType = discountType, discount = discount,
                vipDeliveryFeeMessage = vipDeliveryFeeMessage
            )
        }
    }

    /**
     * Throws on a null Coupon rather than writing JSON null; as the message says, a nullSafe
     * wrapper is needed for that.
     */
    override fun toJson(writer: JsonWriter, value: Coupon?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("max_discount")
        // Null discounts go through the nullable adapter, so the key is written with whatever that
        // adapter emits for null.
        nullableDoubleAdapter.toJson(writer, value.maxDiscount)
        writer.name("requirement")
        nullableDoubleAdapter.toJson(writer, value.requirement)
        writer.name("coupon_user_id")
        intAdapter.toJson(writer, value.couponUserId)
        writer.name("to_date")
        stringAdapter.toJson(writer, value.toDate)
        writer.name("is_available")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("price_discount")
        doubleAdapter.toJson(writer, value.priceDiscount)
        writer.name("discount_type")
        intAdapter.toJson(writer, value.discountType)
        writer.name("discount")
        doubleAdapter.toJson(writer, value.discount)
        writer.name("vip_nudging_message")
        nullableStringAdapter.toJson(writer, value.vipDeliveryFeeMessage)
        writer.endObject()
    }

    /**
     * Capacity 28 equals the built length: 21 for the prefix, 6 for Coupon and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Coupon").append(')')
    }
}
