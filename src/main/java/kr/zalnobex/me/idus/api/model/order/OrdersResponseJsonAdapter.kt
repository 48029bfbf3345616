/*
 * Reads and writes OrdersResponse JSON with Moshi's streaming reader and writer. Child adapters
 * for the order list, the pagination cursor and strings are built once in the constructor and
 * reused on each call. fromJson matches each key against a fixed options table and collects the
 * values into locals. It then builds the response from the two constructor fields and applies the
 * four inherited error fields afterward. toJson writes the same six keys in table order, so its
 * output can be read back by fromJson.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.PaginationCursor

class OrdersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrdersResponse>() {

    /**
     * Positions in this table are the indices selectName returns, so the when branches below must
     * be renumbered if the order changes.
     */
    private val options = JsonReader.Options.of("orders", "pagination", "status", "type", "message", "code")

    private val ordersAdapter = moshi.adapter<List<Order>>(
        Types.newParameterizedType(List::class.java, Order::class.java),
        emptySet(),
        "orders"
    )

    private val paginationAdapter = moshi.adapter<PaginationCursor>(
        PaginationCursor::class.java,
        emptySet(),
        "pagingCursor"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "strStatus"
    )

    override fun fromJson(reader: JsonReader): OrdersResponse {
        reader.beginObject()

        var orders: List<Order>? = null
        var pagingCursor: PaginationCursor? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null

        // Inherited error fields are only overwritten when present in the JSON
        var isSetStatus = false
        var isSetType = false
        var isSetMessage = false
        var isSetCode = false

        while (reader.hasNext()) {

            // A key repeated in the JSON is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    orders = ordersAdapter.fromJson(reader)
                }
                1 -> {
                    pagingCursor = paginationAdapter.fromJson(reader)
                }
                2 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    isSetStatus = true
                }
                3 -> {
                    errorType = stringAdapter.fromJson(reader)
                    isSetType = true
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    isSetMessage = true
                }
                5 -> {
                    strCode = stringAdapter.fromJson(reader)
                    isSetCode = true
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Error fields are not constructor parameters, so they are set after construction; an
        // absent "status" leaves the instance's initial value, while "status": null overwrites it
        // with null.
        return OrdersResponse(orders, pagingCursor).apply {
            if (isSetStatus) this.strStatus = strStatus
            if (isSetType) this.errorType = errorType
            if (isSetMessage) this.message = message
            if (isSetCode) this.strCode = strCode
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrdersResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written even when its value is null; whether nulls reach the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("orders")
        ordersAdapter.toJson(writer, value_.orders)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagingCursor)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OrdersResponse)"

}
