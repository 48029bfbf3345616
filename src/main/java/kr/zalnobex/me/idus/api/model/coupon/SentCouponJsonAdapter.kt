/*
 * Reads and writes SentCoupon as a JSON object whose only recognised key is uuid, held in
 * couponSentUuid. fromJson skips every other key and returns a SentCoupon with a null id when uuid
 * is absent. toJson writes the single uuid key and rejects a null SentCoupon with a
 * NullPointerException.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class SentCouponJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SentCoupon>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "couponSentUuid",
    )

    override fun fromJson(reader: JsonReader): SentCoupon {
        reader.beginObject()
        var couponSentUuid: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If uuid repeats, the later value replaces the earlier one.
                0 -> couponSentUuid = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SentCoupon(
            couponSentUuid,
        )
    }

    override fun toJson(writer: JsonWriter, value: SentCoupon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON key is uuid, not the property name couponSentUuid.
        writer.name("uuid")
        stringAdapter.toJson(writer, value.couponSentUuid)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SentCoupon)"
}
