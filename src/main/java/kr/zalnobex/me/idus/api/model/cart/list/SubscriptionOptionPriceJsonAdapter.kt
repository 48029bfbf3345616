/*
 * Converts SubscriptionOptionPrice to and from a JSON object with yearly and monthly keys. One
 * nullable-string adapter from the given Moshi reads and writes both fields, so both values go
 * through the same conversion.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class SubscriptionOptionPriceJsonAdapter(
    moshi: Moshi
): JsonAdapter<SubscriptionOptionPrice>() {

    private val options: JsonReader.Options = JsonReader.Options.of("yearly", "monthly")

    private val yearlyAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java, emptySet(), "yearly")

    override fun fromJson(reader: JsonReader): SubscriptionOptionPrice? {
        reader.beginObject()

        var yearly: String? = null
        var monthly: String? = null

        // The loop ends only when the object has no more names; keys may arrive in either order,
        // and unknown ones are skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    yearly = yearlyAdapter.fromJson(reader)
                }

                1 -> {
                    monthly = yearlyAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionOptionPrice(
            yearly, monthly
        )

    }

    override fun toJson(writer: JsonWriter, value: SubscriptionOptionPrice?) {
        // A null value throws here, so this adapter must always be given a non-null price object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("yearly")
        yearlyAdapter.toJson(writer, value.yearly)
        writer.name("monthly")
        yearlyAdapter.toJson(writer, value.monthly)
        writer.endObject()
    }

    /**
     * The capacity of 45 matches the output length: 21 prefix characters, 23 for the class name
     * and 1 for the paren.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("SubscriptionOptionPrice")
        append(')')
    }
}
