/*
 * Reads and writes OrderRefundInfo as a JSON object with the keys created and refund_total_paid,
 * using one String adapter and one boxed Long adapter resolved once from Moshi.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class OrderRefundInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderRefundInfo>() {

    /**
     * Index 0 is created and index 1 is refund_total_paid, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created", "refund_total_paid")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "created")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "refundTotalPaid")

    /**
     * Consumes one object. Either key may be absent, in which case its value stays null, and
     * unknown keys are skipped with their values.
     */
    override fun fromJson(reader: JsonReader): OrderRefundInfo {
        reader.beginObject()
        var created: String? = null
        var refundTotalPaid: Long? = null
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
        return OrderRefundInfo(created, refundTotalPaid)
    }

    /**
     * Throws on a null value. Otherwise it writes both keys every time, even when a property is
     * null.
     */
    override fun toJson(writer: l_2, value_: OrderRefundInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created")
        stringAdapter.toJson(writer, value_.created)
        writer.name("refund_total_paid")
        longAdapter.toJson(writer, value_.refundTotalPaid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderRefundInfo)"
}
