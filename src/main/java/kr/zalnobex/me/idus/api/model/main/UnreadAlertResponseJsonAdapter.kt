package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

/**
 * Reads and writes UnreadAlertResponse. Every property is nullable, so a missing or null key leaves it null.
 */
class UnreadAlertResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UnreadAlertResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "state", "message", "error")

    private val nullableNewAlertAdapter: JsonAdapter<NewAlert?> =
        moshi.adapter(NewAlert::class.java, emptySet(), "item")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "state")

    private val nullableLegacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?> =
        moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): UnreadAlertResponse {
        var item: NewAlert? = null
        var state: String? = null
        var stateSet = false
        var message: String? = null
        var messageSet = false
        var error: LegacyErrorItem? = null
        var errorSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item = nullableNewAlertAdapter.fromJson(reader)
                1 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    stateSet = true
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    error = nullableLegacyErrorItemAdapter.fromJson(reader)
                    errorSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = UnreadAlertResponse(
            item = item
        )
        // The inherited error fields are set after construction, and only when present.
        if (stateSet) result.state = state
        if (messageSet) result.message = message
        if (errorSet) result.error = error
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UnreadAlertResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableNewAlertAdapter.toJson(writer, value_.item)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("error")
        nullableLegacyErrorItemAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UnreadAlertResponse)"
}
