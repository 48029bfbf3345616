/*
 * Parses and writes the two-string payment response, mapping redirect_url to bookingUrl and
 * order_number to orderNumber. Both fields are required, so a JSON null throws while reading, and
 * a missing key throws once the object ends.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

class PaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("redirect_url", "order_number")

    /**
     * This one non-null String adapter serves both fields, when reading and when writing.
     */
    private val bookingUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookingUrl")

    /**
     * Unknown keys are skipped, and a repeated key replaces the earlier value.
     */
    override fun fromJson(reader: JsonReader): PaymentResponse {
        reader.beginObject()
        var bookingUrl: String? = null
        var orderNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookingUrl = bookingUrlAdapter.fromJson(reader)
                    if (bookingUrl == null) {
                        throw Util.unexpectedNull("bookingUrl", "redirect_url", reader)
                    }
                }

                1 -> {
                    orderNumber = bookingUrlAdapter.fromJson(reader)
                    if (orderNumber == null) {
                        throw Util.unexpectedNull("orderNumber", "order_number", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These throws only catch keys that never appeared, since null values already failed
        // inside the loop.
        return PaymentResponse(bookingUrl
                ?: throw Util.missingProperty("bookingUrl", "redirect_url", reader),
                orderNumber ?: throw Util.missingProperty("orderNumber", "order_number", reader))
    }

    /**
     * Writes redirect_url before order_number; a null response throws IllegalArgumentException
     * unless the adapter is wrapped in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PaymentResponse?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("redirect_url")
        bookingUrlAdapter.toJson(writer, value.bookingUrl)
        writer.name("order_number")
        bookingUrlAdapter.toJson(writer, value.orderNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 37 is 21 prefix characters, 15 for PaymentResponse and one closing
        // parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("PaymentResponse")
            append(')')
        }
    }
}
