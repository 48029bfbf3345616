/*
 * Converts Error to and from JSON with Moshi. Two shared adapters cover all four keys: one for
 * nullable Int (code, status) and one for nullable String (type, message). fromJson collects each
 * present key, creates an empty Error and assigns only those keys, so missing ones keep the null
 * defaults.
 */
package kr.jalveren.iduscommon.improvement.api.data.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error>() {
    /**
     * Order matters: selectName returns 0 code, 1 type, 2 message, 3 status, matching the when
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "type",
        "message",
        "status"
    )

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        // javaObjectType asks for the boxed Integer adapter, which accepts JSON null; the label
        // "code" only names the lookup, so status reuses the same adapter.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "errorType")
    }

    override fun fromJson(reader: JsonReader): Error {
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"code":404,"type":"x","extra":[1]} sets code and errorType, skips extra,
            // and leaves message and status null.
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    codeSet = true
                }

                1 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                3 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    statusSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Error()
        if (codeSet) {
            result.code = code
        }
        if (errorTypeSet) {
            result.errorType = errorType
        }
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        // The errorType property is written under the key "type", mirroring how fromJson reads it.
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * Capacity 27 is the exact length: 20 + 1 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter").append('(').append("Error").append(')')
    }
}
