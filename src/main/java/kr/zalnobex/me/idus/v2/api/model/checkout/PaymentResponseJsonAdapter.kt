/*
 * Converts a PaymentResponse to and from a JSON object keyed "info" and "payment". The "info"
 * string fills encodedInfo, and the "payment" object goes to the Moshi adapter for Payment.
 * fromJson matches each name against the options table, and toJson writes the two keys back in a
 * fixed order, so the key strings in options, fromJson and toJson must stay identical.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter

/**
 * Moshi adapter for [PaymentResponse].
 */
class PaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResponse>() {

    /**
     * Index order matters: selectName returns 0 for "info" and 1 for "payment", which must match
     * the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("info", "payment")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "encodedInfo")
    private val paymentAdapter: JsonAdapter<Payment?> =
        moshi.adapter(Payment::class.java, emptySet(), "payment")

    override fun toString(): String {
        // Capacity 37 is the exact result length: 21 for "GeneratedJsonAdapter(", 15 for the class
        // name and 1 for the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("PaymentResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PaymentResponse {
        reader.beginObject()
        var payment: Payment? = null

        var encodedInfo: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> encodedInfo = stringAdapter.fromJson(reader)
                1 -> payment = paymentAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentResponse(
            encodedInfo = encodedInfo,
            payment = payment
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentResponse?) {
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
}
