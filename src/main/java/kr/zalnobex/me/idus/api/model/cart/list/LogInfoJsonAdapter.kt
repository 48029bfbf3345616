/*
 * Converts LogInfo to and from JSON, using a String adapter for upsell_type and a boxed Int
 * adapter for free_shipping_price. Its key order puts the type first, while the LogInfo
 * constructor takes the price first, so reading and building use different orders.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class LogInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogInfo>() {
    /**
     * upsell_type is index 0 and free_shipping_price is index 1, the reverse of the constructor
     * parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("upsell_type", "free_shipping_price")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "upSellType")
    private val integerAdapter: JsonAdapter<Int?>
            = moshi.adapter(Int::class.javaObjectType, emptySet(), "upSellFreeShippingPrice")

    override fun fromJson(reader: JsonReader): LogInfo {
        var upSellType: String? = null
        var upSellFreeShippingPrice: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> upSellType = stringAdapter.fromJson(reader)
                1 -> upSellFreeShippingPrice = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Price goes first to match the constructor. The read order is the reverse, and the
        // differing types keep a swapped call from compiling.
        return LogInfo(upSellFreeShippingPrice,
            upSellType
        )
    }

    /**
     * Writes the type before the price, matching options, and throws on a null LogInfo.
     */
    override fun toJson(writer: JsonWriter2, value: LogInfo?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("upsell_type")
        stringAdapter.toJson(writer, value.upSellType)
        writer.name("free_shipping_price")
        integerAdapter.toJson(writer, value.upSellFreeShippingPrice)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 equals the length of the label string.
        return GenericCallbackHolder.concatWithCapacity(
            29,
            "GeneratedJsonAdapter(LogInfo)"
        )
    }
}
