/*
 * Reads and writes AnswerResultResponse as a JSON object. The two counts go through a nullable Int
 * adapter, the success flag through a nullable Boolean adapter, and the status, type, message and
 * code error fields through a String adapter. fromJson gathers each value into a local, constructs
 * the response from its three own values, and then assigns only the error fields whose keys were
 * seen. toJson emits all seven keys in the order answer_count, max_count, state, status, type,
 * message, code.
 */
package kr.zalnobex.me.idus.api.model.account.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AnswerResultResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AnswerResultResponse>() {
    /**
     * Index order drives fromJson's branches: answer_count is 0, max_count is 1, state is 2 and
     * the error keys are 3 to 6, so any change here must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answer_count", "max_count", "state", "status", "type",
        "message", "code")

    /**
     * Asking for the boxed Integer type lets a JSON null come back as a null Int, where a
     * primitive adapter would fail. answerCount and maxCount share this adapter.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "answerCount")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isSuccess")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): AnswerResultResponse {
        reader.beginObject()
        var answerCount: Int? = null
        var maxCount: Int? = null
        var isSuccess: Boolean? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // The Set flags separate an absent key from an explicit null, so "code": null still clears
        // strCode while a missing code key leaves it untouched.
        var strStatusSet: Int = 0
        var errorTypeSet: Int = 0
        var messageSet: Int = 0
        var strCodeSet: Int = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    answerCount = intAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> {
                    maxCount = intAdapter.fromJson(reader)
                }
                2 -> {
                    isSuccess = booleanAdapter.fromJson(reader)
                }
                3 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = 1
                }
                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = 1
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = 1
                }
                6 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = 1
                }
            }
        }
        reader.endObject()
        // Named arguments make the differing argument order harmless here.
        return AnswerResultResponse(
            answerCount = answerCount,
            isSuccess = isSuccess,
            maxCount = maxCount
        ).apply {
            // Inherited error fields are only overwritten when present in the JSON
            if (strStatusSet != 0) {
                this.strStatus = strStatus
            }
            if (errorTypeSet != 0) {
                this.errorType = errorType
            }
            if (messageSet != 0) {
                this.message = message
            }
            if (strCodeSet != 0) {
                this.strCode = strCode
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AnswerResultResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("answer_count")
        intAdapter.toJson(writer, value_.answerCount)
        writer.name("max_count")
        intAdapter.toJson(writer, value_.maxCount)
        writer.name("state")
        booleanAdapter.toJson(writer, value_.isSuccess)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnswerResultResponse)"
}
