/*
 * Converts RecentlySearchWord values to and from a JSON object whose keys recently_query and
 * request_time map to searchWord and saveTime. One String adapter from Moshi serves both fields.
 * fromJson streams the object key by key and builds the value only after endObject, so a missing
 * key leaves that field null. toJson writes both keys in a set order.
 */
package kr.zalnobex.me.idus.v2.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecentlySearchWordJsonAdapter(moshi: Moshi) : JsonAdapter<RecentlySearchWord>() {

  private val options: JsonReader.Options = JsonReader.Options.of("recently_query",
      "request_time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "searchWord")

  /**
   * Capacity 40 is the exact result length: 21 characters of prefix, 18 of type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RecentlySearchWord").append(')')
    }

  override fun fromJson(reader: JsonReader): RecentlySearchWord {
      var searchWord: String? = null
      var saveTime: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // Indices follow the order of options, so 0 is recently_query and 1 is request_time.
        when (reader.selectName(this.options)) {
          0 -> searchWord = this.stringAdapter.fromJson(reader)
          1 -> saveTime = this.stringAdapter.fromJson(reader)
          -1 -> {
            // Unknown: Skip the name, then skip the value
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return RecentlySearchWord(
          searchWord = searchWord,
          saveTime = saveTime
      )
    }

  override fun toJson(writer: JsonWriter, value_: RecentlySearchWord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
    writer.name("recently_query")
    this.stringAdapter.toJson(writer, value_.searchWord)
    writer.name("request_time")
    this.stringAdapter.toJson(writer, value_.saveTime)
        writer.endObject()
  }
}
