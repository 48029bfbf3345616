/*
 * Reads and writes EmpathyResponse, whose only constructor value is state; the code, type, message
 * and status keys fill properties inherited from AbstractError after construction. While scanning,
 * each inherited key sets a flag. A key that never appears therefore leaves its property
 * untouched, while one sent as null sets the property to null. Unknown keys are skipped, and key
 * order does not matter because the object is built only after endObject.
 */
package kr.jalveren.iduscommon.v2.api.model.empathy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmpathyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmpathyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state",
        "code",
        "type",
        "message",
        "status")

    /**
     * Shared by state, type and message; a JSON null yields null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "state")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "code")

    override fun fromJson(reader: JsonReader): EmpathyResponse {
        var state: String? = null
        var code: Int? = null
        var type: String? = null
        var message: String? = null
        var status: Int? = null
        var codeFlag = false
        var typeFlag = false
        var messageFlag = false
        var statusFlag = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    state = stringAdapter.fromJson(reader)
                }
                1 -> {
                    code = intAdapter.fromJson(reader)
                    codeFlag = true
                }
                2 -> {
                    // The JSON key "type" lands in errorType, not in any property called type.
                    type = stringAdapter.fromJson(reader)
                    typeFlag = true
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    messageFlag = true
                }
                4 -> {
                    status = intAdapter.fromJson(reader)
                    statusFlag = true
                }
            }
        }
        reader.endObject()
        return EmpathyResponse(state = state).apply {
            if (codeFlag) {
                this.code = code
            }
            if (typeFlag) {
                this.errorType = type
            }
            if (messageFlag) {
                this.message = message
            }
            if (statusFlag) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter,
                        value: EmpathyResponse?) {
        // A null value is rejected here, so callers must wrap the adapter with nullSafe() to write
        // one; whether null fields are written or their names dropped depends on the writer's
        // serializeNulls setting.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity 37 is 21 prefix characters, plus 15 for EmpathyResponse, plus 1 parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EmpathyResponse").append(')')
    }
}
