/*
 * Moshi adapter that maps app_banner_image and scheme_url onto ZalnoTraLineBannerResponse. It
 * reads both through one shared string adapter and writes both keys back in the same order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ZalnoTraLineBannerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZalnoTraLineBannerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("app_banner_image", "scheme_url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  /**
   * 48 is the exact length: 21 for the prefix, 26 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ZalnoTraLineBannerResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ZalnoTraLineBannerResponse {
    reader.beginObject()
    var imageUrl: String? = null
    var scheme: String? = null
    while (reader.hasNext()) {
      // Index 0 is app_banner_image and 1 is scheme_url, as listed in options. Any other key is
      // skipped, and a duplicate key keeps its last value.
      when (reader.selectName(options)) {
        0 -> imageUrl = stringAdapter.fromJson(reader)
        1 -> scheme = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZalnoTraLineBannerResponse(
        imageUrl = imageUrl,
        scheme = scheme
    )
  }

  override fun toJson(writer: JsonWriter, value: ZalnoTraLineBannerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_banner_image")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("scheme_url")
    stringAdapter.toJson(writer, value.scheme)
    writer.endObject()
  }
}
