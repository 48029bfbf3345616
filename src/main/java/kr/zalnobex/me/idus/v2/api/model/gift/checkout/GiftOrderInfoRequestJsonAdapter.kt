/*
 * Maps the request wrapper to and from a JSON object with one required "info" key, and delegates
 * the nested object to the GiftOrderInfo adapter supplied by Moshi. A null info fails as soon as
 * it is read, an absent one fails after the object closes, and other keys are skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GiftOrderInfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GiftOrderInfoRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("info")

    private val infoAdapter: JsonAdapter<GiftOrderInfo> = moshi.adapter(
        GiftOrderInfo::class.java,
        emptySet(),
        "info"
    )

    /**
     * The info local stays null until the key is read. The check at construction distinguishes
     * "absent" from the explicit null rejected earlier.
     */
    override fun fromJson(reader: JsonReader): GiftOrderInfoRequest {
        var info: GiftOrderInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    info = infoAdapter.fromJson(reader)
                    if (info == null) {
                        throw unexpectedNull("info", "info", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftOrderInfoRequest(
            info = info ?: throw missingProperty("info", "info", reader)
        )
    }

    /**
     * Always writes exactly one key, "info". A null request is rejected.
     */
    override fun toJson(writer: JsonWriter, value: GiftOrderInfoRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("info")
            infoAdapter.toJson(writer, value.info)
            writer.endObject()
        }
    }

    /**
     * The capacity of 42 equals the length of "GeneratedJsonAdapter(GiftOrderInfoRequest)".
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(42)
        stringBuilder.append("GeneratedJsonAdapter(").append("GiftOrderInfoRequest").append(')')
        return stringBuilder.toString()
    }
}
