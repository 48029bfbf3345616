/*
 * Reads and writes Statistic objects as JSON for Moshi. fromJson collects each known key into a
 * nullable local and skips unknown keys. It builds a Statistic only once the object is closed.
 * toJson writes the four fields back in a fixed order. The Int adapter serves both day and rate.
 */
package kr.zalnobex.me.idus.presentation.product.detail.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatisticJsonAdapter(moshi: Moshi) : JsonAdapter<Statistic>() {
    /**
     * selectName returns a key's index in this list, so the branches 0 to 3 in fromJson depend on
     * this order; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("day", "day_label", "is_max", "rate")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "day")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dayLabel")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isMax")

    override fun fromJson(reader: JsonReader): Statistic {
        var day: Int? = null
        var dayLabel: String? = null
        var isMax: Boolean? = null
        var rate: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here; a repeated key just overwrites
                // the earlier value.
                0 -> day = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
                1 -> dayLabel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dayLabel", "day_label", reader)
                2 -> isMax = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isMax", "is_max", reader)
                3 -> rate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rate", "rate", reader)
                -1 -> {
                    // Unknown name, skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty, so for
        // example {"day":1,"rate":5} fails on dayLabel.
        return Statistic(
            day ?: throw Util.missingProperty("day", "day", reader),
            dayLabel ?: throw Util.missingProperty("dayLabel", "day_label", reader),
            isMax ?: throw Util.missingProperty("isMax", "is_max", reader),
            rate ?: throw Util.missingProperty("rate", "rate", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statistic?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        intAdapter.toJson(writer, value_.day)
        writer.name("day_label")
        stringAdapter.toJson(writer, value_.dayLabel)
        writer.name("is_max")
        booleanAdapter.toJson(writer, value_.isMax)
        writer.name("rate")
        intAdapter.toJson(writer, value_.rate)
        writer.endObject()
    }

    /**
     * Yields the text GeneratedJsonAdapter(Statistic); 31 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Statistic").append(')')
    }
}
