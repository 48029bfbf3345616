/*
 * Converts a Banner to and from JSON. Five keys feed the constructor. "backgroundColor" and
 * "imageUrl" are not constructor parameters, so fromJson sets those properties on the built Banner
 * afterwards, and only when their keys appeared. Every value is nullable, so no key is required
 * and a missing constructor key leaves its value null. toJson writes all seven keys.
 */
package kr.jalveren.clazz.online.client.api.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.JsonWriter

class BannerJsonAdapter(moshi: Moshi) : JsonAdapter<Banner>() {
  /**
   * Positions in this list are the indexes the when in fromJson branches on; "backgroundColor" (5)
   * and "imageUrl" (6) are the two set after construction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type_link",
      "mobile_image_url", "aos_url", "color_background", "backgroundColor", "imageUrl")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * One String? adapter serves all six string keys.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type_link")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Banner").append(')')
    }

  override fun fromJson(reader: JsonReader): Banner {
    var id: Int? = null
    var typeLink: String? = null
    var mobileImageUrl: String? = null
    var aosUrl: String? = null
    var colorBackground: String? = null
    var backgroundColor: String? = null
    var imageUrl: String? = null
    // The _set flags tell an absent key apart from an explicit null. {"imageUrl":null} assigns
    // null, while leaving the key out keeps whatever value the property starts with.
    var backgroundColor_set: Boolean = false
    var imageUrl_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> typeLink = stringAdapter.fromJson(reader)
        2 -> mobileImageUrl = stringAdapter.fromJson(reader)
        3 -> aosUrl = stringAdapter.fromJson(reader)
        4 -> colorBackground = stringAdapter.fromJson(reader)
        5 -> {
          backgroundColor = stringAdapter.fromJson(reader)
          backgroundColor_set = true
        }
        6 -> {
          imageUrl = stringAdapter.fromJson(reader)
          imageUrl_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Banner(
        id = id,
        type_link = typeLink,
        mobileImageUrl = mobileImageUrl,
        aosUrl = aosUrl,
        colorBackground = colorBackground
    )
    // Done after the constructor call because these properties are not among Banner's constructor
    // parameters; they are mutable properties inherited from BannerBase.
    if (backgroundColor_set) {
      result.backgroundColor = backgroundColor
    }
    if (imageUrl_set) {
      result.imageUrl = imageUrl
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Banner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("type_link")
    stringAdapter.toJson(writer, value_.type_link)
    writer.name("mobile_image_url")
    stringAdapter.toJson(writer, value_.mobileImageUrl)
    writer.name("aos_url")
    stringAdapter.toJson(writer, value_.aosUrl)
    writer.name("color_background")
    stringAdapter.toJson(writer, value_.colorBackground)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
