/*
 * Converts OrderListItem to and from JSON. fromJson reads the four keys into nullable locals and
 * passes them straight to the constructor, since no field has a default. The "orders" array goes
 * through a List<OrderItem> adapter built from a parameterized type, and that adapter relies on
 * the OrderItem adapter Moshi resolves.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderListItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("o_ordernumber", "created",
            "total_amount", "orders")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "orderNumber")

    /**
     * Types.newParameterizedType keeps the element type, so each array entry becomes an OrderItem
     * rather than a raw map. An empty array yields an empty list.
     */
    private val listAdapter: JsonAdapter<List<OrderItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java),
            emptySet(), "itemList")

    override fun fromJson(reader: JsonReader): OrderListItem {
        var orderNumber: String? = null
        var created: String? = null
        var totalAmount: String? = null
        var itemList: List<OrderItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // created and total_amount are read as plain strings; no date or number parsing
                // happens here.
                0 -> orderNumber = stringAdapter.fromJson(reader)
                1 -> created = stringAdapter.fromJson(reader)
                2 -> totalAmount = stringAdapter.fromJson(reader)
                3 -> itemList = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OrderListItem(
          orderNumber = orderNumber,
          created = created,
          totalAmount = totalAmount,
          itemList = itemList
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("o_ordernumber")
        stringAdapter.toJson(writer, value_.orderNumber)
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)
        writer.name("total_amount")
        stringAdapter.toJson(writer, value_.totalAmount)
        writer.name("orders")
        // The list adapter writes each OrderItem through the OrderItem adapter, in list order.
        listAdapter.toJson(writer, value_.itemList)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OrderListItem").append(')')
    }
}
