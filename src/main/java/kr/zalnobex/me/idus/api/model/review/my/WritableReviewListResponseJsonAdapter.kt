/*
 * Converts the writable-review list response between JSON and WritableReviewListResponse with
 * Moshi. fromJson passes items, promotion and pagination to the constructor. It then copies
 * status, type, message and code onto the result, each only if its key appeared. toJson writes all
 * seven keys in options order. The four string keys share one adapter, and any key not in options
 * is skipped together with its value.
 */
package kr.zalnobex.me.idus.api.model.review.my

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import com.squareup.moshi.JsonWriter

class WritableReviewListResponseJsonAdapter(
    moshi: Moshi
) : k_2<WritableReviewListResponse>() {

    /**
     * Indexes 0 to 6 must match the when branches in fromJson. Indexes 0 to 2 feed the
     * constructor, and 3 to 6 feed the properties set afterwards.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "items",
            "promotion",
            "pagination",
            "status",
            "type",
            "message",
            "code"
        )

    private val itemsAdapter: k_2<List<WritableReviewItem>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, WritableReviewItem::class.java),
            emptySet(),
            "items"
        )

    private val promotionAdapter: k_2<ReviewPromotion> =
        moshi.adapter(ReviewPromotion::class.java, emptySet(), "promotion")

    private val paginationAdapter: k_2<Pagination> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    private val stringAdapter: k_2<String> =
        moshi.adapter(String::class.java, emptySet(), "strStatus")

    override fun fromJson(reader: JsonReader): WritableReviewListResponse {
        reader.beginObject()
        var items: List<WritableReviewItem>? = null
        var promotion: ReviewPromotion? = null
        var pagination: Pagination? = null
        var status: String? = null
        var type: String? = null
        var message: String? = null
        var code: String? = null

        // These flags tell an absent key from a JSON null. Only a key that was read overwrites its
        // property, so an absent key leaves whatever the constructed object already holds.
        var hasStatus = false
        var hasType = false
        var hasMessage = false
        var hasCode = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, each read overwrites the local, so the last value wins.
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> promotion = promotionAdapter.fromJson(reader)
                2 -> pagination = paginationAdapter.fromJson(reader)
                3 -> {
                    status = stringAdapter.fromJson(reader)
                    hasStatus = true
                }
                4 -> {
                    type = stringAdapter.fromJson(reader)
                    hasType = true
                }
                5 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessage = true
                }
                6 -> {
                    code = stringAdapter.fromJson(reader)
                    hasCode = true
                }
            }
        }
        reader.endObject()

        // All three parameters are passed directly, so a missing key reaches the constructor as
        // null and no declared default applies.
        val result = WritableReviewListResponse(
            items,
            promotion,
            pagination
        )
        // Set after construction because these properties are not constructor parameters.
        if (hasStatus) result.strStatus = status
        if (hasType) result.errorType = type
        if (hasMessage) result.message = message
        if (hasCode) result.strCode = code
        return result
    }

    override fun toJson(writer: JsonWriter, value_: WritableReviewListResponse?) {
        // A null response is rejected rather than written as JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("promotion")
        promotionAdapter.toJson(writer, value.promotion)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        // The four string properties are written even when they were never set while reading.
        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WritableReviewListResponse)"
}
