package kr.zalnobex.me.idus.api.model.review.my

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.n_2
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.l_2

class WritableReviewItemJsonAdapter(
    moshi: n_2
) : k_2<WritableReviewItem>() {

    private val options: JsonReader.a_2 =
        JsonReader.a_2.a(
            "order_id",
            "order_uuid",
            "product_uuid",
            "product_name",
            "product_image_url",
            "artist_name",
            "option",
            "due_date_label",
            "date_label",
            "reward_label",
            "tooltip_label",
            "estimated_point",
            "trial_campaign_id"
        )

    /**
     * Shared by "order_id" and "trial_campaign_id", both nullable Long.
     */
    private val orderIdAdapter: k_2<Long> =
        moshi.b(Long::class.javaObjectType, emptySet(), "orderId")

    /**
     * One String adapter serves all seven string keys; the name passed is only the first property
     * that uses it.
     */
    private val stringAdapter: k_2<String> =
        moshi.b(String::class.java, emptySet(), "orderUuid")

    private val dueDateLabelAdapter: k_2<List<DecoratedString>> =
        moshi.b(
            un.n_2.d(List::class.java, DecoratedString::class.java),
            emptySet(),
            "dueDateLabel"
        )

    private val integerAdapter: k_2<Int> =
        moshi.b(Int::class.javaObjectType, emptySet(), "estimatedPoint")

    /**
     * No default-mask handling is needed: every constructor parameter is nullable with no default,
     * so an absent key simply stays null.
     */
    override fun a(reader: JsonReader): WritableReviewItem {
        reader.m()
        var orderId: Long? = null
        var orderUuid: String? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImageUrl: String? = null
        var artistName: String? = null
        var option: String? = null
        var dueDateLabel: List<DecoratedString>? = null
        var dateLabel: String? = null
        var rewardLabel: String? = null
        var tooltipLabel: String? = null
        var estimatedPoint: Int? = null
        var lanteVikId: Long? = null

        while (reader.r()) {
            when (reader.O(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields are ignored.
                    reader.R()
                    reader.S()
                }
                0 -> orderId = orderIdAdapter.a(reader)
                1 -> orderUuid = stringAdapter.a(reader)
                2 -> productUuid = stringAdapter.a(reader)
                3 -> productName = stringAdapter.a(reader)
                4 -> productImageUrl = stringAdapter.a(reader)
                5 -> artistName = stringAdapter.a(reader)
                6 -> option = stringAdapter.a(reader)
                7 -> dueDateLabel = dueDateLabelAdapter.a(reader)
                // The value read for "date_label" becomes the endDateLabel constructor argument.
                8 -> dateLabel = stringAdapter.a(reader)
                9 -> rewardLabel = stringAdapter.a(reader)
                10 -> tooltipLabel = stringAdapter.a(reader)
                11 -> estimatedPoint = integerAdapter.a(reader)
                12 -> lanteVikId = orderIdAdapter.a(reader)
            }
        }
        reader.p()

        return WritableReviewItem(
            orderId,
            orderUuid,
            productUuid,
            productName,
            productImageUrl,
            artistName,
            option,
            dueDateLabel,
            dateLabel,
            rewardLabel,
            tooltipLabel,
            estimatedPoint,
            lanteVikId
        )
    }

    override fun e(writer: l_2, value_: WritableReviewItem?) {
        // Null is rejected; a nullable value must be written through a null-safe wrapper.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.m()
        writer.r("order_id")
        orderIdAdapter.e(writer, value.orderId)
        writer.r("order_uuid")
        stringAdapter.e(writer, value.orderUuid)
        writer.r("product_uuid")
        stringAdapter.e(writer, value.productUuid)
        writer.r("product_name")
        stringAdapter.e(writer, value.productName)
        writer.r("product_image_url")
        stringAdapter.e(writer, value.productImageUrl)
        writer.r("artist_name")
        stringAdapter.e(writer, value.artistName)
        writer.r("option")
        stringAdapter.e(writer, value.option)
        writer.r("due_date_label")
        dueDateLabelAdapter.e(writer, value.dueDateLabel)
        writer.r("date_label")
        // Written back under "date_label", matching the key read in a().
        stringAdapter.e(writer, value.endDateLabel)
        writer.r("reward_label")
        stringAdapter.e(writer, value.rewardLabel)
        writer.r("tooltip_label")
        stringAdapter.e(writer, value.tooltipLabel)
        writer.r("estimated_point")
        integerAdapter.e(writer, value.estimatedPoint)
        writer.r("trial_campaign_id")
        orderIdAdapter.e(writer, value.lanteVikId)
        writer.p()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WritableReviewItem)"
}
