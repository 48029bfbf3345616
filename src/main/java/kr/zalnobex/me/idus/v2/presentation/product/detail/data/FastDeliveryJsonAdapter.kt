/*
 * Reads and writes FastDelivery as a JSON object, mapping rates and delivery_message through an
 * options table to a boxed-Int adapter and a String adapter fetched from Moshi when constructed.
 * Absent keys give null properties, unknown keys are skipped, and both keys are always written.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

class FastDeliveryJsonAdapter(moshi: Moshi) : JsonAdapter<FastDelivery>() {
    /**
     * Index 0 is rates and 1 is delivery_message, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rates",
            "delivery_message")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rates")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deliveryMessage")

    override fun fromJson(reader: JsonReader): FastDelivery {
        reader.beginObject()
        var rates: Int? = null
        var deliveryMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rates = intAdapter.fromJson(reader)
                1 -> deliveryMessage = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FastDelivery(rates, deliveryMessage)
    }

    /**
     * Only the object itself must be non-null; a null rates or deliveryMessage is handed to its
     * adapter as it is.
     */
    override fun toJson(writer: m_2, value: FastDelivery?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rates")
        intAdapter.toJson(writer, value.rates)
        writer.name("delivery_message")
        stringAdapter.toJson(writer, value.deliveryMessage)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length of the appended text: 21 for the prefix, 12 for the
     * class name and 1 for the closing bracket.
     */
    override fun toString(): String = StringBuilder(34).apply {
        append("GeneratedJsonAdapter(FastDelivery)")
    }.toString()
}
