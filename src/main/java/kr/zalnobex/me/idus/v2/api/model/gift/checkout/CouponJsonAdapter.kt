/*
 * Converts a coupon between its JSON object form and the Coupon model using Moshi, one key per
 * constructor property. fromJson walks the object once, matching each key by its index in options
 * and decoding it with one of the shared per-type adapters, then builds the Coupon after the
 * object is closed. Eight properties are required: a JSON null for any of them fails at once, and
 * an absent one fails after the whole object has been read. max_discount, requirement and
 * vip_nudging_message may be null or absent. toJson writes the same eleven keys back in the same
 * order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Coupon>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering every branch of the when.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "title", "max_discount", "requirement", "coupon_user_id",
            "to_date", "is_available", "price_discount", "discount_type", "discount",
            "vip_nudging_message"
        )

    /**
     * One adapter is shared by id, title and to_date, because all three are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by max_discount and requirement, the only numeric fields that may be null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "maxDiscount"
    )

    /**
     * Shared by coupon_user_id and discount_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "couponUserId"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isAvailable"
    )

    /**
     * Shared by price_discount and discount, the two required doubles.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "priceDiscount"
    )

    /**
     * Reads and writes the vip_nudging_message key, which is stored in vipDeliveryFeeMessage.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "vipDeliveryFeeMessage"
    )

    /**
     * Each local starts as null, meaning "not seen yet". If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Coupon {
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
            // For example, a key of "to_date" matches index 5, and a key that is not in options
            // gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // This catches an explicit JSON null at the point it is read, so the error can
                    // point at the offending key. An absent key is caught later by
                    // missingProperty.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw unexpectedNull("title", "title", reader)
                    }
                }
                // A null or absent max_discount stays null and is passed to Coupon as-is.
                2 -> maxDiscount = nullableDoubleAdapter.fromJson(reader)
                3 -> requirement = nullableDoubleAdapter.fromJson(reader)
                4 -> {
                    couponUserId = intAdapter.fromJson(reader)
                    if (couponUserId == null) {
                        throw unexpectedNull("couponUserId", "coupon_user_id", reader)
                    }
                }
                5 -> {
                    toDate = stringAdapter.fromJson(reader)
                    if (toDate == null) {
                        throw unexpectedNull("toDate", "to_date", reader)
                    }
                }
                6 -> {
                    isAvailable = booleanAdapter.fromJson(reader)
                    if (isAvailable == null) {
                        throw unexpectedNull(
                            "isAvailable", "is_available",
                            reader
                        )
                    }
                }
                7 -> {
                    priceDiscount = doubleAdapter.fromJson(reader)
                    if (priceDiscount == null) {
                        throw unexpectedNull(
                            "priceDiscount", "price_discount",
                            reader
                        )
                    }
                }
                8 -> {
                    discountType = intAdapter.fromJson(reader)
                    if (discountType == null) {
                        throw unexpectedNull(
                            "discountType", "discount_type",
                            reader
                        )
                    }
                }
                9 -> {
                    discount = doubleAdapter.fromJson(reader)
                    if (discount == null) {
                        throw unexpectedNull("discount", "discount", reader)
                    }
                }
                10 -> vipDeliveryFeeMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so newer server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must run before construction so the reader is left after the closing brace
        // even when a missingProperty error follows.
        reader.endObject()
        // The elvis throws are evaluated in argument order, so when several required keys are
        // absent, only the first one listed here is reported.
        return Coupon(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            maxDiscount = maxDiscount,
            requirement = requirement,
            couponUserId = couponUserId ?: throw missingProperty(
                "couponUserId", "coupon_user_id",
                reader
            ),
            toDate = toDate ?: throw missingProperty("toDate", "to_date", reader),
            isAvailable = isAvailable ?: throw missingProperty(
                "isAvailable", "is_available",
                reader
            ),
            priceDiscount = priceDiscount ?: throw missingProperty(
                "priceDiscount", "price_discount",
                reader
            ),
            discountType = discountType ?: throw missingProperty(
                "discountType", "discount_type",
                reader
            ),
            discount = discount ?: throw missingProperty("discount", "discount", reader),
            vipDeliveryFeeMessage = vipDeliveryFeeMessage
        )
    }

    /**
     * A null Coupon is rejected rather than written as JSON null; writing null needs the nullSafe
     * wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: Coupon?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("max_discount")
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
    }

    /**
     * A capacity of 28 is exactly the length of "GeneratedJsonAdapter(Coupon)", which is 21 + 6 +
     * 1 characters.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(28)
        stringBuilder.append("GeneratedJsonAdapter(").append("Coupon").append(')')
        return stringBuilder.toString()
    }
}
