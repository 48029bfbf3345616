/*
 * Reads and writes OrderPaymentProduct as a JSON object with two keys, product_name and amount,
 * using one String adapter and one boxed Long adapter resolved once from Moshi.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class OrderPaymentProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderPaymentProduct>() {

    /**
     * Index 0 is product_name and index 1 is amount, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_name", "amount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productName")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): OrderPaymentProduct {
        reader.beginObject()
        var productName: String? = null
        var amount: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productName = stringAdapter.fromJson(reader)
                1 -> amount = longAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The object is built positionally, so productName must stay first and amount second to
        // match the constructor. Keys that never appeared arrive as null.
        return OrderPaymentProduct(productName, amount)
    }

    /**
     * A null value throws NullPointerException. Otherwise both keys are always written, even for
     * null properties.
     */
    override fun toJson(writer: l_2, value_: OrderPaymentProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderPaymentProduct)"
}
