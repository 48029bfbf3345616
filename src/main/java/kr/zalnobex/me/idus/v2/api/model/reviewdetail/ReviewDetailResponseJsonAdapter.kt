/*
 * Converts ReviewDetailResponse to and from JSON, handling the item key together with the code,
 * errorType, message and status members of the inherited base. Only item goes through the
 * constructor. The other four are assigned on the finished object afterwards, each only when its
 * key was actually read, which a per-member seen flag tracks. toJson writes all five keys in a
 * fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.reviewdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReviewDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewDetailResponse>() {
    /**
     * Unlike the nested types, the base members use camelCase keys such as errorType. Positions 0
     * to 4 are the when branch numbers in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("item",
            "code",
            "errorType",
            "message",
            "status")

    private val itemAdapter: JsonAdapter<ReviewDetail?> =
        moshi.adapter(ReviewDetail::class.java, emptySet(), "item")

    /**
     * Also used for status, so code and status are both read and written as boxed integers.
     */
    private val codeAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    /**
     * Shared by errorType and message.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorType")

    override fun fromJson(reader: JsonReader): ReviewDetailResponse {
        var item: ReviewDetail? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // The seen flags tell an absent key apart from one present with null. With {"code": null}
        // the flag is set and code is assigned null. With {} code is never assigned and keeps
        // whatever value the object holds after construction.
        var seenCode = false
        var seenErrorType = false
        var seenMessage = false
        var seenStatus = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    item = itemAdapter.fromJson(reader)
                }
                1 -> {
                    code = codeAdapter.fromJson(reader)
                    seenCode = true
                }
                2 -> {
                    errorType = stringAdapter.fromJson(reader)
                    seenErrorType = true
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    seenMessage = true
                }
                4 -> {
                    status = codeAdapter.fromJson(reader)
                    seenStatus = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ReviewDetailResponse(
            item = item
        )
        if (seenCode) {
            result.code = code
        }
        if (seenErrorType) {
            result.errorType = errorType
        }
        if (seenMessage) {
            result.message = message
        }
        if (seenStatus) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ReviewDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemAdapter.toJson(writer, value.item)
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        codeAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 42 is 21 prefix characters, 20 for ReviewDetailResponse and 1 for the
        // parenthesis.
        return StringBuilder(42).run {
            append("GeneratedJsonAdapter(")
            append("ReviewDetailResponse")
            append(')')
            toString()
        }
    }
}
