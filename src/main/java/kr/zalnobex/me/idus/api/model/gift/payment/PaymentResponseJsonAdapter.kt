/*
 * Converts PaymentResponse to and from JSON with Moshi, reading redirect_url into bookingUrl and
 * order_number into orderNumber. Both fields are required. A null value throws as soon as it is
 * read, and an absent key throws once the whole object has been consumed. One string adapter
 * serves both fields, and toJson writes the keys in the same order that options lists them.
 */
package kr.zalnobex.me.idus.api.model.gift.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import vn.Util

internal class PaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("redirect_url", "order_number")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookingUrl")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): PaymentResponse {
        var bookingUrl: String? = null
        var orderNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indices 0 and 1 follow the order of names in options, and a later duplicate key
                // replaces an earlier value.
                0 -> bookingUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "bookingUrl", "redirect_url", reader
                    )
                1 -> orderNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "orderNumber", "order_number", reader
                    )
                -1 -> {
                    // An unknown key is skipped by name and then by value, since selectName leaves
                    // an unmatched name unread.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentResponse(
            bookingUrl = bookingUrl
                ?: throw Util.missingProperty("bookingUrl", "redirect_url", reader),
            orderNumber = orderNumber
                ?: throw Util.missingProperty("orderNumber", "order_number", reader)
        )
    }

    override fun toJson(writer: JsonWriter2, value: PaymentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirect_url")
        stringAdapter.toJson(writer, value.bookingUrl)
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentResponse)"
}
