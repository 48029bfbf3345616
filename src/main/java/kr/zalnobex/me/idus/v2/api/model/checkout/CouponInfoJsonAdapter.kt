/*
 * Reads and writes CouponInfo by sending items to a List<Coupon> adapter and selected to a
 * SelectedCoupon adapter. Both adapters are resolved from Moshi when this adapter is built, so
 * nested coupons go through whatever adapter Moshi holds for Coupon. fromJson loops over keys,
 * skips unknown ones and builds the result after endObject. toJson always emits items before
 * selected.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CouponInfoJsonAdapter(moshi: Moshi): JsonAdapter<CouponInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("items", "selected")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi returns a list adapter for
     * Coupon elements rather than one for an untyped List.
     */
    private val couponListAdapter: JsonAdapter<List<Coupon>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(), "coupons")

    private val selectedCouponAdapter: JsonAdapter<SelectedCoupon?> =
        moshi.adapter(SelectedCoupon::class.java, emptySet(), "selectedCoupon")

    override fun fromJson(reader: JsonReader): CouponInfo? {
        var couponList: List<Coupon>? = null
        var selectedCoupon: SelectedCoupon? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> couponList = couponListAdapter.fromJson(reader)
                1 -> selectedCoupon = selectedCouponAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return CouponInfo(
            couponList, selectedCoupon
        )
    }

    override fun toJson(writer: JsonWriter, value: CouponInfo?) {
        writer.run {
            // A null CouponInfo throws here instead of producing JSON null.
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("items")
            couponListAdapter.toJson(writer, value.coupons)
            name("selected")
            selectedCouponAdapter.toJson(writer, value.selectedCoupon)
            endObject()
        }
    }

    /**
     * Capacity 32 equals the appended text: 21 characters of prefix, 10 for CouponInfo and 1 for
     * the closing parenthesis.
     */
    override fun toString() = buildString(32) {
        append("GeneratedJsonAdapter(CouponInfo)")
    }
}
