/*
 * Converts one writable review entry between JSON and WritableReviewItem with Moshi. fromJson
 * matches each key to its index in options, reads the value with one of four adapters built once
 * in the constructor, and passes all thirteen results to the constructor by position. toJson
 * writes the same thirteen keys back in the same order. Every constructor parameter is nullable
 * with no default, so no presence tracking is needed and a missing key simply stays null.
 */
package kr.zalnobex.me.idus.api.model.review.my

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import com.squareup.moshi.JsonWriter

class WritableReviewItemJsonAdapter(
    moshi: Moshi
) : k_2<WritableReviewItem>() {

    /**
     * Indexes 0 to 12 here must line up both with the when branches in fromJson and with the
     * constructor's parameter order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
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
     * Also reads and writes trial_campaign_id, the other Long key.
     */
    private val orderIdAdapter: k_2<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "orderId")

    /**
     * One String adapter serves all eight string keys, not just order_uuid.
     */
    private val stringAdapter: k_2<String> =
        moshi.adapter(String::class.java, emptySet(), "orderUuid")

    private val dueDateLabelAdapter: k_2<List<DecoratedString>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(),
            "dueDateLabel"
        )

    private val integerAdapter: k_2<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "estimatedPoint")

    override fun fromJson(reader: JsonReader): WritableReviewItem {
        reader.beginObject()
        // Each local starts null and is overwritten every time its key is read, so a repeated key
        // keeps the last value.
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

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderId = orderIdAdapter.fromJson(reader)
                1 -> orderUuid = stringAdapter.fromJson(reader)
                2 -> productUuid = stringAdapter.fromJson(reader)
                3 -> productName = stringAdapter.fromJson(reader)
                4 -> productImageUrl = stringAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                6 -> option = stringAdapter.fromJson(reader)
                7 -> dueDateLabel = dueDateLabelAdapter.fromJson(reader)
                // The date_label key reaches the constructor's endDateLabel parameter, matched by
                // position.
                8 -> dateLabel = stringAdapter.fromJson(reader)
                9 -> rewardLabel = stringAdapter.fromJson(reader)
                10 -> tooltipLabel = stringAdapter.fromJson(reader)
                11 -> estimatedPoint = integerAdapter.fromJson(reader)
                12 -> lanteVikId = orderIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Arguments follow the constructor's declared order. Swapping two of the same-typed
        // strings here would still compile but would put values in the wrong fields.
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

    override fun toJson(writer: JsonWriter, value_: WritableReviewItem?) {
        // Rejects a null item instead of writing JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("order_id")
        orderIdAdapter.toJson(writer, value.orderId)
        writer.name("order_uuid")
        stringAdapter.toJson(writer, value.orderUuid)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("product_image_url")
        stringAdapter.toJson(writer, value.productImageUrl)
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("option")
        stringAdapter.toJson(writer, value.option)
        writer.name("due_date_label")
        dueDateLabelAdapter.toJson(writer, value.dueDateLabel)
        writer.name("date_label")
        // endDateLabel is written back under date_label, the key it was read from.
        stringAdapter.toJson(writer, value.endDateLabel)
        writer.name("reward_label")
        stringAdapter.toJson(writer, value.rewardLabel)
        writer.name("tooltip_label")
        stringAdapter.toJson(writer, value.tooltipLabel)
        writer.name("estimated_point")
        integerAdapter.toJson(writer, value.estimatedPoint)
        writer.name("trial_campaign_id")
        orderIdAdapter.toJson(writer, value.lanteVikId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WritableReviewItem)"
}
