/*
 * Converts TitleAndContents to and from a JSON object with keys title, contents and message, all
 * through a single shared String? adapter. The position of each key in options is the branch index
 * that fromJson uses. Absent keys give null, and unknown keys are skipped together with their
 * values, so reading never fails on a missing field.
 */
package kr.jalveren.clazz.offline.client.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.JsonWriter

class TitleAndContentsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TitleAndContents>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "contents", "message")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The capacity 38 is the length of "GeneratedJsonAdapter(TitleAndContents)": 21 characters of
   * prefix, 16 for the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TitleAndContents").append(')') }

  override fun fromJson(reader: JsonReader): TitleAndContents {
    var title: String? = null
    var contents: String? = null
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = this.stringAdapter.fromJson(reader)
        1 -> contents = this.stringAdapter.fromJson(reader)
        2 -> message = this.stringAdapter.fromJson(reader)
        else -> { }
      }
    }
    reader.endObject()
    return TitleAndContents(
        title = title,
        contents = contents,
        message = message
    )
  }

  /**
   * A null value throws instead of writing JSON null. All three keys are written in options order,
   * even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value: TitleAndContents?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("contents")
    this.stringAdapter.toJson(writer, value.contents)
    writer.name("message")
    this.stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
