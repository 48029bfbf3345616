/*
 * Converts OrderChangeResponse to and from JSON by matching keys against a fixed option table and
 * handing each value to a sub-adapter obtained from the Moshi instance at construction. While
 * reading, a bit mask records which of the two defaulted fields appeared. The mask then decides
 * between the plain constructor and a reflective constructor that fills in defaults, which is
 * cached after its first lookup. Writing emits all four keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderHistory
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class OrderChangeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderChangeResponse>() {
    /**
     * The position of each name is the index selectName returns in fromJson, so reordering these
     * names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "message", "items",
            "error")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "state")

    private val orderHistoryAdapter: JsonAdapter<OrderHistory?> =
            moshi.adapter(OrderHistory::class.java, emptySet(), "item")

    private val errorAdapter: JsonAdapter<OrderChangeResponse.Error?> =
            moshi.adapter(OrderChangeResponse.Error::class.java, emptySet(), "error")

    @Volatile
    private var constructorRef: Constructor<OrderChangeResponse>? = null

    override fun fromJson(reader: JsonReader): OrderChangeResponse? {
        reader.beginObject()
        var state: String? = null
        var message: String? = null
        var item: OrderHistory? = null
        var error: OrderChangeResponse.Error? = null
        // Every bit starts set, meaning "use the default"; bit 0 stands for state and bit 1 for
        // message. Reading a key clears its bit even when its JSON value is null.
        var _mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options (index -1) is consumed and ignored, so unknown fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    state = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    _mask = _mask and 0x2.inv()
                }
                // item and error have no defaults, so they leave the mask alone and stay null when
                // absent.
                2 -> item = orderHistoryAdapter.fromJson(reader)
                3 -> error = errorAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With both defaulted keys present, -1 with bits 0 and 1 cleared is 0xfffffffc, and the
        // ordinary constructor suffices. For example, when only "state" is present the mask is
        // 0xfffffffe, so the else branch runs and message takes its default.
        if (_mask == 0xfffffffc.toInt()) {
            return OrderChangeResponse(state, message, item, error)
        } else {
            // The defaults constructor takes the four fields plus an Int mask and a
            // DefaultConstructorMarker. It is kept in constructorRef so later calls skip the
            // reflective lookup.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<OrderChangeResponse> = this.constructorRef ?:
                    OrderChangeResponse::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, OrderHistory::class.java,
                            OrderChangeResponse.Error::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            // The mask tells that constructor which arguments to replace with their defaults, and
            // the trailing null fills the marker slot.
            return localConstructor.newInstance(state, message, item, error, _mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderChangeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("items")
        orderHistoryAdapter.toJson(writer, value_.item)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OrderChangeResponse").append(')')
    }
}
