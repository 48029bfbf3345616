/*
 * Converts Amenity to and from a JSON object keyed img_url, desc and name, using one shared
 * nullable string adapter for all three fields. Reading matches each key to its index in the
 * options list, skips unknown keys, and builds the Amenity only after the object ends, so absent
 * keys stay null. Writing emits all three keys in a fixed order.
 */
package kr.jalveren.clazz.offline.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import moshi.JsonWriter

class AmenityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Amenity>() {
  /**
   * The order of these keys sets the indexes 0, 1 and 2 that fromJson's when branches rely on, so
   * reordering them would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("img_url", "desc", "name")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imgUrl")

  override fun fromJson(reader: JsonReader): Amenity {
    var imgUrl: String? = null
    var desc: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imgUrl = stringAdapter.fromJson(reader)
        1 -> desc = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown key: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Amenity(
        imgUrl = imgUrl,
        desc = desc,
        name = name
    )
  }

  /**
   * A null Amenity is rejected here rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Amenity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("img_url")
    stringAdapter.toJson(writer, value_.imgUrl)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Amenity").append(')')
    }
}
