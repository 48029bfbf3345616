/*
 * Converts WritableReviewListResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson reads the items list, promotion and pagination into locals, passes them to the
 * constructor, and then assigns the inherited error fields on the new object. Each error field is
 * assigned only if its key appeared, so a missing key leaves the base class value untouched while
 * an explicit null overwrites it. Nested values go to adapters that Moshi supplies for the item
 * list, ReviewPromotion and Pagination. toJson emits the seven keys in the same order as options.
 */
package kr.zalnobex.me.idus.v2.api.model.review.my

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.review.ReviewPromotion

class WritableReviewListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WritableReviewListResponse>() {
    /**
     * Indices 0 to 2 are constructor fields and 3 to 6 are the inherited error fields; a
     * selectName result of 5, for example, means message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "promotion", "pagination", "code", "errorType", "message", "status")

    /**
     * The parameterized List type lets Moshi pick an adapter for each WritableReviewItem element.
     */
    private val itemsAdapter: JsonAdapter<List<WritableReviewItem>?> =
        moshi.adapter<List<WritableReviewItem>?>(Types.newParameterizedType(List::class.java, WritableReviewItem::class.java), emptySet(), "items")
    private val promotionAdapter: JsonAdapter<ReviewPromotion?> =
        moshi.adapter<ReviewPromotion?>(ReviewPromotion::class.java, emptySet(), "promotion")
    private val paginationAdapter: JsonAdapter<Pagination?> =
        moshi.adapter<Pagination?>(Pagination::class.java, emptySet(), "pagination")
    /**
     * This adapter serves both code and status.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "code")
    /**
     * This adapter serves both errorType and message.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "errorType")

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): WritableReviewListResponse {
        var items: List<WritableReviewItem>? = null
        var promotion: ReviewPromotion? = null
        var pagination: Pagination? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null
        // A key sent as null still sets its flag, so it clears the inherited value.
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> promotion = promotionAdapter.fromJson(reader)
                2 -> pagination = paginationAdapter.fromJson(reader)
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
                    // An unrecognised key is consumed whole, including any nested object, so
                    // parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error fields are not constructor parameters, so they must be set after construction,
        // inside also.
        return WritableReviewListResponse(items, promotion, pagination).also {
            if (codeSet) it.code = code
            if (errorTypeSet) it.errorType = errorType
            if (messageSet) it.message = message
            if (statusSet) it.status = status
        }
    }

    /**
     * A null top-level value throws; callers need a null-safe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: WritableReviewListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("promotion")
        promotionAdapter.toJson(writer, value.promotion)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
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
     * The capacity 48 equals the length of GeneratedJsonAdapter(WritableReviewListResponse): 21
     * plus 26 plus 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("WritableReviewListResponse").append(')')
    }
}
