/*
 * Converts DesiredShipSchedule to and from a JSON object with eight keys. fromJson loops over the
 * object's names and dispatches each by its index in options to one of three adapters: a shared
 * string adapter for six text keys, Moshi's adapter for the nested DesiredShipInfo object, and a
 * List of String adapter for exclude_dates. Unknown keys are skipped, missing ones stay null, and
 * the constructor is called once the object closes. toJson writes all eight keys in options order,
 * using the exclude_dates key for the offDayDates property.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.Types

class DesiredShipScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<DesiredShipSchedule>() {

    /**
     * The position of each name here is the branch number used in fromJson, so inserting a name
     * anywhere but the end shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "info",
        "description",
        "start_date",
        "end_date",
        "today",
        "desired_ship_info",
        "exclude_dates"
    )

    /**
     * The "title" argument is only the field name passed to Moshi; this one adapter serves all six
     * string keys.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val desiredShipInfoAdapter: JsonAdapter<DesiredShipInfo?> =
        moshi.adapter(DesiredShipInfo::class.java, emptySet(), "desiredShipInfo")
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "offDayDates"
        )

    override fun fromJson(reader: JsonReader): DesiredShipSchedule? {
        var title: String? = null
        var info: String? = null
        var description: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var today: String? = null
        var desiredShipInfo: DesiredShipInfo? = null
        // Named excludeDates after the JSON key; it is passed on to the constructor as
        // offDayDates.
        var excludeDates: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // With a repeated key the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    info = stringAdapter.fromJson(reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                }
                3 -> {
                    startDate = stringAdapter.fromJson(reader)
                }
                4 -> {
                    endDate = stringAdapter.fromJson(reader)
                }
                5 -> {
                    today = stringAdapter.fromJson(reader)
                }
                6 -> {
                    desiredShipInfo = desiredShipInfoAdapter.fromJson(reader)
                }

                7 -> {
                    excludeDates = listOfStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including a nested object or array, so
                    // reading resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The unnamed desiredShipInfo argument compiles only because it sits at its own seventh
        // position; moving it would require naming it.
        return DesiredShipSchedule(
            title = title,
            info = info,
            description = description,
            startDate= startDate,
            endDate = endDate,
            today = today,
            desiredShipInfo,
            offDayDates = excludeDates
        )
    }

    override fun toJson(writer: l_2, value: DesiredShipSchedule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("info")
        stringAdapter.toJson(writer, value.info)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("start_date")
        stringAdapter.toJson(writer, value.startDate)

        writer.name("end_date")
        stringAdapter.toJson(writer, value.endDate)

        writer.name("today")
        stringAdapter.toJson(writer, value.today)

        writer.name("desired_ship_info")
        desiredShipInfoAdapter.toJson(writer, value.desiredShipInfo)

        writer.name("exclude_dates")
        listOfStringAdapter.toJson(writer, value.offDayDates)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DesiredShipSchedule" + ")"
    }
}
