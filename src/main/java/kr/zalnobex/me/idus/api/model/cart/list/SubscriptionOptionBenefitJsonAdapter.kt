/*
 * Converts SubscriptionOptionBenefit to and from a JSON object by hand, keyed by the six names in
 * options. fromJson walks the object once, matches each key to an index, and hands its value to
 * one of three delegate adapters. The delegates are fetched from the given Moshi once per instance
 * and reused on every call; the three string fields share one adapter, and so do the two
 * DecoratedString lists. toJson writes the same six keys back in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import un.JsonWriter
import un.Types

class SubscriptionOptionBenefitJsonAdapter(
    moshi: Moshi
): JsonAdapter<SubscriptionOptionBenefit>() {

    /**
     * Index order here must match the when branches in fromJson, from icon at 0 to value at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon",
        "background_color",
        "tag",
        "badge",
        "label",
        "value"
    )

    /**
     * Serves iconUrl, backgroundColor and tag alike, since all three are nullable strings.
     */
    private val iconUrlAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java, emptySet(), "iconUrl")
    private val badgeAdapter: JsonAdapter<Badge?> = moshi.adapter(Badge::class.java, emptySet(), "badge")
    /**
     * Handles a List of DecoratedString and is used for both label and value.
     */
    private val labelAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(),
        "label"
    )

    override fun fromJson(reader: JsonReader): SubscriptionOptionBenefit? {
        reader.beginObject()
        var iconUrl: String? = null
        var backgroundColor: String? = null
        var tag: String? = null
        var badge: Badge? = null
        var label: List<DecoratedString>? = null
        var value: List<DecoratedString>? = null

        // Keys may arrive in any order, a repeated key overwrites the earlier value, and a key
        // that never appears leaves its local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iconUrl = iconUrlAdapter.fromJson(reader)
                }
                1 -> {
                    backgroundColor = iconUrlAdapter.fromJson(reader)
                }
                2 -> {
                    tag = iconUrlAdapter.fromJson(reader)
                }
                3 -> {
                    badge = badgeAdapter.fromJson(reader)
                }
                4 -> {
                    label = labelAdapter.fromJson(reader)
                }
                5 -> {
                    value = labelAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped before the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionOptionBenefit(
            iconUrl,
            backgroundColor,
            tag,
            badge,
            label,
            value
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionOptionBenefit?) {
        // Null is rejected rather than written, so every call must pass a non-null benefit object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        iconUrlAdapter.toJson(writer, value.iconUrl)
        writer.name("background_color")
        iconUrlAdapter.toJson(writer, value.backgroundColor)
        writer.name("tag")
        iconUrlAdapter.toJson(writer, value.tag)
        writer.name("badge")
        badgeAdapter.toJson(writer, value.badge)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("value")
        labelAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("SubscriptionOptionBenefit")
        append(')')
    }
}
