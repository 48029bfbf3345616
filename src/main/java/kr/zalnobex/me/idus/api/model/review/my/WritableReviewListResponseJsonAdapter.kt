package kr.zalnobex.me.idus.api.model.review.my

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.n_2
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import un.l_2

class WritableReviewListResponseJsonAdapter(
    moshi: n_2
) : k_2<WritableReviewListResponse>() {

    private val options: JsonReader.a_2 =
        JsonReader.a_2.a(
            "items",
            "promotion",
            "pagination",
            "status",
            "type",
            "message",
            "code"
        )

    private val itemsAdapter: k_2<List<WritableReviewItem>> =
        moshi.b(
            un.n_2.d(List::class.java, WritableReviewItem::class.java),
            emptySet(),
            "items"
        )

    private val promotionAdapter: k_2<ReviewPromotion> =
        moshi.b(ReviewPromotion::class.java, emptySet(), "promotion")

    private val paginationAdapter: k_2<Pagination> =
        moshi.b(Pagination::class.java, emptySet(), "pagination")

    /**
     * Also used for "type", "message" and "code"; the name passed is only the first property that
     * uses it.
     */
    private val stringAdapter: k_2<String> =
        moshi.b(String::class.java, emptySet(), "strStatus")

    /**
     * The three constructor fields are nullable, so a missing key yields null; the four inherited
     * fields are tracked by flags instead.
     */
    override fun a(reader: JsonReader): WritableReviewListResponse {
        reader.m()
        var items: List<WritableReviewItem>? = null
        var promotion: ReviewPromotion? = null
        var pagination: Pagination? = null
        var status: String? = null
        var type: String? = null
        var message: String? = null
        var code: String? = null

        var hasStatus = false
        var hasType = false
        var hasMessage = false
        var hasCode = false

        while (reader.r()) {
            when (reader.O(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields are ignored.
                    reader.R()
                    reader.S()
                }
                0 -> items = itemsAdapter.a(reader)
                1 -> promotion = promotionAdapter.a(reader)
                2 -> pagination = paginationAdapter.a(reader)
                3 -> {
                    status = stringAdapter.a(reader)
                    hasStatus = true
                }
                4 -> {
                    type = stringAdapter.a(reader)
                    hasType = true
                }
                5 -> {
                    message = stringAdapter.a(reader)
                    hasMessage = true
                }
                6 -> {
                    code = stringAdapter.a(reader)
                    hasCode = true
                }
            }
        }
        reader.p()

        val result = WritableReviewListResponse(
            items,
            promotion,
            pagination
        )
        // Each inherited field is assigned only when its key was present, keeping the object's own
        // value when the key is absent.
        if (hasStatus) result.strStatus = status
        if (hasType) result.errorType = type
        if (hasMessage) result.message = message
        if (hasCode) result.strCode = code
        return result
    }

    override fun e(writer: l_2, value_: WritableReviewListResponse?) {
        // Null is rejected; a nullable value must be written through a null-safe wrapper.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.m()
        writer.r("items")
        itemsAdapter.e(writer, value.items)
        writer.r("promotion")
        promotionAdapter.e(writer, value.promotion)
        writer.r("pagination")
        paginationAdapter.e(writer, value.pagination)
        // The inherited fields are written even when null, so every key appears in the output.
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

    override fun toString(): String = "GeneratedJsonAdapter(WritableReviewListResponse)"
}
