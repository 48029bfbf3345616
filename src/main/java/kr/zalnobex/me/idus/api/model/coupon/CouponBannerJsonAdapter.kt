/*
 * Maps the CouponBanner type it imports to and from a JSON object keyed "mobile_image_url",
 * "app_scheme" and "white_space_hex_value". All three values go through one String adapter.
 * fromJson fills each property by the key's index in options, lets a repeated key overwrite the
 * earlier value, skips unknown keys, and leaves absent ones null. toJson writes the three keys in
 * that fixed order, whatever the input order was.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponBanner

public class CouponBannerJsonAdapter(moshi: Moshi) : JsonAdapter<CouponBanner>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("mobile_image_url", "app_scheme", "white_space_hex_value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  /**
   * Capacity 34 fits "GeneratedJsonAdapter(CouponBanner)": 21 + 12 + 1 characters.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CouponBanner").append(')') }

  public override fun fromJson(reader: JsonReader): CouponBanner {
    var imageUrl: String? = null
    var scheme: String? = null
    var colorBackground: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "app_scheme" selects index 1 and sets scheme, while "title" selects
      // -1 and is skipped.
      when (reader.selectName(options)) {
        0 -> imageUrl = stringAdapter.fromJson(reader)
        1 -> scheme = stringAdapter.fromJson(reader)
        2 -> colorBackground = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponBanner(
        imageUrl = imageUrl,
        scheme = scheme,
        colorBackground = colorBackground
    )
  }

  public override fun toJson(writer: JsonWriter, value: CouponBanner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobile_image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("app_scheme")
    stringAdapter.toJson(writer, value.scheme)
    writer.name("white_space_hex_value")
    stringAdapter.toJson(writer, value.colorBackground)
    writer.endObject()
  }
}
