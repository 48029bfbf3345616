/*
 * Converts LegacyError to and from JSON with Moshi. fromJson reads error, message and state in any
 * order, skipping other keys, then sets on a fresh LegacyError only the ones present; toJson
 * writes all three keys in a fixed order and rejects a null value.
 */
package kr.jalveren.iduscommon.improvement.api.data.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LegacyErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LegacyError>() {
    /**
     * selectName maps these to 0 error, 1 message, 2 state; reordering this list without the when
     * branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "error",
        "message",
        "state"
    )

    private val nullableLegacyErrorItemAdapter: JsonAdapter<LegacyErrorItem?>

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        nullableLegacyErrorItemAdapter =
            moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")
        // message and state share this adapter; "message" only labels the lookup in error
        // messages.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "message")
    }

    override fun fromJson(reader: JsonReader): LegacyError {
        var error: LegacyErrorItem? = null
        var message: String? = null
        var state: String? = null
        var errorSet = false
        var messageSet = false
        var stateSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"state":"fail","message":"m","code":1} sets state and message, skips code,
            // and leaves error null.
            when (reader.selectName(options)) {
                0 -> {
                    error = nullableLegacyErrorItemAdapter.fromJson(reader)
                    errorSet = true
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                2 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    stateSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = LegacyError()
        if (errorSet) {
            result.error = error
        }
        if (messageSet) {
            result.message = message
        }
        if (stateSet) {
            result.state = state
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: LegacyError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        nullableLegacyErrorItemAdapter.toJson(writer, value_.error)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 20 + 1 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter").append('(').append("LegacyError").append(')')
    }
}
