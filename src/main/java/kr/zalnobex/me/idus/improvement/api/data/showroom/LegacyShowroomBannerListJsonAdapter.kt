/*
 * Reads and writes LegacyShowroomBannerList as a JSON object with one key, "list". The array
 * itself is handed to a Moshi list adapter.
 */
package kr.zalnobex.me.idus.improvement.api.data.showroom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LegacyShowroomBannerListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LegacyShowroomBannerList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * The parameterized type keeps the element type, so each array entry is decoded as a
   * LegacyShowroomBannerItem.
   */
  private val listAdapter: JsonAdapter<List<LegacyShowroomBannerItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LegacyShowroomBannerItem::class.java),
      emptySet(), "showroomBanners")

  override fun fromJson(reader: JsonReader): LegacyShowroomBannerList {
    reader.beginObject()
    var showroomBanners: List<LegacyShowroomBannerItem>? = null
    // Unknown keys are skipped. If "list" is absent the result holds null, and if it repeats the
    // last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          showroomBanners = listAdapter.fromJson(reader)
        }
        -1 -> {
          // An unmatched name is not consumed by selectName, so it is skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LegacyShowroomBannerList(
      showroomBanners = showroomBanners
    )
  }

  override fun toJson(writer: JsonWriter, value: LegacyShowroomBannerList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the single key, passing showroomBanners to the list adapter as it is, null included.
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.showroomBanners)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("LegacyShowroomBannerList").append(')')
  }
}
