/*
 * Reads a review detail response as an AbstractError. The item key becomes the
 * ReviewDetailResponse constructor argument, while status, type, message and code are set
 * afterward on the inherited properties strStatus, errorType, message and strCode. All four
 * strings share one nullable string adapter. toJson writes the same five keys, item first, and
 * accepts only a ReviewDetailResponse.
 */
package kr.zalnobex.me.idus.api.model.reviewdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.reviewdetail.ReviewDetail

class ReviewDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AbstractError>() {
    val options = JsonReader.Options.of("item", "status", "type", "message", "code")
    val nullableReviewDetailAdapter = moshi.adapter<ReviewDetail?>(ReviewDetail::class.java, emptySet(), "item")
    val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): AbstractError {
        var item: ReviewDetail? = null
        var status: String? = null
        var type: String? = null
        var message: String? = null
        var code: String? = null
        // These flags separate an absent key from one sent as null: {"status": null} sets
        // statusSet and later assigns null to strStatus, while an object with no status key leaves
        // strStatus at whatever AbstractError gives it.
        var statusSet = false
        var typeSet = false
        var messageSet = false
        var codeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item = nullableReviewDetailAdapter.fromJson(reader)


                1 -> {
                    status = nullableStringAdapter.fromJson(reader)


                    statusSet = true
                }

                2 -> {
                    type = nullableStringAdapter.fromJson(reader)


                    typeSet = true
                }

                3 -> {
                    message = nullableStringAdapter.fromJson(reader)


                    messageSet = true
                }

                4 -> {
                    code = nullableStringAdapter.fromJson(reader)


                    codeSet = true
                }


                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error fields are not constructor parameters, so they are assigned inside apply after
        // construction, and only for keys that were present.
        return ReviewDetailResponse(item).apply {
            if (statusSet) {
                strStatus = status
            }
            if (typeSet) {
                errorType = type
            }
            if (messageSet) {
                // The this. qualifier is required because the local named message shadows the
                // inherited property; without it the local would be assigned to itself.
                this.message = message
            }
            if (codeSet) {
                strCode = code
            }
        }
    }

    override fun toJson(writer: JsonWriter, abstractError: AbstractError?) {
        // The declared type is AbstractError, but this cast makes any other AbstractError subclass
        // throw ClassCastException; a null passes the cast and then reaches the check below.
        val value = abstractError as ReviewDetailResponse?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        nullableReviewDetailAdapter.toJson(writer, value.item)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReviewDetailResponse)"
}
