/*
 * Reads and writes IdusInfo as a JSON object whose four keys are each handed to an adapter that is
 * fetched from Moshi when this adapter is built. fromJson gathers values in locals while it scans
 * keys in any order, then builds IdusInfo once the object closes. No key is required, and this
 * code checks none of the values for null. toJson writes all four keys in a fixed order whether or
 * not their values are null.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.order.DiscountPriceInfo
import un.JsonWriter2
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.CouponItems
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Point

class IdusInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IdusInfo>() {
    /**
     * A key's position in this list is the number selectName returns, so "point" yields 2 and
     * lands in the point branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("coupon", "vip_club", "point", "instant_discount")
    private val couponAdapter: JsonAdapter<CouponItems> = moshi.adapter(CouponItems::class.java,
        emptySet(), "coupon")
    /**
     * Requests the boxed Double type to match the nullable vipClub, whereas Option's adapter asks
     * for the primitive type.
     */
    private val vipClubAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "vipClub")
    private val pointAdapter: JsonAdapter<Point> = moshi.adapter(Point::class.java, emptySet(),
        "point")
    private val instantDiscountAdapter: JsonAdapter<DiscountPriceInfo> =
        moshi.adapter(DiscountPriceInfo::class.java, emptySet(), "instantDiscount")
    /**
     * 30 is 21 characters of prefix, plus 8 for "IdusInfo", plus 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("IdusInfo").append(')')
    }
    override fun fromJson(reader: JsonReader): IdusInfo {
        var coupon: CouponItems? = null
        var vipClub: Double? = null
        var point: Point? = null
        var instantDiscount: DiscountPriceInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coupon = couponAdapter.fromJson(reader)
                1 -> vipClub = vipClubAdapter.fromJson(reader)
                2 -> point = pointAdapter.fromJson(reader)
                3 -> instantDiscount = instantDiscountAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipping only the name would leave the value to be
                    // read as the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdusInfo(
            coupon = coupon,
            vipClub = vipClub,
            point = point,
            instantDiscount = instantDiscount
        )
    }

    override fun toJson(writer: JsonWriter2, value: IdusInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon")
        couponAdapter.toJson(writer, value.coupon)
        writer.name("vip_club")
        vipClubAdapter.toJson(writer, value.vipClub)
        writer.name("point")
        pointAdapter.toJson(writer, value.point)
        writer.name("instant_discount")
        instantDiscountAdapter.toJson(writer, value.instantDiscount)
        writer.endObject()
    }
}
