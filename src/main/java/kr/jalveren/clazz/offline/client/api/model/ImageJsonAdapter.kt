/*
 * Converts Image to and from a JSON object with keys "url" and "picPath", both handled by one
 * String? adapter. Input never fails on keys: an absent key leaves its property null, and unknown
 * keys are skipped along with their values.
 */
package kr.jalveren.clazz.offline.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.JsonWriter

class ImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Image>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "picPath")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * The capacity 27 is the length of "GeneratedJsonAdapter(Image)": 21 + 5 + 1.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Image").append(')') }

  override fun fromJson(reader: JsonReader): Image {
    var url: String? = null
    var picPath: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> url = this.stringAdapter.fromJson(reader)
        1 -> picPath = this.stringAdapter.fromJson(reader)
        else -> { }
      }
    }
    reader.endObject()
    return Image(
        url = url,
        picPath = picPath
    )
  }

  /**
   * A null Image throws; both keys are always written, in options order, even when their values
   * are null.
   */
  override fun toJson(writer: JsonWriter, value: Image?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("url")
    this.stringAdapter.toJson(writer, value.url)
    writer.name("picPath")
    this.stringAdapter.toJson(writer, value.picPath)
    writer.endObject()
  }
}
