/*
 * Reads and writes ProductPriceInfo as a JSON object with the keys discount_price, discount_rate,
 * badges and membership_nudge. Moshi supplies a boxed Long, a boxed Int, a List<Badge> adapter and
 * a MembershipNudge adapter once, at construction. fromJson collects values by the index options
 * returns, and toJson writes the four keys back in that same order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductPriceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductPriceInfo>() {
    val options: JsonReader.Options = JsonReader.Options.of(
            "discount_price",
            "discount_rate", "badges", "membership_nudge"
    )
    val longAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType, emptySet(), "salePrice"
    )
    /**
     * Int::class.javaObjectType is java.lang.Integer, so discount_rate can come back as null as
     * well as a number.
     */
    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, emptySet(), "discountRate"
    )
    val badgesAdapter: JsonAdapter<List<Badge>?> = moshi.adapter<List<Badge>?>(
            Types.newParameterizedType(
                    MutableList::class.java, Badge::class.java
            ), emptySet(), "badges"
    )
    val membershipNudgeAdapter: JsonAdapter<MembershipNudge?> = moshi.adapter(
            MembershipNudge::class.java, emptySet(), "membershipNudge"
    )

    /**
     * The locals discount and benefit hold the badges list and the membership nudge. They are
     * passed to the constructor by position, so their order must stay salePrice, discountRate,
     * badges, membershipNudge.
     */
    override fun fromJson(reader: JsonReader): ProductPriceInfo {
        var salePrice: Long? = null
        var discountRate: Int? = null
        var discount: List<Badge>? = null
        var benefit: MembershipNudge? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->         salePrice = longAdapter.fromJson(reader)
                1 ->         discountRate = integerAdapter.fromJson(reader)
                2 ->         discount = badgesAdapter.fromJson(reader)
                3 ->         benefit = membershipNudgeAdapter.fromJson(reader)
                -1 ->       {
                    // An unknown key returns -1 without being consumed, so its name and its value
                    // are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductPriceInfo(salePrice, discountRate, discount, benefit)
    }

    override fun toJson(writer: JsonWriter, value: ProductPriceInfo?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is named even when its value is null. The writer's serializeNulls setting
        // decides whether such pairs appear.
        writer.beginObject()
        writer.name("discount_price")
        longAdapter.toJson(writer, value!!.salePrice)
        writer.name("discount_rate")
        integerAdapter.toJson(writer, value.discountRate)
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)
        writer.name("membership_nudge")
        membershipNudgeAdapter.toJson(writer, value.membershipNudge)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the label length: 21 for "GeneratedJsonAdapter(", 16 for the class name and 1 for
        // ")".
        val sb: StringBuilder = StringBuilder(38).apply {
            append("GeneratedJsonAdapter(ProductPriceInfo)")
        }
        return sb.toString()
    }
}
