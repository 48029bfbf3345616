/*
 * Converts a review list response between JSON and ReviewListResponse with Moshi. fromJson matches
 * each key to its index in options and hands the value to one of the per-type adapters built once
 * in the constructor. It records in a bit mask which of the seven constructor keys appeared,
 * builds the object, and then copies status, type, message and code onto it, each only if its key
 * was present. toJson writes all eleven keys in the same order as options. Several keys share an
 * adapter: filtersAdapter serves both filter lists, integerAdapter both counts, and stringAdapter
 * the four string keys.
 */
package kr.zalnobex.me.idus.api.model.review.list

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kr.zalnobex.me.idus.v2.api.model.review.list.ReviewListFilter

class ReviewListResponseJsonAdapter(
    moshi: Moshi
) : k_2<ReviewListResponse>() {

    /**
     * The index order here is what the when branches in fromJson rely on: selectName returns 0 for
     * "items" through 10 for "code". Inserting or reordering a key means moving the branch numbers
     * and mask bits with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "items",
            "order_filters",
            "review_type_filters",
            "estimated_review_point",
            "promotion",
            "total",
            "pagination",
            "status",
            "type",
            "message",
            "code"
        )

    private val itemsAdapter: k_2<List<ReviewListItem>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, ReviewListItem::class.java),
            emptySet(),
            "items"
        )

    private val filtersAdapter: k_2<List<ReviewListFilter>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, ReviewListFilter::class.java),
            emptySet(),
            "filter"
        )

    private val integerAdapter: k_2<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "estimatedPoint")

    private val promotionAdapter: k_2<ReviewPromotion> =
        moshi.adapter(ReviewPromotion::class.java, emptySet(), "promotion")

    private val paginationAdapter: k_2<Pagination> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    private val stringAdapter: k_2<String> =
        moshi.adapter(String::class.java, emptySet(), "strStatus")

    /**
     * Holds the reflective default-argument constructor after its first lookup. It is volatile so
     * a value cached by one thread is visible to the others; two threads racing on the first
     * lookup only repeat the same work.
     */
    @Volatile
    private var constructorRef: Constructor<ReviewListResponse>? = null

    override fun fromJson(reader: JsonReader): ReviewListResponse {
        reader.beginObject()
        // Starts with all 32 bits set. Each of the seven constructor keys clears its own bit when
        // it appears, items as bit 0 through pagination as bit 6, whatever value it carries, so a
        // bit still set means that key was absent.
        var mask = -1
        // These flags tell an absent key from a JSON null. A null that was read still overwrites
        // the property, while an absent key leaves the constructed value untouched.
        var hasStatus = false
        var hasType = false
        var hasMessage = false
        var hasCode = false
        var items: List<ReviewListItem>? = null
        var orderFilters: List<ReviewListFilter>? = null
        var reviewTypeFilters: List<ReviewListFilter>? = null
        var estimatedPoint: Int? = null
        var promotion: ReviewPromotion? = null
        var total: Int? = null
        var pagination: Pagination? = null
        var status: String? = null
        var type: String? = null
        var message: String? = null
        var code: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    orderFilters = filtersAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    reviewTypeFilters = filtersAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    estimatedPoint = integerAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    promotion = promotionAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    total = integerAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    pagination = paginationAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    status = stringAdapter.fromJson(reader)
                    hasStatus = true
                }
                8 -> {
                    type = stringAdapter.fromJson(reader)
                    hasType = true
                }
                9 -> {
                    message = stringAdapter.fromJson(reader)
                    hasMessage = true
                }
                10 -> {
                    code = stringAdapter.fromJson(reader)
                    hasCode = true
                }
            }
        }
        reader.endObject()

        val result: ReviewListResponse =
            if (mask == 0xFFFFFF80.toInt()) {
                ReviewListResponse(
                    items,
                    orderFilters,
                    reviewTypeFilters,
                    estimatedPoint,
                    promotion,
                    total,
                    pagination
                )
            } else {
                // Otherwise Kotlin's synthetic default-argument constructor is used, and the bits
                // still set tell it which parameters take their declared defaults. Example: with
                // only items and total present, mask is -1 & ~0x01 & ~0x20 = 0xFFFFFFDE. Bits 1 to
                // 4 and 6 stay set, so the filter lists, estimatedPoint, promotion and pagination
                // fall back to defaults.
                var ctor = constructorRef
                if (ctor == null) {
                    ctor = ReviewListResponse::class.java.getDeclaredConstructor(
                        List::class.java, List::class.java, List::class.java,
                        Int::class.javaObjectType, ReviewPromotion::class.java,
                        Int::class.javaObjectType, Pagination::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
                }
                // The mask goes in the Int slot, and the trailing null fills the
                // DefaultConstructorMarker slot after it.
                ctor.newInstance(
                    items, orderFilters, reviewTypeFilters, estimatedPoint,
                    promotion, total, pagination, mask, null
                )
            }
        // These are assigned after construction because they are not constructor parameters. If a
        // key repeats, the last value read in the loop wins.
        if (hasStatus) result.strStatus = status
        if (hasType) result.errorType = type
        if (hasMessage) result.message = message
        if (hasCode) result.strCode = code
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ReviewListResponse?) {
        // A null value is rejected rather than written as JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("order_filters")
        // order_filters is written from the property filter, and total further down from
        // totalItemCount. On the reading side both reach the constructor by position.
        filtersAdapter.toJson(writer, value.filter)
        writer.name("review_type_filters")
        filtersAdapter.toJson(writer, value.reviewTypeFilters)
        writer.name("estimated_review_point")
        integerAdapter.toJson(writer, value.estimatedPoint)
        writer.name("promotion")
        promotionAdapter.toJson(writer, value.promotion)
        writer.name("total")
        integerAdapter.toJson(writer, value.totalItemCount)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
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

    /**
     * Names the adapted type when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ReviewListResponse)"
}
