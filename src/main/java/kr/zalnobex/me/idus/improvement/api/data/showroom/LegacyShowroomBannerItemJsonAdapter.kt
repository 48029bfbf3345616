/*
 * Converts LegacyShowroomBannerItem to and from a JSON object with Moshi. It reads the keys id,
 * type, banner_url_large and target into the four nullable constructor arguments. One Int adapter
 * is shared by id and type, and one String adapter by imageUrl and target.
 */
package kr.zalnobex.me.idus.improvement.api.data.showroom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LegacyShowroomBannerItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LegacyShowroomBannerItem>() {
  /**
   * selectName returns the index of a name in this order, so indexes 0 to 3 must stay matched to
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
      "banner_url_large", "target")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  override fun fromJson(reader: JsonReader): LegacyShowroomBannerItem {
    reader.beginObject()
    var id: Int? = null
    var type: Int? = null
    var imageUrl: String? = null
    var target: String? = null
    // Keys may come in any order. A repeated key overwrites the earlier value, and an absent key
    // leaves its field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = integerAdapter.fromJson(reader)
        }
        1 -> {
          type = integerAdapter.fromJson(reader)
        }
        2 -> {
          imageUrl = stringAdapter.fromJson(reader)
        }
        3 -> {
          target = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // selectName returns -1 without consuming an unmatched name, so the name and then its
          // value are both skipped before the loop moves on.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LegacyShowroomBannerItem(
      id = id,
      type = type,
      imageUrl = imageUrl,
      target = target
    )
  }

  override fun toJson(writer: JsonWriter, value: LegacyShowroomBannerItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value.id)
    writer.name("type")
    integerAdapter.toJson(writer, value.type)
    writer.name("banner_url_large")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("LegacyShowroomBannerItem").append(')')
  }
}
