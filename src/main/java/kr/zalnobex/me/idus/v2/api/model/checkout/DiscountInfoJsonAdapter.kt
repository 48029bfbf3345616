/*
 * Converts DiscountInfo to and from JSON. coupon goes to a CouponInfo adapter, and both point and
 * gift_card_point go through one Point adapter; each adapter is resolved from Moshi at
 * construction. fromJson accepts keys in any order, skips unknown ones and leaves absent ones
 * null. toJson writes coupon, point and gift_card_point in that order.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscountInfoJsonAdapter(moshi: Moshi): JsonAdapter<DiscountInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("coupon", "point", "gift_card_point")

    private val couponInfoAdapter: JsonAdapter<CouponInfo?> =
        moshi.adapter(CouponInfo::class.java, emptySet(), "coupon")

    /**
     * One instance serves both point and gift_card_point, because both properties are declared as
     * Point.
     */
    private val pointAdapter: JsonAdapter<Point?> =
        moshi.adapter(Point::class.java, emptySet(), "point")

    override fun fromJson(reader: JsonReader): DiscountInfo? {
        var couponInfo: CouponInfo? = null
        var point: Point? = null
        var dorveZo: Point? = null

        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> couponInfo = couponInfoAdapter.fromJson(reader)
                1 -> point = pointAdapter.fromJson(reader)
                // Index 2 is gift_card_point, stored as dorveZo.
                2 -> dorveZo = pointAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscountInfo(
            coupon = couponInfo,
            point = point,
            dorveZo = dorveZo
        )

    }

    override fun toJson(writer: JsonWriter, value: DiscountInfo?) {
        writer.run {
            // A null DiscountInfo throws instead of writing JSON null; wrapping with nullSafe()
            // handles null before this runs.
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("coupon")
            couponInfoAdapter.toJson(writer, value.coupon)
            name("point")
            pointAdapter.toJson(writer, value.point)
            name("gift_card_point")
            pointAdapter.toJson(writer, value.dorveZo)
            endObject()
        }
    }

    override fun toString() = buildString(34) {
        append("GeneratedJsonAdapter(DiscountInfo)")
    }

}
