/*
 * Converts CouponExhibitionsDownloadableResponse to and from JSON, mapping is_askable to isAskable
 * and items to the coupons property. Both are optional: an absent key or a JSON null leaves the
 * field null, and {} yields both null. Unknown keys are skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class CouponExhibitionsDownloadableResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CouponExhibitionsDownloadableResponse>() {
    /**
     * Index 1 is the JSON name items, not coupons; keep it in step with the name that toJson
     * writes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf("is_askable", "items"))

    private val isAskableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isAskable"
        )

    /**
     * Each list element goes through the adapter Moshi supplies for Coupon. If that adapter is
     * CouponJsonAdapter, an element lacking id or is_askable makes the whole response fail to
     * decode.
     */
    private val couponsAdapter: JsonAdapter<MutableList<Coupon>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Coupon::class.java
        ), emptySet(), "coupons"
    )

    override fun fromJson(reader: JsonReader): CouponExhibitionsDownloadableResponse {
        var isAskable: Boolean? = null
        var coupons: MutableList<Coupon>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> isAskable =
                    isAskableAdapter.fromJson(reader)

                1 -> coupons =
                    couponsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CouponExhibitionsDownloadableResponse(isAskable, coupons)
    }

    override fun toJson(writer: JsonWriter, value_: CouponExhibitionsDownloadableResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_askable")
        isAskableAdapter.toJson(writer, value_.isAskable)
        writer.name("items")
        couponsAdapter.toJson(writer, value_.coupons)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 59 equals the length of the label.
        return StringBuilder(59).let {
            it.append("GeneratedJsonAdapter")
                .append("(CouponExhibitionsDownloadableResponse)")
                .toString()
        }
    }
}
