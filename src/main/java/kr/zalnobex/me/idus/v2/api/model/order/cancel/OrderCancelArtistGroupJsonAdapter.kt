/*
 * Converts OrderCancelArtistGroup to and from JSON by matching the two keys against a prebuilt
 * option table and handing each value to a nested adapter that is fetched from the Moshi instance
 * at construction. Reading walks the object once, assigns whichever known keys appear and discards
 * the rest, so an absent key leaves its property null. Writing emits both keys in a fixed order
 * and passes null properties on to the nested adapters.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderCancelArtistGroupJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelArtistGroup>() {

    /**
     * Positions here are the indices selectName returns, so index 0 must stay "artist" and 1
     * "order_list" to match the when branches below; reordering one without the other sends values
     * to the wrong property.
     */
    private val options = JsonReader.Options.of(
        "artist",
        "order_list"
    )
    private val artistAdapter: JsonAdapter<OrderCancelArtist?> = moshi.adapter(OrderCancelArtist::class.java, emptySet(), "artist")
    /**
     * Types.newParameterizedType builds the List<OrderCancelOrderItem> type, so Moshi resolves a
     * list adapter that knows the element type instead of one for a raw List.
     */
    private val orderListAdapter: JsonAdapter<List<OrderCancelOrderItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderCancelOrderItem::class.java), emptySet(), "orderList")

    override fun fromJson(reader: JsonReader): OrderCancelArtistGroup {
        reader.beginObject()
        var artist: OrderCancelArtist? = null
        var orderList: List<OrderCancelOrderItem>? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, since each branch simply reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> artist = artistAdapter.fromJson(reader)
                1 -> orderList = orderListAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the name matched no option; skipping both the name and its value
                    // keeps the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderCancelArtistGroup(artist, orderList)
    }

    override fun toJson(writer: JsonWriter, value_: OrderCancelArtistGroup?) {
        // A null top-level value is refused with NullPointerException, so callers that need null
        // output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artist")
        artistAdapter.toJson(writer, value_.artist)
        writer.name("order_list")
        orderListAdapter.toJson(writer, value_.orderList)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 44 is the exact length of the text: 21 characters for "GeneratedJsonAdapter(",
        // 22 for the class name and 1 for the closing parenthesis.
        return buildString(44) { append("GeneratedJsonAdapter(OrderCancelArtistGroup)") }
    }
}
