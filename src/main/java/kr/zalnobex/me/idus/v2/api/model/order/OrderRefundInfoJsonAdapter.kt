/*
 * Converts OrderRefundInfo to and from the JSON keys created and refund_total_paid. created passes
 * through as plain text with no date parsing, and the total travels as a boxed Long. Absent keys
 * stay null when reading.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter

class OrderRefundInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderRefundInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("created", "refund_total_paid")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "created")

    /**
     * javaObjectType yields java.lang.Long, so the adapter can carry a null refundTotalPaid.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
            Long::class.javaObjectType,
            emptySet(),
            "refundTotalPaid")

    override fun fromJson(reader: JsonReader): OrderRefundInfo {
        reader.beginObject()

        var created: String? = null
        var refundTotalPaid: Long? = null

        // The loop ends at the object's closing brace. Unknown keys hit -1 and are skipped along
        // with their values, including nested objects.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> created = stringAdapter.fromJson(reader)
                1 -> refundTotalPaid = longAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // These arguments are positional, so their order must match the constructor: created, then
        // refundTotalPaid.
        return OrderRefundInfo(created, refundTotalPaid)
    }

    /**
     * A null value throws rather than producing JSON null. Otherwise both keys are written in a
     * fixed order.
     */
    override fun toJson(writer: JsonWriter, value_: OrderRefundInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)
        writer.name("refund_total_paid")
        longAdapter.toJson(writer, value_.refundTotalPaid)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 = 21 for the prefix + 15 for the class name + 1 for the parenthesis.
        return StringBuilder(37).run {
            append("GeneratedJsonAdapter(")
            append("OrderRefundInfo")
            append(')')
            toString()
        }
    }
}
