/*
 * Converts OrderCancelProductItem to and from a JSON object with eight snake_case keys. fromJson
 * walks the object once and matches each key against options by index. It hands each value to one
 * of two delegate adapters, then builds the item from whatever it found. toJson writes the same
 * eight keys back in options order. No key is required, so a missing key yields a null property
 * rather than an error.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import app.bridge.GenericCallbackHolder

class OrderCancelProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelProductItem>() {
    /**
     * fromJson's when switches on each name's position here, so reordering or inserting a name
     * means renumbering every branch below.
     */
    val options = JsonReader.Options.of(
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
     * One instance serves all seven String? properties, even though it is created with the name of
     * the first property that uses it.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderItemUuid")
    val nullableOrderCancelBadgeAdapter: JsonAdapter<OrderCancelBadge?> =
        moshi.adapter(OrderCancelBadge::class.java, emptySet(), "badge")

    /**
     * Example: {"status":"X","extra":1} gives status "X" and leaves the other seven properties
     * null, because the unknown key is skipped. If a key appears twice, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): OrderCancelProductItem {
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
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its whole
                    // value, nested objects included, must be consumed so the reader lands on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderItemUuid = this.nullableStringAdapter.fromJson(reader)
                1 -> status = this.nullableStringAdapter.fromJson(reader)
                2 -> orderPrepareStatus = this.nullableStringAdapter.fromJson(reader)
                3 -> badge = this.nullableOrderCancelBadgeAdapter.fromJson(reader)
                4 -> productUuid = this.nullableStringAdapter.fromJson(reader)
                5 -> productName = this.nullableStringAdapter.fromJson(reader)
                6 -> productImageUrl = this.nullableStringAdapter.fromJson(reader)
                7 -> artistName = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OrderCancelProductItem(orderItemUuid, status, orderPrepareStatus, badge, productUuid, productName, productImageUrl, artistName)
    }

    /**
     * A null item is rejected rather than written as JSON null; callers that need null support go
     * through Moshi's nullSafe().
     */
    override fun toJson(writer: JsonWriter2, orderCancelProductItem: OrderCancelProductItem?) {
        if (orderCancelProductItem == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_item_uuid")
        this.nullableStringAdapter.toJson(writer, orderCancelProductItem.orderItemUuid)
        writer.name("status")
        this.nullableStringAdapter.toJson(writer, orderCancelProductItem.status)
        writer.name("order_prepare_status")
        this.nullableStringAdapter.toJson(writer, orderCancelProductItem.orderPrepareStatus)
        writer.name("badge")
        this.nullableOrderCancelBadgeAdapter.toJson(writer, orderCancelProductItem.badge)
        writer.name("product_uuid")
        this.nullableStringAdapter.toJson(writer, orderCancelProductItem.productUuid)
        writer.name("product_name")
        this.nullableStringAdapter.toJson(writer, orderCancelProductItem.productName)
        writer.name("product_image_url")
        this.nullableStringAdapter.toJson(writer, orderCancelProductItem.productImageUrl)
        writer.name("artist_name")
        this.nullableStringAdapter.toJson(writer, orderCancelProductItem.artistName)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity argument 44 equals the length of the literal passed with it.
        return GenericCallbackHolder.concatWithCapacity(44, "GeneratedJsonAdapter(OrderCancelProductItem)")
    }
}
