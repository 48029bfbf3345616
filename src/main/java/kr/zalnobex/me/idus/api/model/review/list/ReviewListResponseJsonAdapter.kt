package kr.zalnobex.me.idus.api.model.review.list

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.n_2
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import un.l_2
import vn.c_2
import java.lang.reflect.Constructor

class ReviewListResponseJsonAdapter(
    moshi: n_2
) : k_2<ReviewListResponse>() {

    /**
     * Option indices follow this list order; each index selects a branch in a(), so reordering
     * names here without renumbering the branches reads values into the wrong fields.
     */
    private val options: JsonReader.a_2 =
        JsonReader.a_2.a(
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
        moshi.b(
            un.n_2.d(List::class.java, ReviewListItem::class.java),
            emptySet(),
            "items"
        )

    /**
     * One adapter serves both "order_filters" and "review_type_filters", since both hold
     * List<ReviewListFilter>.
     */
    private val filtersAdapter: k_2<List<ReviewListFilter>> =
        moshi.b(
            un.n_2.d(List::class.java, ReviewListFilter::class.java),
            emptySet(),
            "filter"
        )

    /**
     * Shared by "estimated_review_point" and "total"; the boxed Integer type is used so the
     * adapter is typed for nullable Int fields.
     */
    private val integerAdapter: k_2<Int> =
        moshi.b(Int::class.javaObjectType, emptySet(), "estimatedPoint")

    private val promotionAdapter: k_2<ReviewPromotion> =
        moshi.b(ReviewPromotion::class.java, emptySet(), "promotion")

    private val paginationAdapter: k_2<Pagination> =
        moshi.b(Pagination::class.java, emptySet(), "pagination")

    private val stringAdapter: k_2<String> =
        moshi.b(String::class.java, emptySet(), "strStatus")

    @Volatile
    private var constructorRef: Constructor<ReviewListResponse>? = null

    override fun a(reader: JsonReader): ReviewListResponse {
        reader.m()
        // Bit n (0..6) starts set and is cleared when the JSON holds the n-th constructor field; a
        // set bit tells the defaults constructor to use that parameter's default value.
        var mask = -1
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

        while (reader.r()) {
            when (reader.O(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields from
                    // the server never fail parsing.
                    reader.R()
                    reader.S()
                }
                0 -> {
                    items = itemsAdapter.a(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    orderFilters = filtersAdapter.a(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    reviewTypeFilters = filtersAdapter.a(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    estimatedPoint = integerAdapter.a(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    promotion = promotionAdapter.a(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    total = integerAdapter.a(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    pagination = paginationAdapter.a(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    status = stringAdapter.a(reader)
                    hasStatus = true
                }
                8 -> {
                    type = stringAdapter.a(reader)
                    hasType = true
                }
                9 -> {
                    message = stringAdapter.a(reader)
                    hasMessage = true
                }
                10 -> {
                    code = stringAdapter.a(reader)
                    hasCode = true
                }
            }
        }
        reader.p()

        // 0xFFFFFF80 means the low seven bits are all clear, i.e. every constructor field
        // appeared; e.g. with only "items" missing the mask is 0xFFFFFF81 and the reflective path
        // runs.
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
                var ctor = constructorRef
                if (ctor == null) {
                    ctor = ReviewListResponse::class.java.getDeclaredConstructor(
                        List::class.java, List::class.java, List::class.java,
                        Int::class.javaObjectType, ReviewPromotion::class.java,
                        Int::class.javaObjectType, Pagination::class.java,
                        Int::class.javaPrimitiveType, c_2.c
                    ).also { constructorRef = it }
                }
                // The trailing null fills the constructor's marker parameter; the mask is passed
                // as the int that selects defaults.
                ctor.newInstance(
                    items, orderFilters, reviewTypeFilters, estimatedPoint,
                    promotion, total, pagination, mask, null
                )
            }
        // The inherited fields are set only when their key was present, so an absent key leaves
        // whatever value the object already holds rather than overwriting it with null.
        if (hasStatus) result.strStatus = status
        if (hasType) result.errorType = type
        if (hasMessage) result.message = message
        if (hasCode) result.strCode = code
        return result
    }

    override fun e(writer: l_2, value_: ReviewListResponse?) {
        // Null is rejected here; a nullable value must be written through a null-safe wrapper.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.m()
        writer.r("items")
        itemsAdapter.e(writer, value.items)
        writer.r("order_filters")
        filtersAdapter.e(writer, value.filter)
        writer.r("review_type_filters")
        filtersAdapter.e(writer, value.reviewTypeFilters)
        writer.r("estimated_review_point")
        integerAdapter.e(writer, value.estimatedPoint)
        writer.r("promotion")
        promotionAdapter.e(writer, value.promotion)
        writer.r("total")
        integerAdapter.e(writer, value.totalItemCount)
        writer.r("pagination")
        paginationAdapter.e(writer, value.pagination)
        writer.r("status")
        stringAdapter.e(writer, value.strStatus)
        writer.r("type")
        stringAdapter.e(writer, value.errorType)
        writer.r("message")
        stringAdapter.e(writer, value.message)
        writer.r("code")
        stringAdapter.e(writer, value.strCode)
        writer.p()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReviewListResponse)"
}
