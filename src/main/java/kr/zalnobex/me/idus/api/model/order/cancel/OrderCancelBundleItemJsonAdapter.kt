/*
 * Handles OrderCancelBundleItem as a JSON object with the keys bundle_info and order_list. It
 * delegates bundle_info to the BundleInfoResponse adapter and order_list to a list adapter, both
 * obtained from Moshi at construction. fromJson accepts the keys in any order, tolerates missing
 * ones as null, and skips extras. toJson writes bundle_info first and then order_list.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.order.refund.BundleInfoResponse
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelOrderItem

internal class OrderCancelBundleItemJsonAdapter(`moshi`: Moshi) :
        JsonAdapter<OrderCancelBundleItem>() {
    /**
     * Index 0 maps to bundle_info and 1 to order_list. Reordering this list without updating the
     * when branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bundle_info", "order_list")

    /**
     * Parsing of the nested bundle_info object is entirely up to whatever adapter Moshi registers
     * for BundleInfoResponse.
     */
    private val bundleInfoAdapter: JsonAdapter<BundleInfoResponse> =
            moshi.adapter(BundleInfoResponse::class.java, emptySet(), "bundleInfo")

    /**
     * The parameterized List type makes Moshi parse each element of order_list as
     * OrderCancelOrderItem.
     */
    private val orderListAdapter: JsonAdapter<List<OrderCancelOrderItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            OrderCancelOrderItem::class.java), emptySet(), "orderList")

    public override fun fromJson(reader: JsonReader): OrderCancelBundleItem {
        // Starting from null lets an object such as {"order_list": []} produce null bundleInfo and
        // an empty orderList.
        var bundleInfo: BundleInfoResponse? = null
        var orderList: List<OrderCancelOrderItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bundleInfo = bundleInfoAdapter.fromJson(reader)
                // A repeated order_list key replaces the earlier list instead of merging it.
                1 -> orderList = orderListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop; the reader stays inside the object until the closing
        // brace is consumed.
        reader.endObject()
        return OrderCancelBundleItem(
            bundleInfo = bundleInfo,
            orderList = orderList
        )
    }

    public override fun toJson(writer: JsonWriter, value: OrderCancelBundleItem?) {
        // Refuses a null top-level value; nested nulls are passed on to the delegate adapters
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bundle_info")
        bundleInfoAdapter.toJson(writer, value.bundleInfo)
        writer.name("order_list")
        orderListAdapter.toJson(writer, value.orderList)
        writer.endObject()
    }

    /**
     * 43 equals the final length: 21 for the prefix, 21 for the class name, 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OrderCancelBundleItem").append(')') }
}
