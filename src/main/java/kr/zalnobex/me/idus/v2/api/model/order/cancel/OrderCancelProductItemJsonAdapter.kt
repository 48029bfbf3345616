/*
 * Converts OrderCancelProductItem to and from JSON for Moshi, mapping eight snake_case keys onto
 * seven nullable strings and one OrderCancelBadge. Fields are read in any order into locals and
 * passed to the constructor once the object closes. Writing emits all eight keys in a fixed order.
 * One String adapter serves all seven string fields, and a separate adapter handles the badge.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge

class OrderCancelProductItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderCancelProductItem>() {
    /**
     * The position of each name is its branch number in fromJson, so artist_name at index 7
     * reaches branch 7; reorder both lists or neither.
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
            "artist_name",
        )

    /**
     * Shared by every string key; only badge uses a different adapter.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "orderItemUuid")

    private val badgeAdapter: JsonAdapter<OrderCancelBadge?> =
        moshi.adapter<OrderCancelBadge?>(OrderCancelBadge::class.java, emptySet(), "badge")

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("OrderCancelProductItem")
            append(')')
        }

    override fun fromJson(reader: JsonReader): OrderCancelProductItem {
        // Missing keys leave their field null, and a repeated key keeps its last value because
        // each branch reassigns.
        var orderItemUuid: String? = null
        var status: String? = null
        var orderPrepareStatus: String? = null
        var badge: OrderCancelBadge? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImageUrl: String? = null
        var artistName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together, including nested objects,
                    // so the loop resumes at the next key.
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
                7 -> artistName = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every parameter is nullable, so even an empty object {} builds an item with all eight
        // fields null.
        return OrderCancelProductItem(
            orderItemUuid = orderItemUuid,
            status = status,
            orderPrepareStatus = orderPrepareStatus,
            badge = badge,
            productUuid = productUuid,
            productName = productName,
            productImageUrl = productImageUrl,
            artistName = artistName,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderCancelProductItem?) {
        // Throws instead of writing null; wrap with nullSafe() to accept a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // artist_name is written last, after product_image_url, matching its position in options.
        writer.name("artist_name")
        stringAdapter.toJson(writer, value.artistName)
        writer.endObject()
    }
}
