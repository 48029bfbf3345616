/*
 * Maps a JSON object to and from BenefitBanner. It reads app_scheme, icon and banner_bg_color
 * through one shared String adapter and reads text through a List<DecoratedString> adapter. All
 * four properties are nullable, so fromJson never checks for missing keys and calls the primary
 * constructor directly. toJson writes all four names in the same order.
 */
package kr.zalnobex.me.idus.api.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.JsonWriter2
import json.Types

public class BenefitBannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenefitBanner>() {
  /**
   * Index order here must match the when branches in fromJson, from 0 app_scheme through 3 text.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_scheme", "icon",
      "banner_bg_color", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scheme")

  private val listAdapter: JsonAdapter<List<DecoratedString>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
      emptySet(), "text")

  public override fun fromJson(reader: JsonReader): BenefitBanner {
    var scheme: String? = null
    var icon: String? = null
    var bgColor: String? = null
    var text: List<DecoratedString>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Duplicate keys are not rejected; the last value read for a name wins.
        0 -> scheme = stringAdapter.fromJson(reader)
        1 -> icon = stringAdapter.fromJson(reader)
        2 -> bgColor = stringAdapter.fromJson(reader)
        // Each list element is read by the adapter that the Moshi instance supplies for
        // DecoratedString.
        3 -> text = listAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return BenefitBanner(
          appScheme = scheme,
          icon = icon,
          bannerBgColor = bgColor,
          text = text
    )
  }

  public override fun toJson(writer: JsonWriter2, value: BenefitBanner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_scheme")
    stringAdapter.toJson(writer, value.appScheme)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("banner_bg_color")
    stringAdapter.toJson(writer, value.bannerBgColor)
    writer.name("text")
    listAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  /**
   * Capacity 35 fits GeneratedJsonAdapter(BenefitBanner) exactly.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BenefitBanner").append(')') }
}
