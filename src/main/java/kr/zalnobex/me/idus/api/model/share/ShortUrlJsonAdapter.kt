/*
 * Reads and writes ShortUrl as a flat JSON object keyed short, header, header_and and origin.
 * Reading fills four locals as keys arrive in any order, and a repeated key keeps its last value.
 * The object is built only after the JSON object closes, so any key left out stays null.
 */
package kr.zalnobex.me.idus.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class ShortUrlJsonAdapter(moshi: Moshi) : JsonAdapter<ShortUrl>() {
  /**
   * These indexes match the when branches 0 to 3, so reordering the names means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("short",
      "header",
      "header_and",
      "origin")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "short")

  override fun fromJson(reader: JsonReader): ShortUrl {
    var short: String? = null
    var header: String? = null
    var headerAnd: String? = null
    var origin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> short = stringAdapter.fromJson(reader)
        1 -> header = stringAdapter.fromJson(reader)
        2 -> headerAnd = stringAdapter.fromJson(reader)
        3 -> origin = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the next
          // hasNext check starts at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShortUrl(
        shortUrl = short,
        header = header,
        headerAnd = headerAnd,
        origin = origin
    )
  }

  /**
   * Every key is written, in the same order as options, whatever its value.
   */
  override fun toJson(writer: JsonWriter, value_: ShortUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("short")
    stringAdapter.toJson(writer, value_.shortUrl)
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.name("header_and")
    stringAdapter.toJson(writer, value_.headerAnd)
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.endObject()
  }

  /**
   * 30 is the exact length of GeneratedJsonAdapter(ShortUrl): 21 + 8 + 1.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("ShortUrl").append(')')
  }
}
