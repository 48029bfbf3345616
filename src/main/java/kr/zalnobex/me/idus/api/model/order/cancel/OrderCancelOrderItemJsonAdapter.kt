/*
 * Reads and writes OrderCancelOrderItem as a JSON object, with one child adapter for each value
 * kind: string, badge, double and int. fromJson collects each recognised key into a local that
 * starts as null, then builds the item in a single constructor call once the object has closed.
 * toJson emits all nine keys in the same order as the options list.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class OrderCancelOrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelOrderItem>() {

    /**
     * Branch numbers in fromJson are positions in this list, so "product_price" is 7 and
     * "product_count" is 8; reordering the list without the branches sends values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_item_uuid",
        "status",
        "order_prepare_status",
        "badge",
        "product_uuid",
        "product_name",
        "product_image_url",
        "product_price",
        "product_count",
    )

    /**
     * Shared by the five string fields; "orderItemUuid" is only the name used in error text.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "orderItemUuid",
    )

    private val badgeAdapter: JsonAdapter<OrderCancelBadge?> = moshi.adapter<OrderCancelBadge?>(
        OrderCancelBadge::class.java,
        emptySet<Annotation>(),
        "badge",
    )

    /**
     * javaObjectType asks for boxed java.lang.Double, whose adapter can carry a null, matching the
     * nullable productPrice.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet<Annotation>(),
        "productPrice",
    )

    /**
     * The boxed Integer type is used for the same reason, so a JSON null count becomes a null Int
     * rather than an error.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet<Annotation>(),
        "productCount",
    )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OrderCancelOrderItem").append(')')
    }

    /**
     * Any field whose key is absent stays null, and for a repeated key the later value wins.
     */
    override fun fromJson(reader: JsonReader): OrderCancelOrderItem {
        var theOrderItemUuid: String? = null
        var theStatus: String? = null
        var theOrderPrepareStatus: String? = null
        var theBadge: OrderCancelBadge? = null
        var theProductUuid: String? = null
        var theProductName: String? = null
        var theProductImageUrl: String? = null
        var theProductPrice: Double? = null
        var theProductCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> theOrderItemUuid = stringAdapter.fromJson(reader)
                1 -> theStatus = stringAdapter.fromJson(reader)
                2 -> theOrderPrepareStatus = stringAdapter.fromJson(reader)
                3 -> theBadge = badgeAdapter.fromJson(reader)
                4 -> theProductUuid = stringAdapter.fromJson(reader)
                5 -> theProductName = stringAdapter.fromJson(reader)
                6 -> theProductImageUrl = stringAdapter.fromJson(reader)
                7 -> theProductPrice = doubleAdapter.fromJson(reader)
                8 -> theProductCount = integerAdapter.fromJson(reader)
                -1 -> {
                    // Names outside the options list are skipped together with their values,
                    // whatever the value's type.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCancelOrderItem(
            orderItemUuid = theOrderItemUuid,
            status = theStatus,
            orderPrepareStatus = theOrderPrepareStatus,
            badge = theBadge,
            productUuid = theProductUuid,
            productName = theProductName,
            productImageUrl = theProductImageUrl,
            productPrice = theProductPrice,
            productCount = theProductCount,
        )
    }

    /**
     * A null item throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter2, value_: OrderCancelOrderItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("order_item_uuid")
        stringAdapter.toJson(writer, value_.orderItemUuid)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.name("order_prepare_status")
        stringAdapter.toJson(writer, value_.orderPrepareStatus)

        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)

        writer.name("product_uuid")
        stringAdapter.toJson(writer, value_.productUuid)

        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)

        writer.name("product_image_url")
        stringAdapter.toJson(writer, value_.productImageUrl)

        writer.name("product_price")
        doubleAdapter.toJson(writer, value_.productPrice)

        writer.name("product_count")
        integerAdapter.toJson(writer, value_.productCount)
        writer.endObject()
    }
}
