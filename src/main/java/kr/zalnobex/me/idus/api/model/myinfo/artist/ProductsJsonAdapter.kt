/*
 * Reads and writes Products as a JSON object with the keys uuid, name and thumb_image_url.
 * fromJson collects each recognised key through one shared nullable String adapter and skips any
 * other key with its value. toJson emits all three keys in the same fixed order as the options
 * table.
 */
package kr.zalnobex.me.idus.api.model.myinfo.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

@SuppressWarnings("UNCHECKED_CAST", "DEPRECATION")
class ProductsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Products>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "thumb_image_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "uuid")

  /**
   * The locals start at null, so a missing key leaves its property null, and a key that appears
   * twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Products {
    reader.beginObject()
    var uuid: String? = null
    var name: String? = null
    var thumbImageUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uuid = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          thumbImageUrl = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Products(
        uuid = uuid,
        name = name,
        thumbImageUrl = thumbImageUrl
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: Products?) {
    // A null Products is refused here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("thumb_image_url")
    nullableStringAdapter.toJson(writer, value_.thumbImageUrl)
    writer.endObject()
  }

  /**
   * 30 is the exact length of GeneratedJsonAdapter(Products): 21 for the prefix, 8 for the name
   * and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Products").append(')') }
}
