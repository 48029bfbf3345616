/*
 * Reads and writes PaymentBenefit for Moshi. fromJson fills name and description by key and skips
 * unknown keys, while toJson always writes both keys in that order.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentBenefitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentBenefit>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "description",
        )

    /**
     * One String adapter serves both fields; the label passed is only the first field's name.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun fromJson(reader: JsonReader): PaymentBenefit {
        // Absent keys leave the property null, and a repeated key keeps its last value.
        var name: String? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown names are not consumed by selectName, so the name and then its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return PaymentBenefit(
            name = name,
            description = description,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PaymentBenefit?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 prefix characters, 14 for PaymentBenefit and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("PaymentBenefit")
        append(')')
    }
}
