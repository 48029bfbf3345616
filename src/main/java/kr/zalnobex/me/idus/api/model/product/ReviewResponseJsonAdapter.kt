/*
 * Reads and writes ReviewResponse JSON. "items" and "pagination" go through the constructor, while
 * "status", "type", "message" and "code" are assigned afterwards to the inherited properties
 * strStatus, errorType, message and strCode. fromJson collects every known key into locals and
 * uses a flag to track which of the four error keys appeared, so only keys present in the input
 * overwrite the new object's values. toJson writes all six keys in the same order as the options
 * list, and one String adapter serves all four error fields.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.review.list.ReviewListItem
import json.JsonWriter2
import json.Types

class ReviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewResponse>() {
    /**
     * Indices 0 to 5 here are the when branch numbers in fromJson; 0 and 1 feed the constructor
     * and 2 to 5 are the error keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "pagination", "status", "type",
            "message", "code")

    private val itemsAdapter: JsonAdapter<List<ReviewListItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ReviewListItem::class.java), emptySet(), "items")

    private val paginationAdapter: JsonAdapter<Pagination?> = moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): ReviewResponse {
        reader.beginObject()
        var items: List<ReviewListItem>? = null
        var pagination: Pagination? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // These flags tell an absent key from an explicit JSON null: "message": null assigns null,
        // while no "message" key leaves whatever value the freshly built ReviewResponse already
        // holds.
        var isSetStrStatus = false
        var isSetErrorType = false
        var isSetMessage = false
        var isSetStrCode = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> pagination = paginationAdapter.fromJson(reader)
                2 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    isSetStrStatus = true
                }
                3 -> {
                    errorType = stringAdapter.fromJson(reader)
                    isSetErrorType = true
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    isSetMessage = true
                }
                5 -> {
                    strCode = stringAdapter.fromJson(reader)
                    isSetStrCode = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error values are not constructor parameters, so they can only be applied to the
        // instance after it is built.
        return ReviewResponse(
                items = items,
                pagination = pagination
        ).apply {
            if (isSetStrStatus) { this.strStatus = strStatus }
            if (isSetErrorType) { this.errorType = errorType }
            if (isSetMessage) { this.message = message }
            if (isSetStrCode) { this.strCode = strCode }
        }
    }

    override fun toJson(writer: JsonWriter2, value_: ReviewResponse?) {
        // Throws instead of writing null, so a caller that may hold a null ReviewResponse has to
        // use the nullSafe() wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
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

    /**
     * 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for "ReviewResponse" and 1 for
     * ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ReviewResponse").append(')')
    }
}
