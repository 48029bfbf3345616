/*
 * Converts ReviewRewardTooltipResponse to and from JSON through Moshi's streaming reader and
 * writer. fromJson walks one object and matches each key against a fixed option list. It collects
 * the values into locals, builds the response from the label alone, and then copies in the four
 * inherited error fields. Each error field is assigned only when its key was present, so an absent
 * key leaves whatever the base class already holds. toJson writes the same five keys back in a
 * fixed order, so its output can be read again by fromJson.
 */
package kr.zalnobex.me.idus.v2.api.model.review.my

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReviewRewardTooltipResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReviewRewardTooltipResponse>() {
    /**
     * The order of names is the index selectName returns and the when branches rely on; a status
     * key, for example, yields 4. Reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "code", "errorType", "message", "status")

    /**
     * This one String adapter serves label, errorType and message alike.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "reviewRewardLabel")
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "code")

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): ReviewRewardTooltipResponse {
        var reviewRewardLabel: String? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // The flags tell an absent key from one sent as null. A JSON null still sets its flag and
        // so overwrites the inherited value with null.
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reviewRewardLabel = stringAdapter.fromJson(reader)
                1 -> {
                    code = integerAdapter.fromJson(reader)
                    codeSet = true
                }
                2 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                4 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // A key outside options has its name and value skipped, so reading goes on
                    // with the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error fields are not constructor parameters, so they can only be assigned on the
        // built object.
        return ReviewRewardTooltipResponse(reviewRewardLabel).also {
            if (codeSet) it.code = code
            if (errorTypeSet) it.errorType = errorType
            if (messageSet) it.message = message
            if (statusSet) it.status = status
        }
    }

    /**
     * A null response throws here rather than being written.
     */
    override fun toJson(writer: JsonWriter, value: ReviewRewardTooltipResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.reviewRewardLabel)
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity 49 is exactly the length of GeneratedJsonAdapter(ReviewRewardTooltipResponse):
     * 21 plus 27 plus 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ReviewRewardTooltipResponse").append(')')
    }
}
