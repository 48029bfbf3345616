/*
 * Converts Coupon objects to and from JSON objects with snake_case keys, using one Moshi adapter
 * per value type, each fetched once in the constructor. fromJson walks the object's keys, sends
 * each value to a local variable chosen by the key's index in options, then builds the Coupon from
 * those locals by position. toJson writes all seven keys in a fixed order. Only id and is_askable
 * are required; every other field may be absent or null.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Coupon?>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * means reordering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf<String?>(
            "discount_amount",
            "discount_type",
            "is_askable",
            "id",
            "max_discount_amount",
            "requirement_amount",
            "title"
        )
    )

    /**
     * Uses the boxed Float type so that a JSON null decodes to null; this one adapter is shared by
     * discount_amount, max_discount_amount and requirement_amount.
     */
    private val discountAmountAdapter: JsonAdapter<Float?> =
        moshi.adapter<Float?>(
            Float::class.javaObjectType,
            emptySet<Annotation>(),
            "discountAmount"
        )

    private val discountTypeAdapter: JsonAdapter<DiscountType?> =
        moshi.adapter<DiscountType?>(
            DiscountType::class.java,
            emptySet<Annotation>(),
            "discountType"
        )

    /**
     * Typed on primitive boolean, matching the required non-null isAskable; intAdapter is typed
     * the same way for id.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaPrimitiveType,
            emptySet<Annotation>(),
            "isAskable"
        )

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaPrimitiveType,
            emptySet<Annotation>(),
            "id"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation>(),
            "title"
        )

    override fun fromJson(reader: JsonReader): Coupon? {
        var discountAmount: Float? = null
        var discountType: DiscountType? = null
        var isAskable: Boolean? = null
        var id: Int? = null
        var maxDiscountAmount: Float? = null
        var requirementAmount: Float? = null
        var title: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped, both name and value. A key repeated in the
            // object overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> discountAmount =
                    discountAmountAdapter.fromJson(reader)

                1 -> discountType = discountTypeAdapter.fromJson(reader)
                2 -> {
                    isAskable = booleanAdapter.fromJson(reader)
                    if (isAskable == null) {
                        // A present but null is_askable is refused here, separately from the
                        // missing-key error thrown after the loop.
                        throw Util.unexpectedNull("isAskable", "is_askable", reader)
                    }
                }

                3 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                4 -> maxDiscountAmount =
                    discountAmountAdapter.fromJson(reader)

                5 -> requirementAmount =
                    discountAmountAdapter.fromJson(reader)

                6 -> title = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object has been read. For {} the error
        // names isAskable, because it is checked before id.
        if (isAskable == null) {
            throw Util.missingProperty("isAskable", "is_askable", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        // The arguments are positional, so their order must match Coupon's constructor. For {"id":
        // 5, "is_askable": true} this yields Coupon(null, null, true, 5, null, null, null).
        return Coupon(
            discountAmount,
            discountType,
            isAskable,
            id,
            maxDiscountAmount,
            requirementAmount,
            title
        )
    }

    override fun toJson(writer: JsonWriter, value_: Coupon?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("discount_amount")
        discountAmountAdapter.toJson(writer, value_.discountAmount)
        writer.name("discount_type")
        discountTypeAdapter.toJson(writer, value_.discountType)
        writer.name("is_askable")
        // isAskable and id are boxed because these adapters take nullable boxed values.
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.isAskable))
        writer.name("id")
        intAdapter.toJson(writer, Integer.valueOf(value_.id))
        writer.name("max_discount_amount")
        discountAmountAdapter.toJson(writer, value_.maxDiscountAmount)
        writer.name("requirement_amount")
        discountAmountAdapter.toJson(writer, value_.requirementAmount)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 28 is the exact length of the returned label.
        val sb: StringBuilder = StringBuilder(28)
        sb.append("GeneratedJsonAdapter")
            .append("(Coupon)")
        return sb.toString()
    }
}
