/*
 * Reads and writes PaymentPromotion as a JSON object with name and description keys, using one
 * string adapter for both. Reading ignores key order and unrelated keys. Writing emits both keys
 * in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

@Suppress("unused")
class PaymentPromotionJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentPromotion>() {
    /**
     * Index 0 maps to name and index 1 maps to description in the when below.
     */
    private val options = JsonReader.Options.of("name", "description")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): PaymentPromotion {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentPromotion(name, description)
    }

    override fun toJson(writer: JsonWriter2, value: PaymentPromotion?) {
        // A null value is rejected outright, and the message points callers to nullSafe() when
        // null must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentPromotion)"
    }
}
