/*
 * Converts PrepareWriteReviewResponse to and from JSON through typed delegate adapters fetched
 * once from Moshi in the constructor. Reading walks the object's keys, dispatches each by its
 * index in the options table into a local, and builds the data class only after the object closes.
 * Writing emits the thirteen keys in a fixed order. The options table, the when branches and the
 * write calls are tied together by index and spelling, so they must change together.
 */
package kr.zalnobex.me.idus.v2.api.model.review.write

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.review.ReviewPromotion

class PrepareWriteReviewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrepareWriteReviewResponse>() {
    /**
     * selectName returns the position in this list, so order_id is 0 through
     * first_review_promotion at 12; reordering it without the when branches sends values into the
     * wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_id", "order_uuid", "product_id", "product_uuid", "product_name", "product_image_url", "option", "rate_labels", "reward_label", "reward_detail_label", "min_contents", "max_contents", "first_review_promotion")

    /**
     * The boxed Long type yields a null-tolerant adapter; this one instance serves both orderId
     * and productId.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "orderId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderUuid")

    /**
     * Built from a parameterized List<String> type so Moshi returns a collection adapter that
     * reads each element as a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "rateLabels")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "minReviewTextLength")

    private val reviewPromotionAdapter: JsonAdapter<ReviewPromotion?> = moshi.adapter(ReviewPromotion::class.java, emptySet(), "firstReviewPromotion")

    /**
     * Any key may be missing or JSON null, leaving its local null; a repeated key overwrites the
     * earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): PrepareWriteReviewResponse {
        reader.beginObject()
        var orderId: Long? = null
        var orderUuid: String? = null
        var productId: Long? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImageUrl: String? = null
        var option: String? = null
        var rateLabels: List<String>? = null
        var rewardLabel: String? = null
        var rewardDetailLabel: String? = null
        var minContents: Int? = null
        var maxContents: Int? = null
        var firstReviewPromotion: ReviewPromotion? = null
        while (reader.hasNext()) {
            // For a known key this consumes the name and returns its options index; for any other
            // key it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                0 -> orderId = longAdapter.fromJson(reader)
                1 -> orderUuid = stringAdapter.fromJson(reader)
                2 -> productId = longAdapter.fromJson(reader)
                3 -> productUuid = stringAdapter.fromJson(reader)
                4 -> productName = stringAdapter.fromJson(reader)
                5 -> productImageUrl = stringAdapter.fromJson(reader)
                6 -> option = stringAdapter.fromJson(reader)
                7 -> rateLabels = listOfStringAdapter.fromJson(reader)
                8 -> rewardLabel = stringAdapter.fromJson(reader)
                9 -> rewardDetailLabel = stringAdapter.fromJson(reader)
                10 -> minContents = intAdapter.fromJson(reader)
                11 -> maxContents = intAdapter.fromJson(reader)
                12 -> firstReviewPromotion = reviewPromotionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is needed first because the unmatched name was not consumed;
                    // skipValue then discards the whole value, nested arrays or objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // min_contents and max_contents land in minReviewTextLength and maxReviewTextLength here,
        // the only properties whose names differ from their locals.
        return PrepareWriteReviewResponse(
            orderId = orderId,
            orderUuid = orderUuid,
            productId = productId,
            productUuid = productUuid,
            productName = productName,
            productImageUrl = productImageUrl,
            option = option,
            rateLabels = rateLabels,
            rewardLabel = rewardLabel,
            rewardDetailLabel = rewardDetailLabel,
            minReviewTextLength = minContents,
            maxReviewTextLength = maxContents,
            firstReviewPromotion = firstReviewPromotion
        )
    }

    override fun toJson(writer: JsonWriter, value: PrepareWriteReviewResponse?) {
        if (value == null) {
            // A null top-level value is refused outright; callers needing null support wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go through the writer's nullValue, so whether their keys appear depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("order_id")
        longAdapter.toJson(writer, value.orderId)
        writer.name("order_uuid")
        stringAdapter.toJson(writer, value.orderUuid)
        writer.name("product_id")
        longAdapter.toJson(writer, value.productId)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("product_image_url")
        stringAdapter.toJson(writer, value.productImageUrl)
        writer.name("option")
        stringAdapter.toJson(writer, value.option)
        writer.name("rate_labels")
        listOfStringAdapter.toJson(writer, value.rateLabels)
        writer.name("reward_label")
        stringAdapter.toJson(writer, value.rewardLabel)
        writer.name("reward_detail_label")
        stringAdapter.toJson(writer, value.rewardDetailLabel)
        writer.name("min_contents")
        intAdapter.toJson(writer, value.minReviewTextLength)
        writer.name("max_contents")
        intAdapter.toJson(writer, value.maxReviewTextLength)
        writer.name("first_review_promotion")
        reviewPromotionAdapter.toJson(writer, value.firstReviewPromotion)
        writer.endObject()
    }

    /**
     * Capacity 48 is exactly GeneratedJsonAdapter( at 21 characters plus
     * PrepareWriteReviewResponse at 26 plus the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PrepareWriteReviewResponse").append(')')
    }
}
