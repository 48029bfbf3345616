/*
 * Converts the JSON body of a coupon master response to and from CouponMasterResponse. It maps
 * wire keys to model properties, for example artist_menu to tabs, coupon_max_toggle to
 * autoSelectedCoupon and price_info to discountInfo. Nested values go to adapters that are fetched
 * from the supplied Moshi once, at construction. Reading passes five values to the constructor and
 * then sets four mutable properties, but only for keys that appeared. Writing emits all nine keys
 * in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

/**
 * @see CouponMasterResponse
 */
class CouponMasterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponMasterResponse>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches in
   * fromJson must keep this order; for example, "status" at index 5 lands in branch 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("artist_menu", "items", "coupon_max_toggle",
      "price_info", "snackbar_message", "status", "type", "message", "code")

  private val nullableListOfCouponMasterTabItemAdapter: JsonAdapter<List<CouponMasterTabItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponMasterTabItem::class.java),
          emptySet(), "tabs")

  private val nullableListOfCouponMasterItemAdapter: JsonAdapter<List<CouponMasterItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponMasterItem::class.java),
          emptySet(), "items")

  private val nullableAutoSelectedCouponAdapter: JsonAdapter<AutoSelectedCoupon?> =
      moshi.adapter(AutoSelectedCoupon::class.java, emptySet(), "autoSelectedCoupon")

  private val nullableDiscountInfoAdapter: JsonAdapter<DiscountInfo?> =
      moshi.adapter(DiscountInfo::class.java, emptySet(), "discountInfo")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "notificationMessage")

  override fun toString(): String {
    return "GeneratedJsonAdapter(CouponMasterResponse)"
  }

  override fun fromJson(reader: JsonReader): CouponMasterResponse {
    var status: String? = null
    var type: String? = null
    var message: String? = null
    var code: String? = null
    var tabs: List<CouponMasterTabItem>? = null
    var items: List<CouponMasterItem>? = null
    var autoSelectedCoupon: AutoSelectedCoupon? = null
    var discountInfo: DiscountInfo? = null
    var notificationMessage: String? = null

    reader.beginObject()

    // Each flag records whether its key was present. A key sent as JSON null still overwrites its
    // property, while an absent key leaves whatever value the object already holds.
    var flag1 = 0
    var flag2 = 0
    var flag3 = 0
    var flag4 = 0

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tabs = nullableListOfCouponMasterTabItemAdapter.fromJson(reader)
        1 -> items = nullableListOfCouponMasterItemAdapter.fromJson(reader)
        2 -> autoSelectedCoupon = nullableAutoSelectedCouponAdapter.fromJson(reader)
        3 -> discountInfo = nullableDiscountInfoAdapter.fromJson(reader)
        4 -> notificationMessage = nullableStringAdapter.fromJson(reader)
        5 -> {
          status = nullableStringAdapter.fromJson(reader)
          flag1 = 1
        }
        6 -> {
          type = nullableStringAdapter.fromJson(reader)
          flag2 = 1
        }
        7 -> {
          message = nullableStringAdapter.fromJson(reader)
          flag3 = 1
        }
        8 -> {
          code = nullableStringAdapter.fromJson(reader)
          flag4 = 1
        }
        -1 -> {
          // selectName returns -1 for unknown keys. The name and its whole value, nested or not,
          // are dropped so the reader stays on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Only the first five fields go through the constructor; status, type, message and code are
    // assigned inside apply after construction.
    return CouponMasterResponse(tabs, items, autoSelectedCoupon, discountInfo, notificationMessage).apply {
      if (flag1 == 1) strStatus = status
      if (flag2 == 1) errorType = type
      if (flag3 == 1) this.message = message
      if (flag4 == 1) strCode = code
    }
  }

  override fun toJson(writer: JsonWriter, value: CouponMasterResponse?) {
    // Null is rejected rather than written, so callers holding a nullable value must wrap this
    // adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artist_menu")
    nullableListOfCouponMasterTabItemAdapter.toJson(writer, value.tabs)
    writer.name("items")
    nullableListOfCouponMasterItemAdapter.toJson(writer, value.items)
    writer.name("coupon_max_toggle")
    nullableAutoSelectedCouponAdapter.toJson(writer, value.autoSelectedCoupon)
    writer.name("price_info")
    nullableDiscountInfoAdapter.toJson(writer, value.discountInfo)
    writer.name("snackbar_message")
    nullableStringAdapter.toJson(writer, value.notificationMessage)
    // These four keys are written every time, whatever fromJson saw, so a response read without
    // "status" still gets a "status" key holding the property's current value.
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.strStatus)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.strCode)
    writer.endObject()
  }

}
