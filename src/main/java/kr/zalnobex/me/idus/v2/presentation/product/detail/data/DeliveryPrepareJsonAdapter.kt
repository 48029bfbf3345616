/*
 * Converts DeliveryPrepare to and from a JSON object, matching keys against a fixed options table
 * and handing each value to a field adapter fetched once from the Moshi instance at construction.
 * The options index ties each key to a property, so the order of the options list and the when
 * branches in fromJson must stay in step. Reading leaves absent keys as null, and writing always
 * emits all four keys.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.presentation.product.detail.data.Statistic

class DeliveryPrepareJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryPrepare>() {
    /**
     * Index 0 is average, 1 max, 2 statistics and 3 fast_delivery; selectName returns one of these
     * or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("average",
            "max", "statistics",
            "fast_delivery")

    /**
     * Built on the boxed Integer class so the adapter's type admits null; average and max share
     * it.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "average")

    private val listAdapter: JsonAdapter<List<Statistic>> = moshi.adapter(Types.newParameterizedType(List::class.java, Statistic::class.java),
            emptySet(), "statistics")

    private val fastDeliveryAdapter: JsonAdapter<FastDelivery> = moshi.adapter(FastDelivery::class.java, emptySet(),
            "fastDelivery")

    override fun fromJson(reader: JsonReader): DeliveryPrepare {
        reader.beginObject()
        var average: Int? = null
        var max: Int? = null
        var statistics: List<Statistic>? = null
        var fastDelivery: FastDelivery? = null
        // A key seen twice keeps its last value, and unknown keys are skipped with their values,
        // so extra fields in the payload do not stop parsing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> average = intAdapter.fromJson(reader)
                1 -> max = intAdapter.fromJson(reader)
                2 -> statistics = listAdapter.fromJson(reader)
                3 -> fastDelivery = fastDeliveryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryPrepare(average, max, statistics, fastDelivery)
    }

    /**
     * Only the object itself must be non-null; null properties inside are passed to their adapters
     * unchanged.
     */
    override fun toJson(writer: m_2, value: DeliveryPrepare?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("average")
        intAdapter.toJson(writer, value.average)
        writer.name("max")
        intAdapter.toJson(writer, value.max)
        writer.name("statistics")
        listAdapter.toJson(writer, value.statistics)
        writer.name("fast_delivery")
        fastDeliveryAdapter.toJson(writer, value.fastDelivery)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(37).apply {
        append("GeneratedJsonAdapter(DeliveryPrepare)")
    }.toString()
}
