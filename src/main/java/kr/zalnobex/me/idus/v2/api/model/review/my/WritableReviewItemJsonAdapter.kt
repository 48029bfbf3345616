/*
 * Converts WritableReviewItem to and from JSON through Moshi's streaming API. fromJson reads one
 * object and routes each recognised key, by its index in options, to a typed nested adapter. It
 * stores each result in a local and calls the constructor once at the end. Because every property
 * is nullable, no key is required and no presence flags are kept: an absent key stays null, and a
 * repeated key keeps its last value. toJson writes all twelve keys in the same order, so its
 * output reads back through fromJson.
 */
package kr.zalnobex.me.idus.v2.api.model.review.my

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

class WritableReviewItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WritableReviewItem>() {
    /**
     * These positions must stay aligned with the when branches in fromJson; for instance
     * estimated_point sits at index 11 and lands in estimatedPoint.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_id", "order_uuid", "product_uuid", "product_name", "product_image_url", "artist_name", "option", "due_date_label", "date_label", "reward_label", "tooltip_label", "estimated_point")

    /**
     * The boxed Long type lets the nullable orderId hold null.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "orderId")
    /**
     * This adapter is shared by all nine String fields, from order_uuid through tooltip_label.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "orderUuid")
    /**
     * Types.newParameterizedType keeps DecoratedString as the element type at runtime, so the list
     * adapter can decode each entry.
     */
    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter<List<DecoratedString>?>(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "dueDateLabel")
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "estimatedPoint")

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): WritableReviewItem {
        var orderId: Long? = null
        var orderUuid: String? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImageUrl: String? = null
        var artistName: String? = null
        var option: String? = null
        var dueDateLabel: List<DecoratedString>? = null
        // This local is named after the JSON key. It is passed by position into endDateLabel and
        // written back under date_label.
        var dateLabel: String? = null
        var rewardLabel: String? = null
        var tooltipLabel: String? = null
        var estimatedPoint: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderId = longAdapter.fromJson(reader)
                1 -> orderUuid = stringAdapter.fromJson(reader)
                2 -> productUuid = stringAdapter.fromJson(reader)
                3 -> productName = stringAdapter.fromJson(reader)
                4 -> productImageUrl = stringAdapter.fromJson(reader)
                5 -> artistName = stringAdapter.fromJson(reader)
                6 -> option = stringAdapter.fromJson(reader)
                7 -> dueDateLabel = listOfDecoratedStringAdapter.fromJson(reader)
                8 -> dateLabel = stringAdapter.fromJson(reader)
                9 -> rewardLabel = stringAdapter.fromJson(reader)
                10 -> tooltipLabel = stringAdapter.fromJson(reader)
                11 -> estimatedPoint = integerAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside options are skipped, name then value, so extra fields in the
                    // payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and must follow the constructor's declared order.
        return WritableReviewItem(orderId, orderUuid, productUuid, productName, productImageUrl, artistName, option, dueDateLabel, dateLabel, rewardLabel, tooltipLabel, estimatedPoint)
    }

    /**
     * A null item throws; writing a nullable item needs a wrapping adapter.
     */
    override fun toJson(writer: JsonWriter, value: WritableReviewItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("order_id")
        longAdapter.toJson(writer, value.orderId)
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
        listOfDecoratedStringAdapter.toJson(writer, value.dueDateLabel)
        writer.name("date_label")
        stringAdapter.toJson(writer, value.endDateLabel)
        writer.name("reward_label")
        stringAdapter.toJson(writer, value.rewardLabel)
        writer.name("tooltip_label")
        stringAdapter.toJson(writer, value.tooltipLabel)
        writer.name("estimated_point")
        integerAdapter.toJson(writer, value.estimatedPoint)
        writer.endObject()
    }

    /**
     * The capacity 40 is exactly the length of GeneratedJsonAdapter(WritableReviewItem): 21 plus
     * 18 plus 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WritableReviewItem").append(')')
    }
}
