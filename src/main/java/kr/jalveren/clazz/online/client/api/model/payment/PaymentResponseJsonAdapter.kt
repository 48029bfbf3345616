/*
 * Converts PaymentResponse to and from JSON. fromJson matches keys against a two-name table,
 * treats booking_url as required and order_id as optional, and calls the primary constructor
 * directly because neither property has a default. toJson writes both keys back in a fixed order.
 */
package kr.jalveren.clazz.online.client.api.model.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshiinternal.Util

class PaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResponse>() {
    /**
     * Index 0 is booking_url and 1 is order_id, matching the when branches in fromJson rather than
     * the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("booking_url",
        "order_id")

    private val bookingUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bookingUrl")

    private val orderIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "orderId")

    override fun fromJson(reader: JsonReader): PaymentResponse {
        reader.beginObject()
        var bookingUrl: String? = null
        var orderId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped with their values, so extra fields do not fail
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // JSON null for booking_url throws unexpectedNull here, while a key that never
                // appears throws missingProperty at construction.
                0 -> bookingUrl = bookingUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingUrl",
                        "booking_url", reader)
                // order_id stays null when the key is absent, and a repeated key keeps its last
                // value.
                1 -> orderId = orderIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PaymentResponse(
            orderId = orderId,
            bookingUrl = bookingUrl ?: throw Util.missingProperty("bookingUrl", "booking_url",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentResponse?) {
        // Null values are refused; wrap this adapter with nullSafe() to allow them.
        if (value == null) throw NullPointerException("value_ was null! Wrap in " +
                ".nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("booking_url")
        bookingUrlAdapter.toJson(writer, value.bookingUrl)
        writer.name("order_id")
        orderIdAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the result: 21 for the prefix, 15 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PaymentResponse").append(')')
    }
}
