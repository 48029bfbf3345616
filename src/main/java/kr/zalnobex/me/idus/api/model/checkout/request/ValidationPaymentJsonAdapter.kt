/*
 * Converts a ValidationPayment to and from a JSON object with five snake_case keys. fromJson
 * stores each key in a local and builds the object only after the closing brace, so the checks for
 * required fields run once the whole object has been read. toJson writes the same five keys back
 * in a fixed order. Three adapters from moshi are shared across the five fields by value type.
 */
package kr.zalnobex.me.idus.api.model.checkout.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

class ValidationPaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidationPayment>() {

    /**
     * Each key's position in this list is the number its branch tests in fromJson: 0 is
     * payment_price and 4 is code_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_price", "payment_id", "payment_card_id", "payment_card_month", "code_name"
    )

    private val paymentPriceAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "paymentPrice")
    private val paymentIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentId")
    /**
     * Also reads payment_card_month, and paymentIdAdapter also reads code_name, because both pairs
     * are strings.
     */
    private val cardIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cardId")

    override fun fromJson(reader: JsonReader): ValidationPayment {
        var paymentPrice: Long? = null
        var paymentId: String? = null
        var cardId: String? = null
        var cardMonth: String? = null
        var codeName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and selectName returns -1 for any key
            // not in options.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here at once, while a missing key
                // is caught after endObject by missingProperty.
                0 -> paymentPrice = paymentPriceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentPrice", "payment_price", reader)
                1 -> paymentId = paymentIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentId", "payment_id", reader)

                2 -> cardId = cardIdAdapter.fromJson(reader)

                3 -> cardMonth = cardIdAdapter.fromJson(reader)

                4 -> codeName = paymentIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("codeName", "code_name", reader)

                -1 -> {
                    // The name is skipped first and then its value, which leaves the reader on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"payment_price":1000,"payment_id":"p","code_name":"c"} gives null cardId and month, and
        // leaving out code_name throws.
        return ValidationPayment(
            paymentPrice = paymentPrice ?: throw Util.missingProperty("paymentPrice", "payment_price", reader),
            paymentId = paymentId ?: throw Util.missingProperty("paymentId", "payment_id", reader),
            cardId = cardId,
            month = cardMonth,
            codeName = codeName ?: throw Util.missingProperty("codeName", "code_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidationPayment?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null, and nullSafe() covers
            // that case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_price")
        paymentPriceAdapter.toJson(writer, value.paymentPrice)
        writer.name("payment_id")
        paymentIdAdapter.toJson(writer, value.paymentId)
        writer.name("payment_card_id")
        cardIdAdapter.toJson(writer, value.cardId)
        writer.name("payment_card_month")
        cardIdAdapter.toJson(writer, value.month)
        writer.name("code_name")
        paymentIdAdapter.toJson(writer, value.codeName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValidationPayment)"

}
