/*
 * Converts GiftPaymentRequest to and from a one-key JSON object for Moshi. The nested value is
 * handed to the adapter Moshi resolves for GiftPaymentInfo. Reading skips unknown keys and
 * requires info to be present and non-null. Writing emits only that key.
 */
package kr.zalnobex.me.idus.api.model.gift.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonlib.JsonWriter
import jsonutil.Util
import kr.zalnobex.me.idus.v2.api.model.gift.payment.GiftPaymentInfo

class GiftPaymentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftPaymentRequest>() {
    /**
     * selectName returns 0 for info and -1 for anything else, the only two branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info")

    private val giftPaymentInfoAdapter: JsonAdapter<GiftPaymentInfo> = moshi.adapter(GiftPaymentInfo::class.java, emptySet(), "info")

    /**
     * If info appears twice, the later object replaces the earlier one. An explicit null throws at
     * once, while an absent key throws only after endObject, when the request is constructed.
     */
    override fun fromJson(reader: JsonReader): GiftPaymentRequest {
        var info: GiftPaymentInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> info = giftPaymentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftPaymentRequest(
                info = info ?: throw Util.missingProperty("info", "info", reader)
        )
    }

    /**
     * A null request is refused rather than written; otherwise exactly one key is emitted and its
     * value is serialized by the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value_: GiftPaymentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        giftPaymentInfoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }

    /**
     * 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for "GiftPaymentRequest" and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GiftPaymentRequest").append(')')
    }
}
