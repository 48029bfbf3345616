/*
 * Converts VipPointInfo to and from JSON with Moshi's streaming reader and writer. fromJson reads
 * the object in one pass and sends each matched key's value through one shared string adapter into
 * a local, then builds the object after endObject. toJson writes the four keys back in a fixed
 * order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.v2.api.model.product.VipPointInfo

class VipPointInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VipPointInfo>() {
  /**
   * selectName returns a key's position in this list, so "link_label" yields 2 and lands in
   * linkLabel. Reordering this list without also changing the when branches would send values to
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "desc", "link_label",
      "app_scheme")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = "GeneratedJsonAdapter(VipPointInfo)"

  override fun fromJson(reader: JsonReader): VipPointInfo? {
    var title: String? = null
    var description: String? = null
    var linkLabel: String? = null
    var appScheme: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> linkLabel = stringAdapter.fromJson(reader)
        3 -> appScheme = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its field null, and a repeated key keeps its last value.
    return VipPointInfo(
        title = title,
        desc = description,
        linkLabel = linkLabel,
        appScheme = appScheme
    )
  }

  override fun toJson(writer: JsonWriter2, value_: VipPointInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("link_label")
    stringAdapter.toJson(writer, value_.linkLabel)
    writer.name("app_scheme")
    stringAdapter.toJson(writer, value_.appScheme)
    writer.endObject()
  }
}
