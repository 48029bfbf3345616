/*
 * Reads and writes Notice as a JSON object with "title" and "contents". Both are required strings
 * handled by one shared String delegate.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

public class NoticeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Notice>() {
  /**
   * Index 0 is title and 1 is contents; the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "contents")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Capacity 28: 21 prefix characters, 6 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Notice").append(')') }

  /**
   * Unknown keys are skipped, and a duplicate key keeps its last value. A null for either key
   * throws at once, while an absent key throws only after endObject.
   */
  public override fun fromJson(reader: JsonReader): Notice {
    reader.beginObject()
    var title: String? = null
    var contents: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        1 -> {
          contents = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contents", "contents",
              reader)
        }
      }
    }
    reader.endObject()
    return Notice(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        contents = contents ?: throw Util.missingProperty("contents", "contents", reader)
    )
  }

  /**
   * Rejects null; both strings are written through the title delegate.
   */
  public override fun toJson(writer: JsonWriter, value_: Notice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("contents")
    titleAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
