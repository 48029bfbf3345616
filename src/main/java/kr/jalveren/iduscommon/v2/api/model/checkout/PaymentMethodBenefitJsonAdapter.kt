/*
 * Reads and writes a two-key JSON object as PaymentMethodBenefit, with the JSON key "name" going
 * to the cardName property and "description" to description. Both values pass through one shared
 * String adapter.
 */
package kr.jalveren.iduscommon.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentMethodBenefitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethodBenefit>() {
    /**
     * selectName returns positions in this list, so 0 is "name" and 1 is "description". Reordering
     * the keys means changing the when branches in fromJson as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cardName")

    /**
     * The capacity 42 is the exact result length: 21 characters of prefix, 20 of type name and the
     * closing parenthesis.
     */
    override fun toString(): String = StringBuilder(42).apply {
        append("GeneratedJsonAdapter(")
        append("PaymentMethodBenefit").append(')')
    }.toString()


    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, and an absent key
     * leaves that property null.
     */
    override fun fromJson(reader: JsonReader): PaymentMethodBenefit {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must come first;
                    // skipValue then discards the whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentMethodBenefit(
            cardName = name,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodBenefit?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.cardName)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

}
