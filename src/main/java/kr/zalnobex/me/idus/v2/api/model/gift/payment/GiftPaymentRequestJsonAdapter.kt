/*
 * Wraps and unwraps the single info object of a gift payment request, handing the inner object to
 * whatever adapter Moshi supplies for GiftPaymentInfo.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

class GiftPaymentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GiftPaymentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("info")

    private val infoAdapter: JsonAdapter<GiftPaymentInfo> =
        moshi.adapter(GiftPaymentInfo::class.java, emptySet(), "info")

    /**
     * info is required: an explicit null throws unexpectedNull inside the loop, a missing key
     * throws missingProperty after endObject, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): GiftPaymentRequest {
        reader.beginObject()
        var info: GiftPaymentInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    info = infoAdapter.fromJson(reader)
                    if (info == null) {
                        throw Util.unexpectedNull("info", "info", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftPaymentRequest(info ?: throw Util.missingProperty("info", "info", reader))
    }

    /**
     * A null request throws IllegalArgumentException; wrap the adapter with nullSafe() to allow
     * null.
     */
    override fun toJson(writer: JsonWriter, value: GiftPaymentRequest?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 40 is 21 prefix characters, 18 for the type name and one for the closing
        // parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("GiftPaymentRequest")
            append(')')
        }
    }
}
