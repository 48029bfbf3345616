/*
 * Reads and writes GiftCardPaymentResponse as a JSON object with "redirect_url" and
 * "order_number". Both values are optional: absent keys stay null and are passed to the
 * constructor as they are, and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonkit.JsonWriter2

/**
 * [GiftCardPaymentResponse]의 JSON 직렬화 및 역직렬화를 위한 어댑터입니다.
 *
 * - 결제 URL
 * - 주문 번호
 */
class GiftCardPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardPaymentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("redirect_url", "order_number")
    /**
     * One nullable string adapter serves both fields; the "paymentUrl" label does not limit it to
     * that field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentUrl")

    override fun fromJson(reader: JsonReader): GiftCardPaymentResponse {
        var paymentUrl: String? = null
        var orderNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentUrl = stringAdapter.fromJson(reader)
                // A repeated key keeps only its last value, so two "order_number" entries "A" then
                // "B" yield "B".
                1 -> orderNumber = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftCardPaymentResponse(
            paymentUrl = paymentUrl,
            orderNumber = orderNumber
        )
    }

    override fun toJson(writer: JsonWriter2, value: GiftCardPaymentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirect_url")
        // Null properties are still handed to the adapter after their name has been written.
        stringAdapter.toJson(writer, value.paymentUrl)
        writer.name("order_number")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GiftCardPaymentResponse").append(')')
    }
}
