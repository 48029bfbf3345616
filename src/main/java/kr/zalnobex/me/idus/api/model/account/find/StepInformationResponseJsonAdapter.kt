/*
 * Reads and writes the account-finding step response as one JSON object. Four body keys go to the
 * data class constructor. The keys status, type, message and code go onto properties inherited
 * from the error base class; those are assigned after construction, and only when their key was
 * present. Writing visits all eight keys in a fixed order. Field adapters are looked up from Moshi
 * once per adapter instance.
 */
package kr.zalnobex.me.idus.api.model.account.find

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import un.Types

class StepInformationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StepInformationResponse>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson must
     * keep this order: 0 to 3 are body keys and 4 to 7 are error keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "step_info",
        "answer_count", "max_count", "status", "type", "message", "code")

    /**
     * One string adapter serves title and all four error keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "stepInfo")

    /**
     * Shared by answer_count and max_count, which both land in nullable Int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "attemptCount")

    override fun toString(): String = "GeneratedJsonAdapter(StepInformationResponse)"

    override fun fromJson(reader: JsonReader): StepInformationResponse {
        var title: String? = null
        var stepInfo: List<String>? = null
        var attemptCount: Int? = null
        var attemptMaxCount: Int? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // These flags tell an absent key apart from one sent as null, because only a present key
        // makes its flag true.
        var strStatusSet: Boolean? = null
        var errorTypeSet: Boolean? = null
        var messageSet: Boolean? = null
        var strCodeSet: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> stepInfo = nullableListOfStringAdapter.fromJson(reader)
                2 -> attemptCount = nullableIntAdapter.fromJson(reader)
                3 -> attemptMaxCount = nullableIntAdapter.fromJson(reader)
                4 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusSet = true
                }
                5 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                6 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                7 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and its value leaves the reader at the following
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = StepInformationResponse(
                title = title,
                stepInfo = stepInfo,
                attemptCount = attemptCount,
                attemptMaxCount = attemptMaxCount
        )
        // An absent key leaves the value the base class already holds. For example, a body without
        // "code" keeps the existing strCode, while "code": null overwrites it with null.
        if (strStatusSet == true) {
            result.strStatus = strStatus
        }
        if (errorTypeSet == true) {
            result.errorType = errorType
        }
        if (messageSet == true) {
            result.message = message
        }
        if (strCodeSet == true) {
            result.strCode = strCode
        }
        return result
    }

    /**
     * Calls the matching adapter for every field in options order, whether the value is null or
     * not.
     */
    override fun toJson(writer: JsonWriter, value_: StepInformationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("step_info")
        nullableListOfStringAdapter.toJson(writer, value_.stepInfo)
        writer.name("answer_count")
        nullableIntAdapter.toJson(writer, value_.attemptCount)
        writer.name("max_count")
        nullableIntAdapter.toJson(writer, value_.attemptMaxCount)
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
}
