/*
 * Converts PaymentResponse to and from a JSON object with the keys "info" and "payment". The
 * string is read through a nullable String adapter, and the nested object goes to whatever adapter
 * Moshi supplies for Payment. fromJson scans the object once, leaving absent keys null, then
 * builds the response; toJson writes both keys in the same order.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import kr.zalnobex.me.idus.v2.api.model.checkout.Payment

class PaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResponse>() {

	private val options: JsonReader.Options = JsonReader.Options.of("info", "payment")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "encodedInfo")

	private val paymentAdapter: JsonAdapter<Payment?> = moshi.adapter(Payment::class.java, emptySet(), "payment")

	override fun fromJson(reader: JsonReader): PaymentResponse? {
		reader.beginObject()

		var encodedInfo: String? = null
		var payment: Payment? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> encodedInfo = stringAdapter.fromJson(reader)
				1 -> payment = paymentAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return PaymentResponse(
				encodedInfo,
				payment
		)
	}

	override fun toJson(writer: JsonWriter2, value: PaymentResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("info")
		stringAdapter.toJson(writer, value.encodedInfo)
		writer.name("payment")
		paymentAdapter.toJson(writer, value.payment)
		writer.endObject()
	}

	override fun toString() = "GeneratedJsonAdapter(PaymentResponse)"
}
