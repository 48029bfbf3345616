/*
 * Converts Policy to and from JSON using a twelve-key table and five delegate adapters fetched
 * once from Moshi when the adapter is built. fromJson reads keys in any order into local
 * variables, skipping unknown ones, and constructs Policy only after the object closes. Writing
 * emits all twelve keys in table order. Only id is enforced: a null result for it, or its absence,
 * throws, while the other fields may be missing or null.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.api.model.product.Badge

class PolicyJsonAdapter(moshi: Moshi) : JsonAdapter<Policy>() {
    /**
     * The indices returned by selectName follow this order, so inserting a key here means
     * renumbering the when branches; for example, "badge" is 10 and "notice_label" is 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount_charge", "id", "is_discount",
        "membership_charge", "membership_period", "name", "is_status", "title", "title_sub", "price_sub", "badge", "notice_label")
    /**
     * The boxed Float and Boolean classes are requested so that the adapters match the nullable
     * Kotlin properties. This float adapter also reads membership_charge.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "discountCharge")
    /**
     * The primitive int type backs id, which is the only required property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDiscount")
    /**
     * This one adapter reads and writes all six string fields, not only membership_period.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "membershipPeriod")
    private val badgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(), "badge")

    override fun fromJson(reader: JsonReader): Policy {
        reader.beginObject()
        var discountCharge: Float? = null
        // id is held as a nullable Int while reading so that an absent key can be detected and
        // reported after the loop.
        var id: Int? = null
        var isDiscount: Boolean? = null
        var membershipCharge: Float? = null
        var membershipPeriod: String? = null
        var name: String? = null
        var isStatus: Boolean? = null
        var title: String? = null
        var titleSub: String? = null
        var priceSub: String? = null
        var badge: Badge? = null
        var noticeLabel: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> discountCharge = this.floatAdapter.fromJson(reader)
                1 -> {
                    // A null result for id fails at once, and the error cites the reader's current
                    // path.
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> isDiscount = this.booleanAdapter.fromJson(reader)
                3 -> membershipCharge = this.floatAdapter.fromJson(reader)
                4 -> membershipPeriod = this.stringAdapter.fromJson(reader)
                5 -> name = this.stringAdapter.fromJson(reader)
                6 -> isStatus = this.booleanAdapter.fromJson(reader)
                7 -> title = this.stringAdapter.fromJson(reader)
                8 -> titleSub = this.stringAdapter.fromJson(reader)
                9 -> priceSub = this.stringAdapter.fromJson(reader)
                10 -> badge = this.badgeAdapter.fromJson(reader)
                11 -> noticeLabel = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Policy(
            discountCharge,
            id ?: throw Util.missingProperty("id", "id", reader),
            isDiscount,
            membershipCharge,
            membershipPeriod,
            name,
            isStatus,
            title,
            titleSub,
            priceSub,
            badge,
            noticeLabel,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Policy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount_charge")
        this.floatAdapter.toJson(writer, value_.discountCharge)
        writer.name("id")
        // id is non-null, so a number is always written here.
        this.intAdapter.toJson(writer, value_.id)
        writer.name("is_discount")
        this.booleanAdapter.toJson(writer, value_.isDiscount)
        writer.name("membership_charge")
        this.floatAdapter.toJson(writer, value_.membershipCharge)
        writer.name("membership_period")
        stringAdapter.toJson(writer, value_.membershipPeriod)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("is_status")
        booleanAdapter.toJson(writer, value_.isStatus)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("title_sub")
        stringAdapter.toJson(writer, value_.titleSub)
        writer.name("price_sub")
        stringAdapter.toJson(writer, value_.priceSub)
        writer.name("badge")
        this.badgeAdapter.toJson(writer, value_.badge)
        writer.name("notice_label")
        stringAdapter.toJson(writer, value_.noticeLabel)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 28 is the exact length of the label: 20 + 1 + 6 + 1 characters.
        return buildString(28) {
            append("GeneratedJsonAdapter")
            append("(")
            append("Policy")
            append(")")
            toString()
        }
    }
}
