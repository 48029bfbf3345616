/*
 * Converts Coupon to and from JSON using eleven key names whose positions map onto the when
 * branches. Three shared adapters, for String, Int and Double values, are fetched from Moshi once.
 * fromJson gathers values into locals: a repeated key overwrites its earlier value, an absent key
 * stays null, and Coupon is built only after the object is closed. toJson writes every key in
 * option order. discountType comes from the Coupon constructor and is not serialized.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponJsonAdapter(moshi: Moshi): JsonAdapter<Coupon>() {
    /**
     * Index order here is what selectName returns and what the when below matches, from 0 for id
     * to 10 for vip_nudging_message. Adding a key means appending it here and adding a branch with
     * the same index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "discount_type", "discount", "max_discount", "requirement", "coupon_user_id", "to_date", "is_available", "price_discount", "vip_nudging_message")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks Moshi for the boxed Integer type rather than primitive int, matching the
     * nullable Int? fields. This one instance serves both discount_type and is_available.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "discountTypeInt")

    /**
     * Same boxed lookup for Double; one instance covers discount, max_discount, requirement and
     * price_discount.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "discount")

    override fun fromJson(reader: JsonReader): Coupon? {
        var couponId: String? = null
        var title: String? = null
        var discountTypeInt: Int? = null
        var discount: Double? = null
        var maxDiscount: Double? = null
        var requirement: Double? = null
        var couponUserId: String? = null
        var toDate: String? = null
        var isAvailable: Int? = null
        var priceDiscount: Double? = null
        var vipNudgingMessage: String? = null

        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> couponId = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> discountTypeInt = integerAdapter.fromJson(reader)
                3 -> discount = doubleAdapter.fromJson(reader)
                4 -> maxDiscount = doubleAdapter.fromJson(reader)
                5 -> requirement = doubleAdapter.fromJson(reader)
                6 -> couponUserId = stringAdapter.fromJson(reader)
                7 -> toDate = stringAdapter.fromJson(reader)
                8 -> isAvailable = integerAdapter.fromJson(reader)
                9 -> priceDiscount = doubleAdapter.fromJson(reader)
                10 -> vipNudgingMessage = stringAdapter.fromJson(reader)
                else -> {
                    // Reached when selectName returns -1 for a key outside the list. The name and
                    // its value, nested objects included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Named arguments pin each local to its property, so vipNudgingMessage goes to
        // vipDeliveryFeeMessage whatever the argument order.
        return Coupon(
            id = couponId,
            title = title,
            discountTypeInt = discountTypeInt,
            discount = discount,
            maxDiscount = maxDiscount,
            requirement = requirement,
            couponUserId = couponUserId,
            toDate = toDate,
            isAvailable = isAvailable,
            priceDiscount = priceDiscount,
            vipDeliveryFeeMessage = vipNudgingMessage
        )
    }

    override fun toJson(writer: JsonWriter, value: Coupon?) {
        writer.run {
            // Writing a null Coupon is refused; callers that need null output wrap this adapter
            // with nullSafe().
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value.id)
            name("title")
            stringAdapter.toJson(writer, value.title)
            name("discount_type")
            integerAdapter.toJson(writer, value.discountTypeInt)
            name("discount")
            doubleAdapter.toJson(writer, value.discount)
            name("max_discount")
            doubleAdapter.toJson(writer, value.maxDiscount)
            name("requirement")
            doubleAdapter.toJson(writer, value.requirement)
            name("coupon_user_id")
            stringAdapter.toJson(writer, value.couponUserId)
            name("to_date")
            stringAdapter.toJson(writer, value.toDate)
            name("is_available")
            integerAdapter.toJson(writer, value.isAvailable)
            name("price_discount")
            doubleAdapter.toJson(writer, value.priceDiscount)
            name("vip_nudging_message")
            stringAdapter.toJson(writer, value.vipDeliveryFeeMessage)
            endObject()
        }
    }

    /**
     * 28 is the exact length of the appended text.
     */
    override fun toString() = buildString(28) {
        append("GeneratedJsonAdapter(Coupon)")
    }

}
