/*
 * Converts PaymentOption to and from a three-key JSON object. fromJson reads the keys in any
 * order, skips unknown names and leaves absent keys null, while toJson writes label, logo and url
 * in that fixed order. One String adapter obtained from Moshi reads and writes all three values.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class PaymentOptionJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentOption>() {

	/**
	 * The indices 0, 1 and 2 in fromJson follow this order, so "url" (index 2) fills paymentUrl.
	 */
	private val options = JsonReader.Options.of("label", "logo", "url")

	private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "label")

	override fun fromJson(reader: JsonReader): PaymentOption? {
		reader.beginObject()
		var label: String? = null
		var logo: String? = null
		var paymentUrl: String? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> label = stringAdapter.fromJson(reader)
				1 -> logo = stringAdapter.fromJson(reader)
				2 -> paymentUrl = stringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return PaymentOption(label = label, logo = logo, paymentUrl = paymentUrl)
	}

	override fun toJson(writer: JsonWriter, value: PaymentOption?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("label")
		stringAdapter.toJson(writer, value.label)
		writer.name("logo")
		stringAdapter.toJson(writer, value.logo)
		writer.name("url")
		stringAdapter.toJson(writer, value.paymentUrl)
		writer.endObject()
	}

	/**
	 * The capacity 35 is 21 characters for "GeneratedJsonAdapter(", 13 for "PaymentOption" and 1
	 * for ")".
	 */
	override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("PaymentOption").append(')') }
}
