/*
 * Converts CouponInfo to and from a JSON object by routing each key to a delegate adapter: a
 * List<Coupon> adapter for items, a SelectedCoupon adapter and a String adapter. Unknown keys are
 * skipped on read, and toJson names all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import un.JsonWriter
import un.Types

class CouponInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponInfo>() {
    private val options: Options = Options.of(
      "items",
      "selected",
      "auto_selected_coupon_label"
    )
    /**
     * Built from a parameterized List<Coupon> type so Moshi resolves an element adapter for Coupon
     * and decodes each array entry with it.
     */
    private val listAdapter: JsonAdapter<List<Coupon>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(),
          "coupons")
    private val selectedCouponAdapter: JsonAdapter<SelectedCoupon?> =
        moshi.adapter(SelectedCoupon::class.java, emptySet(), "selectedCoupon")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "autoSelectedCouponLabel")

    override fun fromJson(reader: JsonReader): CouponInfo {
      var coupons: List<Coupon>? = null
      var selectedCoupon: SelectedCoupon? = null
      var autoSelectedCouponLabel: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // Indexes 0 to 2 follow the order of options; keys may arrive in any order and a repeated
        // key keeps its last value.
        when (reader.selectName(options)) {
          0 -> coupons = listAdapter.fromJson(reader)
          1 -> selectedCoupon = selectedCouponAdapter.fromJson(reader)
          2 -> autoSelectedCouponLabel = stringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return CouponInfo(coupons, selectedCoupon, autoSelectedCouponLabel)
    }

    override fun toJson(writer: JsonWriter, value: CouponInfo?) {
      // A null CouponInfo is rejected here; callers wanting null output must wrap this adapter
      // with nullSafe().
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("items")
      listAdapter.toJson(writer, value.coupons)
      writer.name("selected")
      selectedCouponAdapter.toJson(writer, value.selectedCoupon)
      writer.name("auto_selected_coupon_label")
      stringAdapter.toJson(writer, value.autoSelectedCouponLabel)
      writer.endObject()
    }

    override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CouponInfo").append(')')
    }
}
