/*
 * Converts a Price to and from a JSON object with the numeric keys total and payment. fromJson
 * keeps each matched key's value in a nullable local as it scans, then throws if either key was
 * never seen. toJson always writes total, then payment.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "payment")

    /**
     * One adapter serves both fields; input such as 12 or 12.5 reads as a double either way.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): Price {
        reader.beginObject()
        var total: Double? = null
        var payment: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than being treated as a missing
                    // key.
                    total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                            "total", reader)
                }
                1 -> {
                    payment = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment",
                            "payment", reader)
                }
                -1 -> {
                    // Unknown keys are consumed with their values, so the reader moves on to the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing total is reported before a missing payment.
        return Price(total ?: throw Util.missingProperty("total", "total", reader),
                payment ?: throw Util.missingProperty("payment", "payment", reader))
    }

    override fun toJson(writer: JsonWriter, value: Price?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        doubleAdapter.toJson(writer, value.total)
        writer.name("payment")
        doubleAdapter.toJson(writer, value.payment)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Price").append(')') }
}
