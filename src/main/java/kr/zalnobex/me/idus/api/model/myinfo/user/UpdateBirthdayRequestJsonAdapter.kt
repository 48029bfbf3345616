/*
 * Converts UpdateBirthdayRequest to and from a JSON object with the keys id, birthday, date_type
 * and display_status. Each field is handed to a Moshi adapter that is looked up once, in the
 * constructor. fromJson accepts keys in any order and skips unknown ones. It rejects an explicit
 * null for birthday, date_type or display_status as soon as it reads one, and after the object
 * closes it rejects any of those three that never appeared. id may be absent or null. toJson
 * writes all four keys in a fixed order and refuses a null value.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import jsonutil.Util
import kr.zalnobex.me.idus.api.model.anniversary.DateType

@Suppress("unused")
class UpdateBirthdayRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateBirthdayRequest>() {
    private val options: JsonReader.Options
    private val idAdapter: JsonAdapter<Long?>
    private val birthdayAdapter: JsonAdapter<String>
    private val dateTypeAdapter: JsonAdapter<DateType>
    private val displayStatusAdapter: JsonAdapter<DisplayStatus>
    init {
        // The order of these names fixes the indices that selectName returns, so the when branches
        // in fromJson must follow it: 0 is id, 1 is birthday, 2 is date_type and 3 is
        // display_status.
        this.options = JsonReader.Options.of("id", "birthday", "date_type", "display_status")
        // javaObjectType asks for the boxed Long, so an id adapter can yield null instead of a
        // primitive.
        this.idAdapter = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")
        this.birthdayAdapter = moshi.adapter(String::class.java,
            emptySet(), "birthday")
        this.dateTypeAdapter = moshi.adapter(DateType::class.java,
            emptySet(), "dateType")
        this.displayStatusAdapter = moshi.adapter(DisplayStatus::class.java,
            emptySet(), "displayStatus")
    }

    override fun fromJson(reader: JsonReader): UpdateBirthdayRequest {
        reader.beginObject()
        var id: Long? = null

        var birthday: String? = null

        var dateType: DateType? = null

        var displayStatus: DisplayStatus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key has both its name and its value skipped, which keeps the
                    // reader lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = idAdapter.fromJson(reader)

                1 -> {
                    birthday = birthdayAdapter.fromJson(reader)
                    if (birthday == null) {
                        // An explicit null fails here at once, naming both the Kotlin property and
                        // the JSON key, rather than waiting for the missing-property checks below.
                        throw Util.unexpectedNull("birthday", "birthday", reader)
                    }
                }

                2 -> {
                    dateType = dateTypeAdapter.fromJson(reader)
                    if (dateType == null) {
                        throw Util.unexpectedNull("dateType", "date_type", reader)
                    }
                }

                3 -> {
                    displayStatus = displayStatusAdapter.fromJson(reader)
                    if (displayStatus == null) {
                        throw Util.unexpectedNull("displayStatus", "display_status", reader)
                    }
                }

                else -> {}
            }
        }
        reader.endObject()
        // Any required local still null here was never present in the object, because a present
        // null would already have thrown. For example, {"birthday":"x","date_type":…} passes the
        // loop and then fails at the display_status check.
        if (birthday == null) {
            throw Util.missingProperty("birthday", "birthday", reader)
        }
        if (dateType == null) {
            throw Util.missingProperty("dateType", "date_type", reader)
        }
        if (displayStatus == null) {
            throw Util.missingProperty("displayStatus", "display_status", reader)
        }
        return UpdateBirthdayRequest(
            id = id,
            birthday = birthday,
            dateType = dateType,
            displayStatus = displayStatus
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        value: UpdateBirthdayRequest?
    ) {
        if (value == null) {
            // A null top-level value is refused; a caller that must write null wraps this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The id key is written even when value.id is null.
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("birthday")
        birthdayAdapter.toJson(writer, value.birthday)
        writer.name("date_type")
        dateTypeAdapter.toJson(writer, value.dateType)
        writer.name("display_status")
        displayStatusAdapter.toJson(writer, value.displayStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateBirthdayRequest)"
}
