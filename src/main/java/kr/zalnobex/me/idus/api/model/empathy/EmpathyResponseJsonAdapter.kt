/*
 * Converts EmpathyResponse to and from JSON with Moshi, using one nullable String adapter for all
 * five keys. fromJson builds the object from state, then assigns status, type, message and code
 * only when their keys appeared, and skips unknown keys. toJson writes all five keys in a fixed
 * order and rejects a null value.
 */
package kr.zalnobex.me.idus.api.model.empathy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class EmpathyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmpathyResponse>() {

    /**
     * The index order here must match the when branches: state is 0 and code is 4.
     */
    private val options = JsonReader.Options.of("state", "status", "type", "message", "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "state")

    override fun fromJson(reader: JsonReader): EmpathyResponse {
        var state: String? = null
        var strStatus: String? = null
        // Set flags let an explicit JSON null overwrite a property, while an absent key leaves the
        // constructed value untouched.
        var strStatusSet = false
        var errorType: String? = null
        var errorTypeSet = false
        var message: String? = null
        var messageSet = false
        var strCode: String? = null
        var strCodeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // state has no flag because it goes straight to the constructor and stays null
                // when absent.
                0 -> state = nullableStringAdapter.fromJson(reader)
                1 -> {
                    strStatus = nullableStringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                2 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    errorTypeSet = true
                }

                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                4 -> {
                    strCode = nullableStringAdapter.fromJson(reader)
                    strCodeSet = true
                }
                -1 -> {
                    // Names outside options return -1 without being consumed, so both the name and
                    // its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmpathyResponse(state).also {
            if (strStatusSet) it.strStatus = strStatus
            if (errorTypeSet) it.errorType = errorType
            if (messageSet) it.message = message
            if (strCodeSet) it.strCode = strCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: EmpathyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmpathyResponse)"
}
