/*
 * Reads and writes Statistic as a JSON object in which all four keys are required. fromJson
 * gathers each value into a nullable local and throws through Moshi's Util helpers when a present
 * key holds null or a key never appears. The object is built only after the whole JSON object has
 * been read, and toJson writes the keys in the same order as the options table.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2
import com.squareup.moshi.internal.Util

class StatisticJsonAdapter(moshi: Moshi) : JsonAdapter<Statistic>() {
    /**
     * Indexes 0 to 3 are day, day_label, is_max and rate, and the when branches in fromJson rely
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("day",
            "day_label",
            "is_max", "rate")

    /**
     * Requested with Int::class.java rather than the boxed type used by the other adapters here;
     * day and rate share it.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java,
            emptySet(), "day")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "dayLabel")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
            emptySet(), "isMax")

    override fun fromJson(reader: JsonReader): Statistic {
        reader.beginObject()
        var day: Int? = null
        var dayLabel: String? = null
        var isMax: Boolean? = null
        var rate: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails here, and the error names both the
                    // property and the JSON key.
                    day = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
                }
                1 -> dayLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayLabel",
                        "day_label", reader)
                2 -> isMax = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMax",
                        "is_max", reader)
                3 -> rate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate",
                        "rate", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor argument order, so when several are absent the
        // error names day before day_label, is_max and rate.
        return Statistic(day = day ?: throw Util.missingProperty("day", "day", reader), dayLabel = dayLabel
                ?: throw Util.missingProperty("dayLabel", "day_label",
                        reader), isMax = isMax ?: throw Util.missingProperty("isMax", "is_max", reader),
                rate = rate ?: throw Util.missingProperty("rate", "rate", reader))
    }

    /**
     * The Statistic passed in must not be null; its properties are non-null by type, so every
     * value written is a real value.
     */
    override fun toJson(writer: m_2, value: Statistic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        intAdapter.toJson(writer, value.day)
        writer.name("day_label")
        stringAdapter.toJson(writer, value.dayLabel)
        writer.name("is_max")
        booleanAdapter.toJson(writer, value.isMax)
        writer.name("rate")
        intAdapter.toJson(writer, value.rate)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(31).apply {
        append("GeneratedJsonAdapter(Statistic)")
    }.toString()
}
