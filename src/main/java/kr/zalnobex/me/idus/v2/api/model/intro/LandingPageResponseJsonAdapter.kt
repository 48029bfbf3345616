/*
 * Converts LandingPageResponse to and from JSON, covering both its own item and the error, message
 * and state it inherits. Reading collects all four values into locals and builds the response from
 * item alone. It then copies the inherited values onto the response. Writing emits all four names
 * in a fixed order. The nested LandingPageInfo and LegacyErrorItem values go through adapters that
 * Moshi supplies, and one String adapter serves both message and state.
 */
package kr.zalnobex.me.idus.v2.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

class LandingPageResponseJsonAdapter(moshi: Moshi): JsonAdapter<LandingPageResponse>() {
    override fun fromJson(reader: JsonReader): LandingPageResponse? {
        var item: LandingPageInfo? = null
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null

        // These flags tell a key that is present with a null value apart from a missing key, since
        // both leave the local null.
        var _error_set = false
        var _message_set = false
        var _state_set = false

        reader.beginObject()
        loop@while (reader.hasNext()) {
            // The indices follow the options table: items, error, message, state.
            when (reader.selectName(options)) {
                0 -> {
                    item = itemAdapter.fromJson(reader)
                }
                1 -> {
                    error = errorAdapter.fromJson(reader)
                    _error_set = true
                }
                2 -> {
                    message = msgAdapter.fromJson(reader)
                    _message_set = true
                }
                3 -> {
                    state = msgAdapter.fromJson(reader)
                    _state_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The constructor takes only item, so the inherited properties can be set only after
        // construction.
        val _new = LandingPageResponse(
            item = item
        )

        // Inherited fields are only overwritten when present in the JSON
        if (_error_set) {
            _new.error = error
        }

        if (_message_set) {
            _new.message = message
        }

        if (_state_set) {
            _new.state = state
        }

        return _new
    }

    override fun toJson(writer: JsonWriter, value: LandingPageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The Kotlin property is item but the JSON name is items, matching the reader's options
        // table.
        writer.name("items")
        itemAdapter.toJson(writer, value.item)

        // The inherited fields are written whether or not they were in the source JSON, so a round
        // trip can add error, message and state keys.
        writer.name("error")
        val error: LegacyErrorItem? = value.error
        errorAdapter.toJson(writer, error)

        writer.name("message")
        val message: String? = value.message
        msgAdapter.toJson(writer, message)

        writer.name("state")
        msgAdapter.toJson(writer, value.state)

        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LandingPageResponse").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("items", "error", "message", "state")

    private val itemAdapter: JsonAdapter<LandingPageInfo> = moshi.adapter(
        LandingPageInfo::class.java,
        emptySet(),
        "item"
    )

    private val errorAdapter: JsonAdapter<LegacyErrorItem> = moshi.adapter(
        LegacyErrorItem::class.java,
        emptySet(),
        "error"
    )

    private val msgAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )
}
