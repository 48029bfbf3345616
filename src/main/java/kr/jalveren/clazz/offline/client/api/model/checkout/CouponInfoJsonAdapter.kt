/*
 * Converts CouponInfo to and from JSON with Moshi, using the snake_case keys from CouponInfo's
 * @Json names. fromJson scans the object once, keeps each known key's value in a local holder and
 * skips unknown keys, then builds the instance. Key order in the input therefore doesn't matter,
 * and a repeated key keeps its last value. toJson writes every property in declaration order. The
 * per-type adapters are fetched from the Moshi instance once, at construction.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponInfo>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on that order; a new key must be appended here and given a branch with the
     * matching index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "discount_type", "discount", "max_discount", "requirement", "coupon_user_id",
        "to_date", "is_available", "price_discount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Asking for the boxed Java types gives null-tolerant adapters, so discount_type and the three
     * optional amounts accept a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "discountType")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "discount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isAvailable")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "priceDiscount")

    override fun fromJson(reader: JsonReader): CouponInfo {
        // A null holder means the key hasn't been seen yet; after the loop, a required property
        // whose holder is still null had no key in the input.
        var intArg0: Int? = null
        var stringArg1: String? = null
        var intArg2: Int? = null
        var doubleArg3: Double? = null
        var doubleArg4: Double? = null
        var doubleArg5: Double? = null
        var intArg6: Int? = null
        var stringArg7: String? = null
        var booleanArg8: Boolean? = null

        var priceDiscount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    intArg0 = intAdapter.fromJson(reader)
                    // A required key given an explicit JSON null fails here with unexpectedNull,
                    // while an absent key fails later with missingProperty, so the two errors tell
                    // the cases apart.
                    if ((intArg0 == null)) throw Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> {
                    stringArg1 = stringAdapter.fromJson(reader)
                    if ((stringArg1 == null)) throw Util.unexpectedNull("title",
                        "title", reader)
                }
                // Optional properties take the value as read, so an absent key and a JSON null
                // both end up as null.
                2 -> intArg2 = nullableIntAdapter.fromJson(reader)
                3 -> doubleArg3 = nullableDoubleAdapter.fromJson(reader)
                4 -> doubleArg4 = nullableDoubleAdapter.fromJson(reader)
                5 -> doubleArg5 = nullableDoubleAdapter.fromJson(reader)
                6 -> {
                    intArg6 = intAdapter.fromJson(reader)
                    if ((intArg6 == null)) throw Util.unexpectedNull("couponUserId",
                        "coupon_user_id", reader)
                }
                7 -> {
                    stringArg7 = stringAdapter.fromJson(reader)
                    if ((stringArg7 == null)) throw Util.unexpectedNull("toDate",
                        "to_date", reader)
                }
                8 -> {
                    booleanArg8 = booleanAdapter.fromJson(reader)
                    if ((booleanArg8 == null)) throw Util.unexpectedNull("isAvailable",
                        "is_available", reader)
                }

                9 -> {
                    priceDiscount = doubleAdapter.fromJson(reader)
                    if ((priceDiscount == null)) throw Util.unexpectedNull("priceDiscount",
                        "price_discount", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched name and skipValue drops the whole value after
                    // it, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned correctly for any enclosing
        // adapter.
        reader.endObject()

        // Example: {"id":3,"title":"A"} with no other keys gets through the loop but throws
        // missingProperty for couponUserId, the first absent required property checked here.
        return CouponInfo(
            id = (intArg0 ?: throw Util.missingProperty("id",
                "id", reader)),
            title = (stringArg1 ?: throw Util.missingProperty("title",
                "title", reader)),
            discountType = intArg2,
            discount = doubleArg3,
            maxDiscount = doubleArg4,
            requirement = doubleArg5,
            couponUserId = (intArg6 ?: throw Util.missingProperty("couponUserId",
                "coupon_user_id", reader)),
            toDate = (stringArg7 ?: throw Util.missingProperty("toDate",
                "to_date", reader)),
            isAvailable = (booleanArg8 ?: throw Util.missingProperty("isAvailable",
                "is_available", reader)),

            priceDiscount = (priceDiscount ?: throw Util.missingProperty("priceDiscount",
                "price_discount", reader)),
        )
    }

    override fun toJson(writer: JsonWriter, value: CouponInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("id")
            intAdapter.toJson(this, value.id)
            name("title")
            stringAdapter.toJson(this, value.title)
            // Null optional fields are handed to the nullable adapters, so whether their keys
            // appear in the output depends on the writer's serializeNulls setting.
            name("discount_type")
            nullableIntAdapter.toJson(this, value.discountType)
            name("discount")
            nullableDoubleAdapter.toJson(this, value.discount)
            name("max_discount")
            nullableDoubleAdapter.toJson(this, value.maxDiscount)
            name("requirement")
            nullableDoubleAdapter.toJson(this, value.requirement)
            name("coupon_user_id")
            intAdapter.toJson(this, value.couponUserId)
            name("to_date")
            stringAdapter.toJson(this, value.toDate)
            name("is_available")
            booleanAdapter.toJson(this, value.isAvailable)

            name("price_discount")
            doubleAdapter.toJson(this, value.priceDiscount)
            endObject()
        }
    }

    /**
     * The builder's initial capacity of 32 matches the length of the resulting text.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CouponInfo").append(')')
    }
}
