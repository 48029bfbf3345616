/*
 * Converts RequestProduct to and from a JSON object keyed uuid and thumbnail_image_url, with one
 * shared String adapter serving both values. fromJson matches each key by index against options,
 * stores the value in a local, then builds the object.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RequestProductJsonAdapter(moshi: Moshi) : JsonAdapter<RequestProduct>() {
  /**
   * Index 0 feeds uuid and index 1 feeds imageUrl in fromJson, so this order must match the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "thumbnail_image_url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  override fun fromJson(reader: JsonReader): RequestProduct {
    var uuid: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestProduct(
        uuid = uuid,
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestProduct?) {
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("thumbnail_image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }

  /**
   * 36 is the exact result length: 21 for the prefix, 14 for RequestProduct, 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RequestProduct").append(')') }
}
