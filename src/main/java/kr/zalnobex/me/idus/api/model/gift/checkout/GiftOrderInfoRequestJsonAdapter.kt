/*
 * Converts GiftOrderInfoRequest to and from a JSON object with one key, "info". The nested value
 * goes to the GiftOrderInfo adapter that is fetched from Moshi at construction. Reading rejects
 * both a null value and an absent key, and writing always emits the key.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import vn.Util
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.GiftOrderInfo

class GiftOrderInfoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftOrderInfoRequest>() {
    /**
     * Index 0 here is the case 0 branch in fromJson, so adding a key means adding a matching
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info")
    private val infoAdapter: JsonAdapter<GiftOrderInfo> = moshi.adapter(GiftOrderInfo::class.java,
        emptySet(), "info")
    /**
     * Capacity 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GiftOrderInfoRequest").append(')')
    }
    override fun fromJson(reader: JsonReader): GiftOrderInfoRequest {
        var info: GiftOrderInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "info" key overwrites the earlier value, and a null result throws
                // here at the key itself.
                0 -> info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} gets through the loop with info still null, so the missing-property
        // exception is thrown here.
        return GiftOrderInfoRequest(
            info = info ?: throw Util.missingProperty("info", "info", reader)
        )
    }

    override fun toJson(writer: JsonWriter2, value: GiftOrderInfoRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.endObject()
    }
}
