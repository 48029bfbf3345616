/*
 * Converts a JSON object with a single "uuid" key into a SentCoupon and back, ignoring any other
 * key on read.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

class SentCouponJsonAdapter(moshi: Moshi) : JsonAdapter<SentCoupon>() {

    val options: JsonReader.Options =
        JsonReader.Options.of("uuid")
    /**
     * A nullable String adapter, so both JSON null and an absent key leave the id null.
     */
    val uuidAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "couponSentUuid")

    override fun toString(): String {
        // The 32-character label exactly fills the initial capacity of 32.
        val sb = StringBuilder(32).apply {
            append("GeneratedJsonAdapter(SentCoupon)")
        }
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): SentCoupon {
        reader.beginObject()
        var uuid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If "uuid" appears twice, the later value replaces the earlier one.
                0 -> uuid = uuidAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object {} gives SentCoupon(null).
        return SentCoupon(uuid)
    }

    override fun toJson(writer: m_2, value_: SentCoupon?) {
        // Null input throws here; wrapping the adapter in nullSafe() makes it write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(writer, value_.couponSentUuid)
        writer.endObject()
    }
}
