/*
 * Turns a JSON object with headline, subscription_option and cta_button keys into a
 * MembershipNudgingInfo and back. Each value is handed to an adapter for its own type. Those
 * adapters come from the same Moshi instance, so nested objects such as the Headline are read
 * through whatever adapter that instance supplies.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import un.Types

class MembershipNudgingInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MembershipNudgingInfo>() {
    /**
     * Position in this list is the branch number in fromJson; cta_button, at index 2, fills the
     * button property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "headline",
        "subscription_option",
        "cta_button"
    )

    private val headlineAdapter: JsonAdapter<Headline?> = moshi.adapter(
        Headline::class.java,
        emptySet(), "headline")

    /**
     * The list type is built at runtime because a generic List<SubscriptionOption> has no class
     * literal. Its elements are non-null in the declared type.
     */
    private val subscriptionOptionListAdapter: JsonAdapter<List<SubscriptionOption>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SubscriptionOption::class.java),
        kotlin.collections.emptySet(), "subscriptionOption")

    private val buttonAdapter: JsonAdapter<SubscriptionOptionButton?> = moshi.adapter(
        SubscriptionOptionButton::class.java,
        emptySet(), "button")

    override fun fromJson(reader: JsonReader): MembershipNudgingInfo {
        var headline: Headline? = null
        var subscriptionOption: List<SubscriptionOption>? = null
        var button: SubscriptionOptionButton? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped along with their values. Absent keys leave
            // their property null.
            when (reader.selectName(options)) {
                0 -> headline = headlineAdapter.fromJson(reader)
                1 -> subscriptionOption = subscriptionOptionListAdapter.fromJson(reader)
                2 -> button = buttonAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MembershipNudgingInfo(
            headline,
            subscriptionOption,
            button
        )
    }

    /**
     * Key names here must equal those in options, or written output would not read back into the
     * same fields. A null object throws.
     */
    override fun toJson(writer: JsonWriter2, value: MembershipNudgingInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("headline")
        headlineAdapter.toJson(writer, value.headline)
        writer.name("subscription_option")
        subscriptionOptionListAdapter.toJson(writer, value.subscriptionOption)
        writer.name("cta_button")
        buttonAdapter.toJson(writer, value.button)
        writer.endObject()
    }

    /**
     * 43 equals the length of the label string.
     */
    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(
            43,
            "GeneratedJsonAdapter(MembershipNudgingInfo)"
        )
    }
}
