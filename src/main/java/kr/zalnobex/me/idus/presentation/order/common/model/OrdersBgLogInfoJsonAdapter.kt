/*
 * Converts OrdersBgLogInfo to and from a JSON object with keys order_uuid, order_status and
 * order_prepare_status. fromJson starts each field at null, fills a field when selectName matches
 * its key, skips unknown keys, and builds the result after endObject. toJson throws on a null
 * value and otherwise writes all three keys in options order.
 */
package kr.zalnobex.me.idus.presentation.order.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

/**
 * JSON serialization for [OrdersBgLogInfo]
 */
class OrdersBgLogInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrdersBgLogInfo>() {
    /**
     * Positions 0, 1 and 2 map to orderUuid, orderStatus and orderPrepareStatus; the when branches
     * rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_uuid", "order_status", "order_prepare_status")

    /**
     * A single nullable-String adapter is shared by all three fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderUuid")

    override fun fromJson(reader: JsonReader): OrdersBgLogInfo {
        var orderUuid: String? = null
        var orderStatus: String? = null
        var orderPrepareStatus: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderUuid = stringAdapter.fromJson(reader)
                1 -> orderStatus = stringAdapter.fromJson(reader)
                2 -> orderPrepareStatus = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name stays unconsumed after selectName, so both the name and
                    // its value are skipped before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrdersBgLogInfo(
            orderUuid = orderUuid,
            orderStatus = orderStatus,
            orderPrepareStatus = orderPrepareStatus
        )
    }

    override fun toJson(writer: l_2, value: OrdersBgLogInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("order_uuid")
        stringAdapter.toJson(writer, value.orderUuid)

        writer.name("order_status")
        stringAdapter.toJson(writer, value.orderStatus)

        writer.name("order_prepare_status")
        stringAdapter.toJson(writer, value.orderPrepareStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${OrdersBgLogInfo::class.java.simpleName})"
}
