/*
 * Converts PaymentMethodBenefit to and from a JSON object with the keys "name" and "description".
 * Both keys are read and written through one nullable String adapter. fromJson collects the two
 * values in a single pass and builds the object at the end, and toJson writes both keys in a fixed
 * order.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class PaymentMethodBenefitJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodBenefit>() {

	private val options: JsonReader.Options = JsonReader.Options.of("name", "description")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardName")

	override fun fromJson(reader: JsonReader): PaymentMethodBenefit? {
		reader.beginObject()

		var name: String? = null
		var description: String? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> name = stringAdapter.fromJson(reader)
				1 -> description = stringAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return PaymentMethodBenefit(
				name,
				description
		)
	}

	override fun toJson(writer: JsonWriter2, value: PaymentMethodBenefit?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("name")
		// The JSON key "name" feeds the first constructor argument on read and is written from
		// cardName, so renaming either side means updating both.
		stringAdapter.toJson(writer, value.cardName)
		writer.name("description")
		stringAdapter.toJson(writer, value.description)
		writer.endObject()
	}

	override fun toString() = "GeneratedJsonAdapter(PaymentMethodBenefit)"
}
