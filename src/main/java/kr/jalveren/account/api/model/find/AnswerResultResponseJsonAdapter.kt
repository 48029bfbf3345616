/*
 * Converts AnswerResultResponse to and from JSON with Moshi's streaming API. fromJson fills three
 * constructor values and four error values in one pass over the object. It creates the data class,
 * then overwrites an inherited error property only if its key appeared in the input. toJson emits
 * the seven keys in the same order as the options table.
 */
package kr.jalveren.account.api.model.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON과 data class를 서로 변환하는 객체
 */
@Suppress("DEPRECATION")
class AnswerResultResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnswerResultResponse>() {

    /**
     * Indices 0 to 2 map to constructor fields and 3 to 6 to error fields; each when branch below
     * depends on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("answer_count", "max_count", "state", "code", "type", "message", "status")

    /**
     * This Int adapter is shared by answer_count, max_count, code and status, so all four accept
     * JSON null as null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "answerCount")

    /**
     * The boxed Boolean lets "state" be null or absent, leaving isSuccess null rather than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccess")

    /**
     * The String adapter is used only for the error type and message here.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorType")

    override fun fromJson(reader: JsonReader): AnswerResultResponse {

        var answerCount: Int? = null
        var maxCount: Int? = null
        var isSuccess: Boolean? = null

        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null

        // Each flag is set only when its key was read, so an explicit null still overwrites the
        // inherited value while a missing key does not.
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    answerCount = integerAdapter.fromJson(reader)
                }
                1 -> {
                    maxCount = integerAdapter.fromJson(reader)
                }
                2 -> {
                    isSuccess = booleanAdapter.fromJson(reader)
                }
                3 -> {
                    code = integerAdapter.fromJson(reader)
                    codeSet = true
                }
                4 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                6 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown keys are dropped: the unmatched name and its full value are skipped
                    // before the loop moves on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the three constructor values go into the constructor; the error values are assigned
        // afterwards on the created object.
        return AnswerResultResponse(
            answerCount,
            maxCount,
            isSuccess
        ).let { responseModel ->
            if (codeSet) {
                responseModel.code = code
            }
            if (errorTypeSet) {
                responseModel.errorType = errorType
            }
            if (messageSet) {
                responseModel.message = message
            }
            if (statusSet) {
                responseModel.status = status
            }
            responseModel
        }
    }

    override fun toJson(writer: JsonWriter, value: AnswerResultResponse?) {
        // Writing a null response throws; wrap this adapter in nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("answer_count")
        // A null field goes out as a JSON null, which the writer may omit along with its key
        // depending on its serializeNulls setting.
        integerAdapter.toJson(writer, value.answerCount)

        writer.name("max_count")
        integerAdapter.toJson(writer, value.maxCount)

        writer.name("state")
        booleanAdapter.toJson(writer, value.isSuccess)

        writer.name("code")
        integerAdapter.toJson(writer, value.code)

        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 matches the result length exactly: 21 for the prefix, 20 for "AnswerResultResponse",
        // 1 for ')'.
        return StringBuilder(42).apply {
            append("GeneratedJsonAdapter(").apply {
                append("AnswerResultResponse")
            }
            append(')')
        }.toString()
    }
}
