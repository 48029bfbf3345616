/*
 * Converts ImageUploadResponse JSON. It maps "url" and "url_list" to the two properties and skips
 * any other key.
 */
package kr.jalveren.imagepicker.api.model.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import un.Types

public class ImageUploadResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ImageUploadResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "url_list")

  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * A parameterized List<String> type is needed so Moshi picks a list adapter that reads each
   * element as a string.
   */
  private val urlListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "urlList")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ImageUploadResponse").append(')') }

  /**
   * This never returns null: an empty object yields a response with both properties null, and a
   * repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): ImageUploadResponse {
    var url: String? = null
    var urlList: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> url = urlAdapter.fromJson(reader)
        1 -> urlList = urlListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ImageUploadResponse(
        url = url,
        urlList = urlList,
    )
  }

  public override fun toJson(writer: JsonWriter2, value_: ImageUploadResponse?) {
    // Null input is rejected; wrapping this adapter with nullSafe() is what lets null be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written, url first and then url_list.
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("url_list")
    urlListAdapter.toJson(writer, value_.urlList)
    writer.endObject()
  }
}
