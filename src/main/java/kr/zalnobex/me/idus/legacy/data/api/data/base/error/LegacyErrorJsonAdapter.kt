/*
 * Converts between JSON objects and LegacyError with Moshi, reading state and message as strings
 * and error through a LegacyErrorItem adapter. fromJson copies only the keys it saw onto a new
 * LegacyError; toJson writes all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.jalveren.iduscommon.improvement.api.data.error.LegacyErrorItem

internal class LegacyErrorJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyError>() {
    /**
     * The indexes 0, 1 and 2 match the when branches in fromJson, so reordering these names breaks
     * the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "message", "error")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "state")

    /**
     * The nested error object is parsed and written by Moshi's adapter for LegacyErrorItem, so
     * that class sets its shape.
     */
    private val itemAdapter: JsonAdapter<LegacyErrorItem?> =
            moshi.adapter(LegacyErrorItem::class.java, emptySet(), "error")

    public override fun fromJson(reader: JsonReader): LegacyError {
        var state: String? = null
        var message: String? = null
        var error: LegacyErrorItem? = null
        var seenState = false
        var seenMessage = false
        var seenError = false
        reader.beginObject()
        // Keys not in options are skipped along with their whole value, so unknown fields, nested
        // or not, do not stop parsing; a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    state = stringAdapter.fromJson(reader)
                    seenState = true
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    seenMessage = true
                }
                2 -> {
                    error = itemAdapter.fromJson(reader)
                    seenError = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose key was absent keep the new LegacyError's defaults. Example:
        // {"state":"fail"} yields state "fail" and leaves message and error unset.
        return LegacyError().apply {
            if (seenState) {
                this@apply.state = state
            }
            if (seenMessage) {
                this@apply.message = message
            }
            if (seenError) {
                this@apply.error = error
            }
        }
    }

    public override fun toJson(writer: JsonWriter2, value: LegacyError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("error")
        itemAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the built text.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LegacyError").append(')')
    }
}
