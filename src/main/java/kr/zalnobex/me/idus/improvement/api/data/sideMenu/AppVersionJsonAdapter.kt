/*
 * Converts AppVersion to and from JSON. fromJson reads three version strings plus the error,
 * message and state fields that AppVersion inherits, and it skips unknown keys. The version
 * strings go to the constructor. The inherited fields are not constructor parameters, so they are
 * assigned afterwards, and only when their key appeared. toJson writes all six keys in options
 * order.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class AppVersionJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersion>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "app_version",
        "update_date",
        "update_date_timestamp",
        "error",
        "message",
        "state"
    )
    /**
     * One string adapter serves app_version, update_date, update_date_timestamp, message and
     * state.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appVersion"
    )
    private val legacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?> = moshi.adapter(
        LegacyErrorItem::class.java,
        emptySet(),
        "error"
    )

    override fun fromJson(reader: JsonReader): AppVersion {
        var appVersion: String? = null
        var updateDate: String? = null
        var updateDateTimestamp: String? = null
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null
        // These flags separate a missing key from one present with null. Only keys that were
        // present overwrite the inherited values.
        var isSetError = false
        var isSetMessage = false
        var isSetState = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branch indices follow options. A missing version key leaves null, since the
                // constructor takes all three without defaults.
                0 -> appVersion = stringAdapter.fromJson(reader)
                1 -> updateDate = stringAdapter.fromJson(reader)
                2 -> updateDateTimestamp = stringAdapter.fromJson(reader)
                3 -> {
                    error = legacyErrorItemAdapter.fromJson(reader)
                    isSetError = true
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    isSetMessage = true
                }
                5 -> {
                    state = stringAdapter.fromJson(reader)
                    isSetState = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three constructor parameters are always supplied, so no mask or reflective
        // constructor is needed here.
        return AppVersion(
            appVersion = appVersion,
            updateDate = updateDate,
            updateDateTimestamp = updateDateTimestamp
        ).apply {
            // Example: a body of only app_version and state sets state and leaves error and
            // message as AbstractLegacyError initializes them.
            if (isSetError) {
                this.error = error
            }
            if (isSetMessage) {
                this.message = message
            }
            if (isSetState) {
                this.state = state
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: AppVersion?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("app_version")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("update_date")
        stringAdapter.toJson(writer, value.updateDate)
        writer.name("update_date_timestamp")
        stringAdapter.toJson(writer, value.updateDateTimestamp)
        writer.name("error")
        // error, message and state are written even when fromJson never set them.
        legacyErrorItemAdapter.toJson(writer, value.error)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    /**
     * 32 = 21 + 10 + 1 characters of the returned label.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AppVersion").append(')')
    }
}
