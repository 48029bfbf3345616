/*
 * Converts between JSON objects with snake_case keys and OrderCancelOrderItem values for Moshi.
 * The constructor asks the given Moshi for one String adapter, shared by all six string fields,
 * and one OrderCancelBadge adapter, and fromJson and toJson hand each field to one of these two.
 * Key positions in options must match the branch numbers in fromJson, so the two lists have to
 * change together.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge

class OrderCancelOrderItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderCancelOrderItem>() {
    /**
     * The index of each name here is what selectName returns, so position 3 ("badge") lands in
     * branch 3 of fromJson; inserting a key in the middle shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "order_item_uuid",
            "status",
            "order_prepare_status",
            "badge",
            "product_uuid",
            "product_name",
            "product_image_url",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "orderItemUuid")

    private val badgeAdapter: JsonAdapter<OrderCancelBadge?> =
        moshi.adapter<OrderCancelBadge?>(OrderCancelBadge::class.java, emptySet(), "badge")

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("OrderCancelOrderItem")
            append(')')
        }

    override fun fromJson(reader: JsonReader): OrderCancelOrderItem {
        // Every field starts as null and stays null when its key is absent; a key seen twice keeps
        // the last value, since each branch simply reassigns.
        var orderItemUuid: String? = null
        var status: String? = null
        var orderPrepareStatus: String? = null
        var badge: OrderCancelBadge? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys make selectName return -1, and both the name and its whole
                    // value, nested or not, are discarded so reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderItemUuid = stringAdapter.fromJson(reader)
                1 -> status = stringAdapter.fromJson(reader)
                2 -> orderPrepareStatus = stringAdapter.fromJson(reader)
                3 -> badge = badgeAdapter.fromJson(reader)
                4 -> productUuid = stringAdapter.fromJson(reader)
                5 -> productName = stringAdapter.fromJson(reader)
                6 -> productImageUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OrderCancelOrderItem(
            orderItemUuid = orderItemUuid,
            status = status,
            orderPrepareStatus = orderPrepareStatus,
            badge = badge,
            productUuid = productUuid,
            productName = productName,
            productImageUrl = productImageUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderCancelOrderItem?) {
        // Throws instead of writing null; callers that need a nullable value use the nullSafe()
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in a fixed order, and null fields are passed to the delegate
        // adapter rather than skipped here.
        writer.beginObject()
        writer.name("order_item_uuid")
        stringAdapter.toJson(writer, value.orderItemUuid)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("order_prepare_status")
        stringAdapter.toJson(writer, value.orderPrepareStatus)
        writer.name("badge")
        badgeAdapter.toJson(writer, value.badge)
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value.productUuid)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("product_image_url")
        stringAdapter.toJson(writer, value.productImageUrl)
        writer.endObject()
    }
}
