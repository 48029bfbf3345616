/*
 * Converts OrderListItem to and from a four-key JSON object for Moshi. It reuses one string
 * adapter for the three text keys and one list adapter for the nested orders. Unknown keys are
 * skipped on read, absent ones leave their fields null, and writing a null item throws.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.order.OrderItem

class OrderListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderListItem>() {

    /**
     * selectName returns indices 0 to 3 in this order, and those indices drive the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("o_ordernumber", "created",
            "total_amount", "orders")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "orderNumber")

    /**
     * Moshi resolves the element adapter for the v2 OrderItem type named in the import, not for
     * the same-named class in this package.
     */
    private val itemListAdapter: JsonAdapter<List<OrderItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java),
                emptySet(), "itemList")

    override fun fromJson(reader: JsonReader): OrderListItem {
        reader.beginObject()
        var orderNumber: String? = null
        var created: String? = null
        var amount: String? = null
        var itemList: List<OrderItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderNumber = stringAdapter.fromJson(reader)
                1 -> created = stringAdapter.fromJson(reader)
                2 -> amount = stringAdapter.fromJson(reader)
                // A JSON null for "orders" gives a null list, while an empty array gives an empty
                // list.
                3 -> itemList = itemListAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both name and value consumes the whole entry, including any nested
                    // object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OrderListItem(
                orderNumber = orderNumber,
                created = created,
                amount = amount,
                itemList = itemList,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("o_ordernumber")
        stringAdapter.toJson(writer, value.orderNumber)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("total_amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("orders")
        itemListAdapter.toJson(writer, value.itemList)
        writer.endObject()
    }

    /**
     * The capacity of 35 is 21 for "GeneratedJsonAdapter(", 13 for "OrderListItem" and 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OrderListItem").append(')')
    }
}
