/*
 * Reads and writes OrderListResponse for Moshi by handing each of its four keys to a child adapter
 * fetched once from the Moshi instance. Reading walks the object key by key, skips unknown keys
 * and leaves absent ones null, then builds the response. The order_list adapter hands each group
 * to OrderListItemJsonAdapter, which in turn reads that group's orders, so a single call parses
 * the whole nested reply. Writing emits the keys in a fixed order and rejects a null response.
 */
package kr.zalnobex.me.idus.api.model.order

import kr.zalnobex.me.idus.legacy.data.api.data.base.TimebasePaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderListResponse>() {

    /**
     * selectName returns positions in this list, so the branches 0 to 3 in fromJson must keep this
     * order. "d_plus_nudging_v2" is the key that fills membershipNudgingBanner.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vaccount_list", "order_list",
            "d_plus_nudging_v2", "paging")

    private val virtualAccountListAdapter: JsonAdapter<List<VirtualAccountListItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VirtualAccountListItem::class.java),
                emptySet(), "virtualAccountList")

    private val orderListAdapter: JsonAdapter<List<OrderListItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderListItem::class.java),
                emptySet(), "orderList")

    private val membershipNudgingBannerAdapter: JsonAdapter<OrderMembershipNudgingBanner?> =
        moshi.adapter(OrderMembershipNudgingBanner::class.java, emptySet(), "membershipNudgingBanner")

    private val pagingAdapter: JsonAdapter<TimebasePaging?> =
        moshi.adapter(TimebasePaging::class.java, emptySet(), "paging")

    /**
     * Each key is decoded as it is met, so the key order in the input does not matter, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OrderListResponse {
        reader.beginObject()
        var virtualAccountList: List<VirtualAccountListItem>? = null
        var orderList: List<OrderListItem>? = null
        var membershipNudgingBanner: OrderMembershipNudgingBanner? = null
        var paging: TimebasePaging? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> virtualAccountList = virtualAccountListAdapter.fromJson(reader)
                1 -> orderList = orderListAdapter.fromJson(reader)
                2 -> membershipNudgingBanner = membershipNudgingBannerAdapter.fromJson(reader)
                3 -> paging= pagingAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys, for which selectName returns -1, are skipped together with
                    // their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderListResponse(
                virtualAccountList = virtualAccountList,
                orderList = orderList,
                membershipNudgingBanner = membershipNudgingBanner,
                paging = paging,
        )
    }

    /**
     * Null fields are still passed to the child adapters. Whether they appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: OrderListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("vaccount_list")
        virtualAccountListAdapter.toJson(writer, value.virtualAccountList)
        writer.name("order_list")
        orderListAdapter.toJson(writer, value.orderList)
        writer.name("d_plus_nudging_v2")
        membershipNudgingBannerAdapter.toJson(writer, value.membershipNudgingBanner)
        writer.name("paging")
        pagingAdapter.toJson(writer, value.paging)
        writer.endObject()
    }

    /**
     * The capacity of 39 is 21 for "GeneratedJsonAdapter(", 17 for "OrderListResponse" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrderListResponse").append(')')
    }
}
