/*
 * Converts StepInformationResponse to and from a JSON object with eight keys. It uses one Moshi
 * adapter per value type, each built once in the constructor. Reading matches each key against a
 * prebuilt options table and builds the object from its four constructor values. It then assigns
 * code, type, message and status afterwards, and only for the keys that appeared. Writing emits
 * all eight keys in a fixed order.
 */
package kr.jalveren.account.api.model.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StepInformationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StepInformationResponse>() {
    /**
     * Order matters here: selectName returns a name's position in this list, so "max_count" yields
     * 3 and lands in maxCount. Reordering these names without renumbering the when branches below
     * would mix up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "step_info",
        "answer_count",
        "max_count",
        "code",
        "type",
        "message",
        "status"
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
        )
    private val stepInfoAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "stepInfo"
        )
    /**
     * Shared by answer_count, max_count, code and status; Int::class.javaObjectType requests the
     * boxed Integer type so the declared Int? can hold null.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "attemptCount")

    /**
     * If a key repeats, the later value wins, since each branch simply overwrites its local
     * variable.
     */
    override fun fromJson(reader: JsonReader): StepInformationResponse {
        var title: String? = null
        var stepInfo: List<String>? = null
        var attemptCount: Int? = null
        var maxCount: Int? = null
        var status: Int? = null
        var code: Int? = null
        var type: String? = null
        var message: String? = null
        // These flags separate an absent key from one sent as explicit null. An absent key leaves
        // the property at whatever the constructed object already holds, while "code": null still
        // assigns null.
        var code_set = false
        var type_set = false
        var message_set = false
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> stepInfo = stepInfoAdapter.fromJson(reader)
                2 -> attemptCount = intAdapter.fromJson(reader)
                3 -> maxCount = intAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are consumed, both name and value, so the loop moves on without
                    // failing.
                    reader.skipName()
                    reader.skipValue()
                }

                4 -> {
                    code = intAdapter.fromJson(reader)
                    code_set = true
                }

                5 -> {
                    type = stringAdapter.fromJson(reader)
                    type_set = true
                }

                6 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = true
                }

                7 -> {
                    status = intAdapter.fromJson(reader)
                    status_set = true
                }
            }
        }
        reader.endObject()
        return StepInformationResponse(title, stepInfo, attemptCount, maxCount).also {
            if (code_set) {
                it.code = code
            }
            if (type_set) {
                it.errorType = type
            }
            if (message_set) {
                it.message = message
            }
            if (status_set) {
                it.status = status
            }
        }
    }

    /**
     * Maps properties back to their wire names, e.g. attemptMaxCount to "max_count" and errorType
     * to "type".
     */
    override fun toJson(writer: JsonWriter, value_: StepInformationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("step_info")
        stepInfoAdapter.toJson(writer, value_.stepInfo)
        writer.name("answer_count")
        intAdapter.toJson(writer, value_.attemptCount)
        writer.name("max_count")
        intAdapter.toJson(writer, value_.attemptMaxCount)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("StepInformationResponse").append(')')
    }
}
