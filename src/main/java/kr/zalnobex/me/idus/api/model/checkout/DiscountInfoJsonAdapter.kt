/*
 * Reads and writes DiscountInfo as a JSON object with five optional keys, passing each key to a
 * nested Moshi adapter that is built once per instance. fromJson keeps one local per property and
 * fills it when selectName matches a key. It builds DiscountInfo after endObject, so keys that are
 * absent stay null. One Point adapter serves two keys, point and gift_card_point, because both map
 * to Point. toJson emits the keys in the same order as options.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.order.DiscountPriceInfo

class DiscountInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountInfo>() {
    /**
     * Positions 0 to 4 are the indexes that fromJson switches on; reordering this list without
     * reordering the branches would send values into the wrong property.
     */
    val options: JsonReader.Options = JsonReader.Options.of("idus_discount_label", "coupon",
            "point", "gift_card_point", "instant_discount")

    val idusDiscountLabelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "idusDiscountLabel")

    val couponAdapter: JsonAdapter<CouponInfo?> = moshi.adapter(CouponInfo::class.java,
            emptySet(), "coupon")

    val pointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
            emptySet(), "point")

    val instantDiscountAdapter: JsonAdapter<DiscountPriceInfo?> =
        moshi.adapter(DiscountPriceInfo::class.java,
            emptySet(), "instantDiscount")

    override fun fromJson(reader: JsonReader): DiscountInfo {
        var idusDiscountLabel: String? = null
        var coupon: CouponInfo? = null
        var point: Point? = null
        var dorveZo: Point? = null
        var instantDiscount: DiscountPriceInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idusDiscountLabel = idusDiscountLabelAdapter.fromJson(reader)
                1 -> coupon = couponAdapter.fromJson(reader)
                2 -> point = pointAdapter.fromJson(reader)
                // gift_card_point is read with the same Point adapter as point, but its value goes
                // into dorveZo.
                3 -> dorveZo = pointAdapter.fromJson(reader)
                4 -> instantDiscount = instantDiscountAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscountInfo(
                idusDiscountLabel = idusDiscountLabel,
                coupon = coupon,
                point = point,
                dorveZo = dorveZo,
                instantDiscount = instantDiscount
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscountInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idus_discount_label")
        idusDiscountLabelAdapter.toJson(writer, value_.idusDiscountLabel)
        writer.name("coupon")
        couponAdapter.toJson(writer, value_.coupon)
        writer.name("point")
        pointAdapter.toJson(writer, value_.point)
        writer.name("gift_card_point")
        pointAdapter.toJson(writer, value_.dorveZo)
        writer.name("instant_discount")
        instantDiscountAdapter.toJson(writer, value_.instantDiscount)
        writer.endObject()
    }

    /**
     * The capacity is 34: 21 prefix characters, 12 for DiscountInfo and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DiscountInfo").append(')')
    }
}
