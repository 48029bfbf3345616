/*
 * Converts IdusInfo to and from JSON with three optional keys, coupon, vip_club and point. The
 * nested objects are delegated to the CouponItems and Point adapters obtained from Moshi. Because
 * every property is nullable and has no default, an absent key and an explicit JSON null both end
 * up as null, so fromJson never fails on a missing field.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class IdusInfoJsonAdapter(moshi: Moshi) : JsonAdapter<IdusInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("coupon", "vip_club", "point")

    private val couponItemsAdapter: JsonAdapter<CouponItems?> = moshi.adapter(
        CouponItems::class.java,
        emptySet(),
        "coupon"
    )

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "vipClub"
    )

    private val pointAdapter: JsonAdapter<Point?> = moshi.adapter(
        Point::class.java,
        emptySet(),
        "point"
    )

    /**
     * No required-property checks are needed, so the object is built directly from whatever was
     * read. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): IdusInfo {
        var coupon: CouponItems? = null
        var vipClub: Double? = null
        var point: Point? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coupon = couponItemsAdapter.fromJson(reader)
                1 -> vipClub = nullableDoubleAdapter.fromJson(reader)
                2 -> point = pointAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than the three in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdusInfo(coupon = coupon, vipClub = vipClub, point = point)
    }

    /**
     * All three keys are written even when their values are null. A null IdusInfo itself is
     * rejected.
     */
    override fun toJson(writer: JsonWriter, value: IdusInfo?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        } else {
            writer.beginObject()
            writer.name("coupon")
            couponItemsAdapter.toJson(writer, value.coupon)
            writer.name("vip_club")
            nullableDoubleAdapter.toJson(writer, value.vipClub)
            writer.name("point")
            pointAdapter.toJson(writer, value.point)
            writer.endObject()
        }
    }

    /**
     * The capacity of 30 equals the length of "GeneratedJsonAdapter(IdusInfo)".
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(30)
        stringBuilder.append("GeneratedJsonAdapter(").append("IdusInfo").append(')')
        return stringBuilder.toString()
    }
}
