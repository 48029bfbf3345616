/*
 * Reads and writes CouponBannerResponse as a JSON object whose only known key,
 * "coupon_gift_guide", holds the nested banner. Parsing of the nested object is delegated to the
 * adapter Moshi returns for CouponBanner. This adapter only locates the key, skips any others, and
 * passes null to the constructor when the key is absent.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class CouponBannerResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CouponBannerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coupon_gift_guide")

  private val bannerAdapter: JsonAdapter<CouponBanner> = moshi.adapter(CouponBanner::class.java,
      emptySet(), "banner")

  /**
   * Capacity 42 fits "GeneratedJsonAdapter(CouponBannerResponse)": 21 + 20 + 1 characters.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CouponBannerResponse").append(')') }

  public override fun fromJson(reader: JsonReader): CouponBannerResponse {
    var banner: CouponBanner? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> banner = bannerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponBannerResponse(
        banner = banner
    )
  }

  public override fun toJson(writer: JsonWriter, value: CouponBannerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupon_gift_guide")
    bannerAdapter.toJson(writer, value.banner)
    writer.endObject()
  }
}
