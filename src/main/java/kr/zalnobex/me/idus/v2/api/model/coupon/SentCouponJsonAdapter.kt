package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

/**
 * Single-field adapter: only "uuid" is read, every other key is skipped.
 */
class SentCouponJsonAdapter(moshi: Moshi) : JsonAdapter<SentCoupon>() {

    val options: JsonReader.Options =
        JsonReader.Options.of("uuid")
    val uuidAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "couponSentUuid")

    override fun toString(): String {
        val sb = StringBuilder(32).apply {
            append("GeneratedJsonAdapter(SentCoupon)")
        }
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): SentCoupon {
        reader.d()
        var uuid: String? = null
        while (reader.q()) {
            // -1 marks an unknown key; its name and value are skipped so the loop continues.
            when (reader.D(options)) {
                -1 -> {
                    reader.K()
                    reader.P()
                }
                0 -> uuid = uuidAdapter.fromJson(reader)
            }
        }
        reader.h()
        return SentCoupon(uuid)
    }

    /**
     * A null SentCoupon throws; wrap with nullSafe() to write null.
     */
    override fun toJson(writer: m_2, value_: SentCoupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("uuid")
        uuidAdapter.toJson(writer, value_.couponSentUuid)
        writer.l()
    }
}
