/*
 * Converts between a JSON object and RefundInfo using one shared Double adapter and one Int
 * adapter, chosen by the index of each key in options. All five properties are nullable and
 * optional, so fromJson fills locals, leaves absent ones null and calls the constructor directly
 * without a mask. toJson writes the same five keys in the same order.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.m_2

internal class RefundInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefundInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("origin_price",
            "support_price", "cancel_rate", "cancel_price", "total_cancel_price")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "originPrice")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "cancelRate")

    override fun fromJson(reader: JsonReader): RefundInfo {
        var originPrice: Double? = null
        var supportPrice: Double? = null
        var cancelRate: Int? = null
        var cancelPrice: Double? = null
        var totalCancelPrice: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index returned here is the key's position in options, so cancel_rate at 2 is
            // read as an Int while the other four keys are read as Double.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is still pending after selectName returns -1, so the name
                    // and its whole value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> originPrice = doubleAdapter.fromJson(reader)
                1 -> supportPrice = doubleAdapter.fromJson(reader)
                2 -> cancelRate = intAdapter.fromJson(reader)
                3 -> cancelPrice = doubleAdapter.fromJson(reader)
                4 -> totalCancelPrice = doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing key and a JSON null both become null arguments, and a repeated key keeps the
        // last value read.
        return RefundInfo(
            originPrice,
            supportPrice,
            cancelRate,
            cancelPrice,
            totalCancelPrice
        )
    }

    /**
     * A null RefundInfo throws rather than being written, so nullable use needs a nullSafe()
     * wrapper.
     */
    override fun toJson(writer: m_2, value: RefundInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("origin_price")
        doubleAdapter.toJson(writer, value.originPrice)
        writer.name("support_price")
        doubleAdapter.toJson(writer, value.supportPrice)
        writer.name("cancel_rate")
        intAdapter.toJson(writer, value.cancelRate)
        writer.name("cancel_price")
        doubleAdapter.toJson(writer, value.cancelPrice)
        writer.name("total_cancel_price")
        doubleAdapter.toJson(writer, value.totalCancelPrice)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 32 is the exact length of the text: 20 characters for GeneratedJsonAdapter
        // plus 12 for (RefundInfo).
        return buildString(32) {
            append("GeneratedJsonAdapter(RefundInfo)")
        }
    }
}
