/*
 * Converts Banner objects to and from JSON with Moshi. fromJson walks the object key by key,
 * matches each name against a fixed option list and keeps each value in a local, then builds the
 * Banner from its twelve constructor fields. Only after that does it assign backgroundColor and
 * imageUrl, which the Banner constructor does not take. toJson writes the same fourteen keys in
 * the same order. Two delegate adapters from the Moshi instance do all value parsing: one for
 * nullable Int and one for nullable String, each reused for every field of its type.
 */
package kr.jalveren.clazz.offline.client.api.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class BannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Banner>() {
  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson; for example "mobile_scheme" is position 11 and "imageUrl" is position 13.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "title_color", "type", "bg_color", "mobile_main_banner_url_large",
      "mobile_ad_banner_url", "ad_banner_bg_color", "mobile_content_bg_url", "description",
      "desc_color", "mobile_scheme", "backgroundColor", "imageUrl")

  /**
   * Boxed Int type so that a null value is allowed; used for both id and type.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * A single nullable String adapter shared by every string field, including the two inherited
   * ones.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(Banner)".toString()

  /**
   * Every constructor field is nullable, so a key that is absent or null just leaves that field
   * null and no key is required.
   */
  override fun fromJson(reader: JsonReader): Banner {
    reader.beginObject()
    var id: Int? = null
    var type: Int? = null
    var title: String? = null
    var title_color: String? = null
    var bg_color: String? = null
    var mobile_main_banner_url_large: String? = null
    var mobile_ad_banner_url: String? = null
    var ad_banner_bg_color: String? = null
    var mobile_content_bg_url: String? = null
    var description: String? = null
    var desc_color: String? = null
    var mobile_scheme: String? = null
    var backgroundColor: String? = null
    var imageUrl: String? = null
    // These flags tell "key absent" apart from "key present with null", so an absent key keeps the
    // value the new Banner already has for that inherited property.
    var backgroundColor_set = false
    var imageUrl_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // -1 means the name is not in options; both the name and its value are consumed so the
          // reader moves on to the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = idAdapter.fromJson(reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> title_color = titleAdapter.fromJson(reader)
        3 -> type = idAdapter.fromJson(reader)
        4 -> bg_color = titleAdapter.fromJson(reader)
        5 -> mobile_main_banner_url_large = titleAdapter.fromJson(reader)
        6 -> mobile_ad_banner_url = titleAdapter.fromJson(reader)
        7 -> ad_banner_bg_color = titleAdapter.fromJson(reader)
        8 -> mobile_content_bg_url = titleAdapter.fromJson(reader)
        9 -> description = titleAdapter.fromJson(reader)
        10 -> desc_color = titleAdapter.fromJson(reader)
        11 -> mobile_scheme = titleAdapter.fromJson(reader)
        12 -> {
          backgroundColor = titleAdapter.fromJson(reader)
          backgroundColor_set = true
        }
        13 -> {
          imageUrl = titleAdapter.fromJson(reader)
          imageUrl_set = true
        }
        else -> Unit
      }
    }
    reader.endObject()
    // targetUrl and resizedImageUrl are not read from JSON and stay null on the result.
    val result = Banner(
        id = id,
        type = type,
        title = title,
        titleColor = title_color,
        bgColor = bg_color,
        mobileMainBannerUrlLarge = mobile_main_banner_url_large,
        mobileAdBannerUrl = mobile_ad_banner_url,
        adBannerBgColor = ad_banner_bg_color,
        mobileContentBgUrl = mobile_content_bg_url,
        description = description,
        descColor = desc_color,
        mobileScheme = mobile_scheme
    )
    // Inherited properties are only overwritten when present in the JSON
    if (backgroundColor_set) {
      result.backgroundColor = backgroundColor
    }
    if (imageUrl_set) {
      result.imageUrl = imageUrl
    }
    return result
  }

  /**
   * A null Banner is rejected here, and nullSafe() is needed to allow one. Unlike fromJson, the
   * two inherited properties are always written, and null values are passed to the delegate
   * adapters as they are; link, targetUrl and resizedImageUrl are not written.
   */
  override fun toJson(writer: JsonWriter, value: Banner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("title_color")
    titleAdapter.toJson(writer, value.titleColor)
    writer.name("type")
    idAdapter.toJson(writer, value.type)
    writer.name("bg_color")
    titleAdapter.toJson(writer, value.bgColor)
    writer.name("mobile_main_banner_url_large")
    titleAdapter.toJson(writer, value.mobileMainBannerUrlLarge)
    writer.name("mobile_ad_banner_url")
    titleAdapter.toJson(writer, value.mobileAdBannerUrl)
    writer.name("ad_banner_bg_color")
    titleAdapter.toJson(writer, value.adBannerBgColor)
    writer.name("mobile_content_bg_url")
    titleAdapter.toJson(writer, value.mobileContentBgUrl)
    writer.name("description")
    titleAdapter.toJson(writer, value.description)
    writer.name("desc_color")
    titleAdapter.toJson(writer, value.descColor)
    writer.name("mobile_scheme")
    titleAdapter.toJson(writer, value.mobileScheme)
    writer.name("backgroundColor")
    titleAdapter.toJson(writer, value.backgroundColor)
    writer.name("imageUrl")
    titleAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }
}
