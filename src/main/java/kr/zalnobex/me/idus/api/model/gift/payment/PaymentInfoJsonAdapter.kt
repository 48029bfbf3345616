/*
 * Converts PaymentInfo to and from a JSON object with Moshi. fromJson maps each key to an index
 * through options and keeps each value in a local. Once the object closes, it builds PaymentInfo,
 * requiring payment_price and payment_id while the two card fields may stay null. toJson writes
 * the same four keys in the same order, reusing adapters built once from the given Moshi.
 */
package kr.zalnobex.me.idus.api.model.gift.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import vn.Util

internal class PaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInfo>() {

    /**
     * Name order sets the indices that the when in fromJson matches on, 0 for price through 3 for
     * card month, so reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "payment_price",
            "payment_id",
            "payment_card_id",
            "payment_card_month"
        )

    private val paymentPriceAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "paymentPrice")

    private val paymentIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "paymentId")

    /**
     * Shared by both card fields, and its null results are stored as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentCardId")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): PaymentInfo {
        var paymentPrice: Double? = null
        var paymentId: String? = null
        var paymentCardId: String? = null
        var paymentCardMonth: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a null price throws here at
                // once instead of at the final check.
                0 ->
                    paymentPrice = paymentPriceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paymentPrice", "payment_price", reader
                        )
                1 ->
                    paymentId = paymentIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentId", "payment_id", reader)
                2 -> paymentCardId = nullableStringAdapter.fromJson(reader)
                3 -> paymentCardMonth = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject because keys may come in any order;
        // {"payment_price":1000.0,"payment_id":"A1"} gives PaymentInfo(1000.0, A1, null, null).
        return PaymentInfo(
            paymentPrice = paymentPrice ?: throw Util.missingProperty(
                "paymentPrice",
                "payment_price",
                reader
            ),
            paymentId = paymentId ?: throw Util.missingProperty("paymentId", "payment_id", reader),
            paymentCardId = paymentCardId,
            paymentCardMonth = paymentCardMonth
        )
    }

    override fun toJson(writer: JsonWriter2, value: PaymentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_price")
        paymentPriceAdapter.toJson(writer, value.paymentPrice)
        writer.name("payment_id")
        paymentIdAdapter.toJson(writer, value.paymentId)
        writer.name("payment_card_id")
        nullableStringAdapter.toJson(writer, value.paymentCardId)
        writer.name("payment_card_month")
        nullableStringAdapter.toJson(writer, value.paymentCardMonth)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentInfo)"
}
