/*
 * Reads and writes SubscriptionOptionButton as a JSON object with label and tooltip keys, using
 * one string adapter from the given Moshi for both fields. fromJson fills locals as keys arrive
 * and builds the object at the end, while toJson emits both keys in that order.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class SubscriptionOptionButtonJsonAdapter(
    moshi: Moshi
): JsonAdapter<SubscriptionOptionButton>() {

    private val options = JsonReader.Options.of("label", "tooltip")

    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): SubscriptionOptionButton? {
        reader.beginObject()

        var label: String? = null
        var tooltip: String? = null

        // Unknown keys are skipped, a missing key leaves its field null, and a duplicate key keeps
        // its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = labelAdapter.fromJson(reader)
                }

                1 -> {
                    tooltip = labelAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionOptionButton(
            label, tooltip
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionOptionButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("tooltip")
        labelAdapter.toJson(writer, value.tooltip)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact output length: 21 for the prefix, 24 for the class name and
     * 1 for the closing paren.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("SubscriptionOptionButton")
        append(')')
    }
}
