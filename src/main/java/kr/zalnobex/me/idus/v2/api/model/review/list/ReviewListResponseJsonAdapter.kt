/*
 * Parses and writes ReviewListResponse. Its JSON object mixes the five constructor properties with
 * four keys (code, errorType, message, status) that are stored in inherited properties. fromJson
 * records which constructor keys appeared in a bit mask and which inherited keys appeared in
 * boolean flags. It then builds the object and assigns only the inherited values that were
 * present. When any constructor key is missing, the object is built through the default-argument
 * constructor, which is looked up by reflection once and cached.
 */
package kr.zalnobex.me.idus.v2.api.model.review.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kr.zalnobex.me.idus.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.review.ReviewPromotion

class ReviewListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewListResponse>() {

    /**
     * Indices 0 to 4 map to constructor parameters and 5 to 8 to inherited properties; fromJson's
     * branches rely on this order.
     */
    private val options: JsonReader.`Options` = JsonReader.`Options`.of("items",
 "order_filters",
 "estimated_review_point",
 "promotion",
 "pagination",
 "code",
 "errorType",
 "message",
 "status")

    private val itemListAdapter: JsonAdapter<List<ReviewListItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReviewListItem::class.java),
            emptySet(), "items")

    private val filterListAdapter: JsonAdapter<List<ReviewListFilter>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ReviewListFilter::class.java), emptySet(), "filter")

    /**
     * Also used for the inherited code and status keys.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
 emptySet(), "estimatedPoint")

    private val promotionAdapter: JsonAdapter<ReviewPromotion?> =
            moshi.adapter(ReviewPromotion::class.java, emptySet(), "promotion")

    private val paginationAdapter: JsonAdapter<Pagination?> =
            moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
 emptySet(), "errorType")

    /**
     * Caches the reflected default-argument constructor; volatile so that a constructor stored by
     * one thread is visible to others. Concurrent first calls may each do the lookup, and the last
     * write stays.
     */
    @Volatile
    private var constructorRef: Constructor<ReviewListResponse>? = null

    override fun fromJson(reader: JsonReader): ReviewListResponse {
        var items: List<ReviewListItem>? = null
        var filter: List<ReviewListFilter>? = null
        var estimatedPoint: Int? = null
        var promotion: ReviewPromotion? = null
        var pagination: Pagination? = null

        // The Set flags tell an absent key apart from one present with a JSON null: only present
        // keys are copied onto the result, explicit nulls included.
        var code: Int? = null
        var codeSet = false
        var errorType: String? = null
        var errorTypeSet = false
        var message: String? = null
        var messageSet = false
        var status: Int? = null
        var statusSet = false

        // -1 has every bit set; bit n is cleared when the n-th constructor key is read (bit 0 for
        // items up to bit 4 for pagination). A bit still set tells the default-argument
        // constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    filter = filterListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    estimatedPoint = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    promotion = promotionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    pagination = paginationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    code = integerAdapter.fromJson(reader)
                    codeSet = true
                }
                6 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                7 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                8 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup below lists the five parameter types, a primitive int for the mask and the
        // marker class; adding or reordering constructor parameters means changing it, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val result: ReviewListResponse
        // 0xffffffe0 is -1 with the five low bits cleared, meaning all five keys were present, so
        // the primary constructor is called directly.
        if (mask0 == 0xffffffe0.toInt()) {
            result = ReviewListResponse(items = items,
                    filter = filter,
                    estimatedPoint = estimatedPoint,
                    promotion = promotion,
                    pagination = pagination)
        } else {
            // Missing fields fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<ReviewListResponse> = this.constructorRef
                    ?: ReviewListResponse::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, Int::class.javaObjectType,
                    ReviewPromotion::class.java, Pagination::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Example: JSON with only items and pagination clears bits 0 and 4, leaving mask0 =
            // 0xffffffee; bits 1 to 3 stay set, so filter, estimatedPoint and promotion take their
            // null defaults. The final null fills the marker parameter.
            result = localConstructor.newInstance(
                    items,
                    filter,
                    estimatedPoint,
                    promotion,
                    pagination,
                    mask0,
                    null
            )
        }

        // Assigned after construction because these properties are not constructor parameters;
        // absent keys leave whatever value the superclass set.
        if (codeSet) {
            result.code = code
        }
        if (errorTypeSet) {
            result.errorType = errorType
        }
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: ReviewListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The inherited code, errorType, message and status are written too, so they survive a
        // round trip; null handling follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("items")
        itemListAdapter.toJson(writer, value.items)
        writer.name("order_filters")
        filterListAdapter.toJson(writer, value.filter)
        writer.name("estimated_review_point")
        integerAdapter.toJson(writer, value.estimatedPoint)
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

    override fun toString(): String {
        // 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the
        // parenthesis.
        return buildString(40) {
                        append("GeneratedJsonAdapter(").append("ReviewListResponse").append(')')
                    }
    }
}
