/*
 * Turns one price-option JSON object into a MembershipNudgingPriceInfo and back, using the
 * snake_case keys listed in options. fromJson fills seven nullable locals as keys arrive and
 * builds the object only after the closing brace. toJson writes the same seven keys in a fixed
 * order. Each value type gets one delegate adapter from the Moshi instance, and a delegate is
 * shared when two fields have the same type.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.JsonWriter
import un.Types

/**
 * GeneratedJsonAdapter for [MembershipNudgingPriceInfo]
 */
internal class MembershipNudgingPriceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipNudgingPriceInfo>() {

    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * must follow this order: "price" is 0 and "is_membership" is 6.
     */
    private val options = JsonReader.Options.of("price", "price_label", "description",
        "button_label", "scheme", "badge", "is_membership")

    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "price")

    /**
     * Shared by "price_label" and "description", which are both lists of DecoratedString.
     */
    private val listAdapter = moshi.adapter<List<DecoratedString>?>(Types.newParameterizedType(
        MutableList::class.java, DecoratedString::class.java), emptySet(), "priceLabel")

    /**
     * Shared by "button_label" and "scheme", which are both plain nullable strings.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "ctaLabel")

    private val badgeAdapter = moshi.adapter<Badge?>(Badge::class.java, emptySet(), "badge")

    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isMembership")

    override fun fromJson(reader: JsonReader): MembershipNudgingPriceInfo? {
        var price: Long? = null
        var priceLabel: List<DecoratedString>? = null
        var description: List<DecoratedString>? = null
        var ctaLabel: String? = null
        var scheme: String? = null
        var badge: Badge? = null
        var isMembership: Boolean? = null
        reader.beginObject()
        // Keys may come in any order. A key that never appears leaves its field null, and a
        // repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = longAdapter.fromJson(reader)
                1 -> priceLabel = listAdapter.fromJson(reader)
                2 -> description = listAdapter.fromJson(reader)
                3 -> ctaLabel = stringAdapter.fromJson(reader)
                4 -> scheme = stringAdapter.fromJson(reader)
                5 -> badge = badgeAdapter.fromJson(reader)
                6 -> isMembership = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MembershipNudgingPriceInfo(
            price = price,
            priceLabel = priceLabel,
            description = description,
            ctaLabel = ctaLabel,
            scheme = scheme,
            badge = badge,
            isMembership = isMembership
        )
    }

    /**
     * A null top-level value is rejected, and a nullSafe() wrapper is needed to write null. Null
     * fields inside a non-null value are passed on to their delegate adapters.
     */
    override fun toJson(writer: JsonWriter, value_: MembershipNudgingPriceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        longAdapter.toJson(writer, value_.price)
        writer.name("price_label")
        listAdapter.toJson(writer, value_.priceLabel)
        writer.name("description")
        listAdapter.toJson(writer, value_.description)
        writer.name("button_label")
        stringAdapter.toJson(writer, value_.ctaLabel)
        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)
        writer.name("is_membership")
        booleanAdapter.toJson(writer, value_.isMembership)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 characters of "GeneratedJsonAdapter(", plus 26 for the
     * class name, plus 1 for ')' makes 48.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("MembershipNudgingPriceInfo").append(')')
    }
}
