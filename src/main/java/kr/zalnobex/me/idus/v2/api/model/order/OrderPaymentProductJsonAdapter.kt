/*
 * Converts OrderPaymentProduct to and from JSON objects keyed product_name and amount. fromJson
 * walks the object's keys once and fills locals that start as null, so an absent key leaves its
 * property null. toJson writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter

class OrderPaymentProductJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderPaymentProduct>() {
    /**
     * The index order here must match the when branches below: 0 is product_name and 1 is amount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_name", "amount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "productName")

    /**
     * javaObjectType asks for the boxed java.lang.Long, not primitive long, which matches the
     * nullable field.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
            Long::class.javaObjectType, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): OrderPaymentProduct {
        reader.beginObject()

        var productName: String? = null
        var amount: Long? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any unlisted key, and that key's name and value are
            // skipped. A repeated key overwrites the earlier value.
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
        return OrderPaymentProduct(
            productName = productName,
            amount = amount)
    }

    override fun toJson(writer: JsonWriter, value_: OrderPaymentProduct?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
        // parenthesis.
        return StringBuilder(41).run {
            append("GeneratedJsonAdapter(")
            append("OrderPaymentProduct")
            append(')')
            toString()
        }
    }
}
