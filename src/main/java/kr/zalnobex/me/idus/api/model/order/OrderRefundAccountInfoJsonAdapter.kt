/*
 * Reads and writes OrderRefundAccountInfo as a JSON object with the keys depositor, bankname and
 * bankaccount, all decoded by a single shared String adapter.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class OrderRefundAccountInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderRefundAccountInfo>() {

    /**
     * The lowercase keys bankname and bankaccount map to the camel-case properties bankName and
     * bankAccount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("depositor", "bankname", "bankaccount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "depositor")

    override fun fromJson(reader: JsonReader): OrderRefundAccountInfo {
        reader.beginObject()
        var depositor: String? = null
        var bankName: String? = null
        var bankAccount: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> depositor = stringAdapter.fromJson(reader)
                1 -> bankName = stringAdapter.fromJson(reader)
                2 -> bankAccount = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The positional arguments must stay in the order depositor, bankName, bankAccount.
        // isComplete is not read from JSON; the constructor computes it from these three values.
        return OrderRefundAccountInfo(depositor, bankName, bankAccount)
    }

    /**
     * A null value throws. Otherwise all three keys are written, and isComplete is never written
     * out.
     */
    override fun toJson(writer: l_2, value_: OrderRefundAccountInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("depositor")
        stringAdapter.toJson(writer, value_.depositor)
        writer.name("bankname")
        stringAdapter.toJson(writer, value_.bankName)
        writer.name("bankaccount")
        stringAdapter.toJson(writer, value_.bankAccount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderRefundAccountInfo)"
}
