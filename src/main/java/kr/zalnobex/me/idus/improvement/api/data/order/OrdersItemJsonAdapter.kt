/*
 * Reads and writes OrdersItem as a JSON object with "items" and "pagination_cursor". Each Order in
 * the list is read through a List<Order> adapter from the Moshi instance, and the cursor through a
 * PaginationCursor adapter. fromJson clears one mask bit per key it finds. With both keys present
 * it calls the primary constructor; otherwise the cached reflective defaults constructor fills in
 * null for the absent one. toJson always emits both keys.
 */
package kr.zalnobex.me.idus.improvement.api.data.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import moshi.JsonWriter
import moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.PaginationCursor
import moshiinternal.Util

class OrdersItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrdersItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "pagination_cursor")

    private val itemsAdapter: JsonAdapter<List<Order>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Order::class.java), emptySet(), "items")

    private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
        moshi.adapter(PaginationCursor::class.java, emptySet(), "paginationCursor")

    @Volatile
    private var constructorRef: Constructor<OrdersItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OrdersItem)"

    override fun fromJson(reader: JsonReader): OrdersItem {
        var items: List<Order>? = null
        var paginationCursor: PaginationCursor? = null
        // Bit 0 tracks items and bit 1 tracks pagination_cursor, so reading both gives -4.
        // Example: a response with only items yields -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is accepted and stored as null, unlike the Int properties
                    // of Order.
                    items = itemsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }

                1 -> {
                    paginationCursor = paginationCursorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping keeps the reader positioned at the next name even when the unknown
                    // value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -4) {
            // Every field was read, so the primary constructor is enough.
            return OrdersItem(items, paginationCursor)
        }
        // The volatile field is read once, so the branch below works with one consistent value.
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            @Suppress("UNCHECKED_CAST")
            constructorRef = OrdersItem::class.java.getDeclaredConstructor(
                List::class.java,
                PaginationCursor::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Any value passed for a property whose mask bit is set is ignored in favour of that
            // property's default.
            constructorRef!!.newInstance(
                items,
                paginationCursor,
                mask0,
                null
            )
        } else {
            localConstructor.newInstance(
                items,
                paginationCursor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrdersItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("pagination_cursor")
        paginationCursorAdapter.toJson(writer, value.paginationCursor)
        writer.endObject()
    }
}
