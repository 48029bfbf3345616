/*
 * Converts Schedule to and from JSON through Moshi. fromJson walks the object and matches each key
 * to an index in options. It keeps each value in a local nullable and builds the Schedule only
 * after endObject, throwing if a required field is missing. toJson writes the four keys in a fixed
 * order. The two string fields share one adapter.
 */
package kr.jalveren.clazz.offline.client.api.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.JsonWriter
import com.squareup.moshi.Types
import lh.Util

class ScheduleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Schedule>() {
    /**
     * Indices 0 to 3 of these names are the branches of the when in fromJson, so reordering them
     * changes which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("edu_id", "title",
        "schedule_date", "schedules")

    private val eduIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "eduId")

    /**
     * Also used for scheduleDate, since both fields are plain strings.
     */
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val timeTableAdapter: JsonAdapter<List<TimeTable>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            TimeTable::class.java), emptySet(), "timeTable")

    override fun fromJson(reader: JsonReader): Schedule {
        reader.beginObject()
        var eduId: Int? = null
        var title: String? = null
        var scheduleDate: String? = null
        var timeTable: List<TimeTable>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eduId = eduIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eduId",
                    "edu_id", reader)
                1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> scheduleDate = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduleDate",
                    "schedule_date", reader)
                // No null check here: schedules may be null or absent, and timeTable then stays
                // null.
                3 -> timeTable = timeTableAdapter.fromJson(reader)
                -1 -> {
                    // -1 means an unknown key. Both its name and its value are skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are reported here, separately from keys that were present but
        // null, which the loop already rejects.
        return Schedule(
            eduId = eduId ?: throw Util.missingProperty("eduId", "edu_id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            scheduleDate = scheduleDate ?: throw Util.missingProperty("scheduleDate",
                "schedule_date", reader),
            timeTable = timeTable)
    }

    override fun toJson(writer: JsonWriter, value_: Schedule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("edu_id")
        eduIdAdapter.toJson(writer, value_.eduId)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("schedule_date")
        titleAdapter.toJson(writer, value_.scheduleDate)
        writer.name("schedules")
        timeTableAdapter.toJson(writer, value_.timeTable)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Schedule"})"
}
