/*
 * Converts ValidationPayment to and from JSON with Moshi. fromJson collects the five keys in any
 * order into nullable locals and skips unknown keys. It then calls the constructor with named
 * arguments and fails on any missing required field. toJson writes the keys back in the options
 * order. Every constructor argument is supplied on each call, so no defaults mask or reflected
 * constructor is needed.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.v2.api.model.checkout.request.ValidationPayment

class ValidationPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationPayment>() {
    /**
     * Indices 0 to 4 match the when branches in fromJson; this order, with payment_price first,
     * differs from the constructor order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_price",
        "payment_id",
        "payment_card_id",
        "payment_card_month",
        "code_name"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "paymentPrice"
    )

    /**
     * Shared by payment_id and code_name, both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentId"
    )

    /**
     * Shared by payment_card_id and payment_card_month, which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cardId"
    )

    override fun toString(): String {
        // Capacity 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for
        // "ValidationPayment" and 1 for the closing parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ValidationPayment")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ValidationPayment {
        reader.beginObject()
        var paymentPrice: Long? = null
        var paymentId: String? = null
        var cardId: String? = null
        var month: String? = null
        var codeName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for payment_price, payment_id or code_name fails at once with
                // unexpectedNull, which is a different error from the missingProperty raised for
                // an absent key.
                0 -> paymentPrice = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentPrice",
                    "payment_price",
                    reader
                )
                1 -> paymentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentId",
                    "payment_id",
                    reader
                )
                // An absent key and an explicit null both leave cardId or month null, so the two
                // cases cannot be told apart afterwards.
                2 -> cardId = nullableStringAdapter.fromJson(reader)
                3 -> month = nullableStringAdapter.fromJson(reader)
                4 -> codeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "codeName",
                    "code_name",
                    reader
                )
            }
        }
        reader.endObject()
        // Named arguments make this call independent of parameter order; the elvis checks run
        // after endObject, so a missing field is reported only once the whole object has been
        // consumed.
        return ValidationPayment(
            paymentPrice = paymentPrice ?: throw Util.missingProperty(
                "paymentPrice",
                "payment_price",
                reader
            ),
            paymentId = paymentId ?: throw Util.missingProperty("paymentId", "payment_id", reader),
            cardId = cardId,
            month = month,
            codeName = codeName ?: throw Util.missingProperty("codeName", "code_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidationPayment?) {
        // A null value is rejected here; nullSafe() is needed to write a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("payment_price")
            longAdapter.toJson(
                writer,
                value.paymentPrice
            )
            writer.name("payment_id")
            stringAdapter.toJson(
                writer,
                value.paymentId
            )
            writer.name("payment_card_id")
            nullableStringAdapter.toJson(
                writer,
                value.cardId
            )
            writer.name("payment_card_month")
            nullableStringAdapter.toJson(
                writer,
                value.month
            )
            writer.name("code_name")
            stringAdapter.toJson(
                writer,
                value.codeName
            )
            writer.endObject()
        }
    }
}
