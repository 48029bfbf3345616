/*
 * Reads and writes PaymentInfo as a JSON object with four snake_case keys. Price and payment id
 * are required: an explicit null or a missing key throws. Card id and card month may be null or
 * missing, and then arrive as null. No defaults are involved, so fromJson builds the object
 * through its constructor directly.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentInfo

class PaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("payment_price",
                "payment_id",
                "payment_card_id",
                "payment_card_month")

    /**
     * Primitive double and int types back the two non-null properties, while paymentCardId uses
     * the boxed Integer so it can hold null.
     */
    private val paymentPriceAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "paymentPrice")

    private val paymentIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "paymentId")

    private val paymentCardIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "paymentCardId")

    private val paymentCardMonthAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentCardMonth")

    /**
     * A repeated key keeps the last value; names outside the options table are dropped with
     * skipName and skipValue.
     */
    override fun fromJson(reader: JsonReader): PaymentInfo {
        reader.beginObject()
        var paymentPrice: Double? = null
        var paymentId: Int? = null
        var paymentCardId: Int? = null
        var paymentCardMonth: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentPrice = paymentPriceAdapter.fromJson(reader)
                    if (paymentPrice == null) {
                        throw Util.unexpectedNull("paymentPrice", "payment_price", reader)
                    }
                }

                1 -> {
                    paymentId = paymentIdAdapter.fromJson(reader)
                    if (paymentId == null) {
                        throw Util.unexpectedNull("paymentId", "payment_id", reader)
                    }
                }

                2 -> paymentCardId = paymentCardIdAdapter.fromJson(reader)

                3 -> paymentCardMonth = paymentCardMonthAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty fires only when a required key never appeared, since explicit nulls
        // already threw inside the loop.
        return PaymentInfo(paymentPrice
                ?: throw Util.missingProperty("paymentPrice", "payment_price", reader),
                paymentId ?: throw Util.missingProperty("paymentId", "payment_id", reader),
                paymentCardId,
                paymentCardMonth)
    }

    /**
     * Writes all four keys in table order and passes the nullable card fields to their adapters as
     * they are; a null PaymentInfo throws IllegalArgumentException.
     */
    override fun toJson(writer: JsonWriter, value: PaymentInfo?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("payment_price")
        paymentPriceAdapter.toJson(writer, value.paymentPrice)
        writer.name("payment_id")
        paymentIdAdapter.toJson(writer, value.paymentId)
        writer.name("payment_card_id")
        paymentCardIdAdapter.toJson(writer, value.paymentCardId)
        writer.name("payment_card_month")
        paymentCardMonthAdapter.toJson(writer, value.paymentCardMonth)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 33 is the 21-character prefix plus 11 for PaymentInfo plus the closing
        // parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(")
            append("PaymentInfo")
            append(')')
        }
    }
}
