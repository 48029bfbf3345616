/*
 * Reads and writes OrdersBgLogInfo as a JSON object with the keys order_uuid, order_status and
 * order_prepare_status, and one shared String adapter handles all three values. fromJson matches
 * each key against the prebuilt options, skips keys it does not know and builds the object once
 * the whole object is read. toJson writes the same three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.presentation.order.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrdersBgLogInfoJsonAdapter : JsonAdapter<OrdersBgLogInfo> {
    val options: JsonReader.Options
    val stringAdapter: JsonAdapter<String>

    constructor(moshi: Moshi) {
        val typ=arrayOf("order_uuid", "order_status", "order_prepare_status")
        // The option indices follow the array order, 0 to 2, and the branches in fromJson depend
        // on that order, so reordering the array would swap the fields.
        options = JsonReader.Options.of(*typ)
        val emptySet= emptySet<Nothing>()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "orderUuid")
    }

    override fun fromJson(reader: JsonReader): OrdersBgLogInfo {
        reader.beginObject()
        var orderUuid: String? = null
        var orderStatus: String? = null
        var orderPrepareStatus: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options, so unknown keys are skipped
            // along with their values. A key that is missing leaves its field null, and a key that
            // appears twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderUuid = stringAdapter.fromJson(reader)
                1 -> orderStatus = stringAdapter.fromJson(reader)
                2 -> orderPrepareStatus = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OrdersBgLogInfo(orderUuid, orderStatus, orderPrepareStatus)
    }

    override fun toJson(writer: JsonWriter, value_: OrdersBgLogInfo?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All three keys are written every time, whatever their values, in the same order that
        // options lists them.
        writer.beginObject()
        writer.name("order_uuid")
        stringAdapter.toJson(writer, value.orderUuid)
        writer.name("order_status")
        stringAdapter.toJson(writer, value.orderStatus)
        writer.name("order_prepare_status")
        stringAdapter.toJson(writer, value.orderPrepareStatus)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 37 equals the length of the result: 20 for GeneratedJsonAdapter, 1 for
        // each parenthesis and 15 for OrdersBgLogInfo, so the builder never has to grow.
        val sb=StringBuilder(37).apply {
            append("GeneratedJsonAdapter")
            append('(')
            val s="OrdersBgLogInfo"
            append(s)
            append(')')
        }.toString()
        return sb
    }
}
