/*
 * Converts TimeTable to and from JSON through Moshi. fromJson matches each key to an index in
 * options, keeps values in local nullables and skips unknown keys. It builds the TimeTable after
 * endObject, and toJson writes all seven keys in a fixed order. Only total_price and max_person
 * may be null or missing. Every other field throws on an explicit null inside the loop or on
 * absence when the object is built.
 */
package kr.jalveren.clazz.offline.client.api.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.JsonWriter
import lh.Util

class TimeTableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeTable>() {
    /**
     * Positions 0 to 6 drive the when branches in fromJson, so these names and those branches must
     * stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "total_price",
        "max_person", "reserved_person", "start_time", "end_time", "period")

    /**
     * Shared by every non-null Int field: id, reservedPerson and period.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * javaObjectType gives the boxed Double, so a JSON null comes back as null instead of failing.
     */
    private val priceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "price")

    private val maxPersonAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "maxPerson")

    /**
     * Used for both startTime and endTime.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "startTime")

    override fun fromJson(reader: JsonReader): TimeTable {
        reader.beginObject()
        var id: Int? = null
        var price: Double? = null
        var maxPerson: Int? = null
        var reservedPerson: Int? = null
        var startTime: String? = null
        var endTime: String? = null
        var period: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                // No null check: a null or missing total_price leaves price null.
                1 -> price = priceAdapter.fromJson(reader)
                2 -> maxPerson = maxPersonAdapter.fromJson(reader)
                3 -> reservedPerson = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservedPerson",
                    "reserved_person", reader)
                4 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                    "start_time", reader)
                5 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                    "end_time", reader)
                6 -> period = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period",
                    "period", reader)
                -1 -> {
                    // An unknown key drops both its name and its value, so the next hasNext sees
                    // the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here means its key never appeared, which missingProperty reports. For
        // example, JSON without period fails even if every other key is set.
        return TimeTable(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            price = price,
            maxPerson = maxPerson,
            reservedPerson = reservedPerson ?: throw Util.missingProperty("reservedPerson",
                "reserved_person", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "start_time", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "end_time", reader),
            period = period ?: throw Util.missingProperty("period", "period", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TimeTable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("total_price")
        // price and maxPerson may be null, and the boxed adapters write them as JSON null.
        priceAdapter.toJson(writer, value_.price)
        writer.name("max_person")
        maxPersonAdapter.toJson(writer, value_.maxPerson)
        writer.name("reserved_person")
        idAdapter.toJson(writer, value_.reservedPerson)
        writer.name("start_time")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("period")
        idAdapter.toJson(writer, value_.period)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TimeTable"})"
}
