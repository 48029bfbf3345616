/*
 * Reads and writes ZalnoTraUrlList as a JSON object whose one "list" key holds a string. That
 * string is handled by an adapter taken from the given Moshi instance.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ZalnoTraUrlListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalnoTraUrlList>() {

  private val options = JsonReader.Options.of("list")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "list")

  /**
   * The capacity of 37 is the exact result length: 21 characters for the prefix, 15 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ZalnoTraUrlList").append(')')
  }

  override fun fromJson(reader: JsonReader): ZalnoTraUrlList {
    var list: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Every other key is skipped, so only "list" affects the result; if it is missing, the
        // field stays null.
        0 -> list = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZalnoTraUrlList(
        list = list
    )
  }

  override fun toJson(writer: JsonWriter, value: ZalnoTraUrlList?) {
    // A null value throws here; callers that need to write nulls must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("list")
    stringAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
