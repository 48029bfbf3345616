/*
 * Converts OrderProductLogInfo to and from a JSON object keyed product_uuid, product_total_count
 * and product_total_price. fromJson matches each key to an index and reads its value with a shared
 * String or Int adapter, keeping the values in nullable locals until the object closes. Then it
 * builds the result. A null value or an absent key throws, so all three keys are required. toJson
 * writes the three fields in fixed order.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderProductLogInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderProductLogInfo>() {
    /**
     * selectName returns 0 for uuid, 1 for count and 2 for price, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_uuid",
            "product_total_count", "product_total_price")

    /**
     * Used only for productUuid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "productUuid")

    /**
     * Shared by the count and price fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "productTotalCount")

    /**
     * A capacity of 41 is the exact length: 21 characters of prefix, 19 of class name and 1 for
     * the paren.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("OrderProductLogInfo").append(')') }

    override fun fromJson(reader: JsonReader): OrderProductLogInfo {
        var productUuid: String? = null
        var productTotalCount: Int? = null
        var productTotalPrice: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A later duplicate key overwrites an earlier one, and an explicit null throws right
            // away.
            when (reader.selectName(options)) {
                0 -> productUuid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productUuid", "product_uuid", reader)
                1 -> productTotalCount = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productTotalCount", "product_total_count",
                                reader)
                2 -> productTotalPrice = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productTotalPrice", "product_total_price",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unknown key is consumed so that the next hasNext call sees
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        // Closing the object only after the loop means extra keys never reach this call.
        reader.endObject()
        // Missing keys are reported in argument order, so input holding only product_uuid fails on
        // productTotalCount.
        return OrderProductLogInfo(
                productUuid = productUuid ?: throw Util.missingProperty("productUuid",
                        "product_uuid", reader),
                productTotalCount = productTotalCount ?: throw Util.missingProperty("productTotalCount",
                        "product_total_count", reader),
                productTotalPrice = productTotalPrice ?: throw Util.missingProperty("productTotalPrice",
                        "product_total_price", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderProductLogInfo?) {
        // A null value throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_uuid")
        stringAdapter.toJson(writer, value_.productUuid)
        writer.name("product_total_count")
        intAdapter.toJson(writer, value_.productTotalCount)
        writer.name("product_total_price")
        intAdapter.toJson(writer, value_.productTotalPrice)
        writer.endObject()
    }
}
