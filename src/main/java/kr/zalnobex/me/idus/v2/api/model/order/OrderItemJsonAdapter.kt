/*
 * Converts OrderItem to and from JSON using an option table of six keys and three sub-adapters
 * taken from the supplied Moshi instance. No OrderItem field has a default, so reading needs no
 * bit mask. Every field starts null, each matched key overwrites its local, and the constructor is
 * called directly with whatever was found. Writing emits the six keys in the same order as the
 * option table.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.enums.OrderStateType
import kr.zalnobex.me.idus.api.model.order.OrderProductInfo

class OrderItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderItem>() {
    /**
     * Positions 0 to 5 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "o_ordernumber",
            "lastest_history_state", "order_prepare_status", "artistname", "o_productinfo")

    /**
     * One String adapter serves uuid, orderNumber, prepareStatus and artistName.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    /**
     * State values go through whatever adapter Moshi supplies for OrderStateType, so the handling
     * of unrecognised state strings is decided there, not here.
     */
    private val stateTypeAdapter: JsonAdapter<OrderStateType?> =
            moshi.adapter(OrderStateType::class.java, emptySet(), "state")

    private val productInfoAdapter: JsonAdapter<OrderProductInfo?> =
            moshi.adapter(OrderProductInfo::class.java, emptySet(), "orderProductInfo")

    override fun fromJson(reader: JsonReader): OrderItem {
        var uuid: String? = null
        var orderNumber: String? = null
        var state: OrderStateType? = null
        var prepareStatus: String? = null
        var artistName: String? = null
        var orderProductInfo: OrderProductInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last occurrence wins.
            // A key not in options (index -1) is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> orderNumber = stringAdapter.fromJson(reader)
                2 -> state = stateTypeAdapter.fromJson(reader)
                3 -> prepareStatus = stringAdapter.fromJson(reader)
                4 -> artistName = stringAdapter.fromJson(reader)
                5 -> orderProductInfo = productInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OrderItem(
          uuid = uuid,
          orderNumber = orderNumber,
          state = state,
          prepareStatus = prepareStatus,
          artistName = artistName,
          orderProductInfo = orderProductInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("o_ordernumber")
        stringAdapter.toJson(writer, value_.orderNumber)
        writer.name("lastest_history_state")
        stateTypeAdapter.toJson(writer, value_.state)
        writer.name("order_prepare_status")
        stringAdapter.toJson(writer, value_.prepareStatus)
        writer.name("artistname")
        stringAdapter.toJson(writer, value_.artistName)
        writer.name("o_productinfo")
        productInfoAdapter.toJson(writer, value_.orderProductInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("OrderItem").append(')')
    }
}
