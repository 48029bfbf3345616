/*
 * Converts CalendarEventResponse to and from JSON with Moshi. The item key is delegated to a
 * CalendarEventInfo adapter, while status, type, message and code share one string adapter and map
 * to strStatus, errorType, message and strCode. fromJson builds the response from item alone. It
 * then assigns each status field only if its key was read, so absent keys keep whatever the
 * constructed object already holds. toJson always writes all five keys.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class CalendarEventResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarEventResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("item", "status", "type", "message", "code")
    private val calendarEventInfoAdapter: JsonAdapter<CalendarEventInfo?> =
        moshi.adapter(CalendarEventInfo::class.java, emptySet(), "item")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): CalendarEventResponse {
        reader.beginObject()
        var item: CalendarEventInfo? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // For {"item":{},"code":"E1"} only set4 becomes 1, so strCode is set to "E1" while
        // strStatus, errorType and message are left untouched.
        var set1 = 0
        var set2 = 0
        var set3 = 0
        var set4 = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> item = calendarEventInfoAdapter.fromJson(reader)
                1 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    set1 = 1
                }
                2 -> {
                    errorType = stringAdapter.fromJson(reader)
                    set2 = 1
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    set3 = 1
                }
                4 -> {
                    strCode = stringAdapter.fromJson(reader)
                    set4 = 1
                }
            }
        }
        reader.endObject()
        // The apply block runs after construction because the four status properties are not
        // constructor parameters.
        return CalendarEventResponse(item).apply {
            if (set1 == 1) this.strStatus = strStatus
            if (set2 == 1) this.errorType = errorType
            if (set3 == 1) this.message = message
            if (set4 == 1) this.strCode = strCode
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CalendarEventResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the option list, and every status field is passed
        // to the writer even when null.
        writer.beginObject()
        writer.name("item")
        calendarEventInfoAdapter.toJson(writer, value_.item)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CalendarEventResponse)"
}
