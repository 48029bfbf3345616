/*
 * Reads and writes Artist as a three-key JSON object, sending every field through one shared
 * String adapter. Missing keys stay null and unknown keys are skipped, so the primary constructor
 * always suffices.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ArtistJsonAdapter(moshi: Moshi) : JsonAdapter<Artist>() {

  /**
   * The index order here (uuid 0, name 1, image_url 2) must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "uuid",
      "name",
      "image_url"
  )

  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "uuid")

  override fun fromJson(reader: JsonReader): Artist {
    reader.beginObject()
    var uuid: String? = null
    var name: String? = null
    var imageUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> uuid = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> imageUrl = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return kr.zalnobex.me.idus.api.model.coupon.Artist(
        uuid = uuid,
        name = name,
        imageUrl = imageUrl
    )
  }

  /**
   * Throws on a null Artist; otherwise writes all three keys in options order, null fields
   * included.
   */
  override fun toJson(writer: JsonWriter, value: Artist?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }

  override fun toString(): String =
      app.bridge.GenericCallbackHolder.concatWithCapacity(28, "GeneratedJsonAdapter(Artist)")
}
