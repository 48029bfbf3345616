/*
 * Reads and writes GiftCardPaymentResponse, accepting absent or null values for both keys and
 * skipping unknown ones. Both fields go through one nullable String adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

class GiftCardPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardPaymentResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("redirect_url", "order_number")
    /**
     * This adapter is shared by both keys. The label passed names only paymentUrl, although the
     * adapter also reads order_number.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "paymentUrl")

    override fun fromJson(reader: JsonReader): GiftCardPaymentResponse {
        reader.beginObject()
        var _v0: String? = null
        var _v1: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _v0 = stringAdapter.fromJson(reader)
                1 -> _v1 = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"order_number":"A1"} gives paymentUrl null and orderNumber "A1". An empty
        // object gives both null.
        return GiftCardPaymentResponse(_v0, _v1)
    }

    override fun toJson(writer: m_2, value_: GiftCardPaymentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirect_url")
        // Both keys are written even when their values are null. What appears for a null depends
        // on the string adapter and the writer.
        stringAdapter.toJson(writer, value_.paymentUrl)
        writer.name("order_number")
        stringAdapter.toJson(writer, value_.orderNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("GiftCardPaymentResponse").append(')')
        }
}
