/*
 * Reads and writes a Caption as a two-key JSON object, using one String adapter for both values.
 * fromJson fills locals as keys arrive and skips unknown keys. It fails if either value is null or
 * absent. toJson writes image_url first and then content.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CaptionJsonAdapter(moshi: Moshi) : JsonAdapter<Caption>() {
  /**
   * selectName returns 0 for image_url and 1 for content, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  override fun fromJson(reader: JsonReader): Caption {
    var imageUrl: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)

        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so a missing key is reported only once the whole object is
    // read. imageUrl is checked before content.
    return Caption(
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Caption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Caption)"
}
