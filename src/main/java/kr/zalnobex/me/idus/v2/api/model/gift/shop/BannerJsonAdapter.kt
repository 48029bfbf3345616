/*
 * Converts Banner to and from JSON objects for Moshi. fromJson walks the object key by key and
 * matches each key against options. It reads the value through one shared string adapter into a
 * local and builds the Banner only after the object closes. toJson writes the six keys back in a
 * fixed order. Besides the options table and that delegate adapter, the instance holds no state
 * between calls.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Banner>() {
  /**
   * Positions in this list are the when branch numbers in fromJson, so reordering or inserting a
   * key means renumbering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "set_id", "title",
      "sub_title", "image", "landing_scheme")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Capacity 28 is the exact length: 21 characters of the prefix, 6 of Banner and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Banner").append(')')
    }

  override fun fromJson(reader: JsonReader): Banner {
    reader.beginObject()
    var id: String? = null
    var setId: String? = null
    var title: String? = null
    var subtitle: String? = null
    var imageUrl: String? = null
    var landingScheme: String? = null
    while (reader.hasNext()) {
      // selectName gives -1 for a key not in options, and that key and its value are skipped. A
      // repeated key overwrites the earlier value, and a missing key leaves its local null.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> setId = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> subtitle = stringAdapter.fromJson(reader)
        4 -> imageUrl = stringAdapter.fromJson(reader)
        5 -> landingScheme = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Banner(
        id = id,
        setId = setId,
        title = title,
        subtitle = subtitle,
        imageUrl = imageUrl,
        landingScheme = landingScheme
    )
  }

  override fun toJson(writer: JsonWriter, value: Banner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("set_id")
    stringAdapter.toJson(writer, value.setId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("sub_title")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("image")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("landing_scheme")
    stringAdapter.toJson(writer, value.landingScheme)
    writer.endObject()
  }
}
