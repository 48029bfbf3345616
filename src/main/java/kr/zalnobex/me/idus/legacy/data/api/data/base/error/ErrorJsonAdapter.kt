/*
 * Converts between JSON objects and Error with Moshi. fromJson reads the keys status, type,
 * message and code into locals, then copies each onto a new Error only if its key appeared. toJson
 * writes all four keys in that fixed order, nulls included.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
    /**
     * The indexes 0 to 3 that selectName returns follow this order and must stay in step with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "type", "message",
            "code")

    /**
     * One String adapter serves all four fields; the last argument is only the field name Moshi
     * puts in its error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "strStatus")

    public override fun fromJson(reader: JsonReader): Error {
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // The seen flags record which keys were present, so absent keys leave the Error's own
        // defaults and a key given as null still sets null.
        var seenStatus = false
        var seenType = false
        var seenMessage = false
        var seenCode = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and the later value wins. Example:
            // {"status":"400","extra":1} sets strStatus to "400", skips extra and leaves the other
            // three as built.
            when (reader.selectName(options)) {
                0 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    seenStatus = true
                }
                1 -> {
                    errorType = stringAdapter.fromJson(reader)
                    seenType = true
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    seenMessage = true
                }
                3 -> {
                    strCode = stringAdapter.fromJson(reader)
                    seenCode = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error().apply {
            if (seenStatus) {
                this@apply.strStatus = strStatus
            }
            if (seenType) {
                this@apply.errorType = errorType
            }
            if (seenMessage) {
                this@apply.message = message
            }
            if (seenCode) {
                this@apply.strCode = strCode
            }
        }
    }

    public override fun toJson(writer: JsonWriter2, value: Error?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    /**
     * 27 is the exact length of the built text.
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Error").append(')')
    }
}
