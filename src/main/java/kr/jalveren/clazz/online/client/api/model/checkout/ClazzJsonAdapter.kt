/*
 * Reads and writes Clazz as a JSON object with "id" and "title". It skips any other names and
 * fails when either field is null or missing.
 */
package kr.jalveren.clazz.online.client.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

public class ClazzJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Clazz>() {
  /**
   * Index 0 is id and 1 is title, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Capacity 27 equals 21 prefix characters, 5 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Clazz").append(')') }

  /**
   * Example: {"id":3} ends the loop with title still null, so construction throws missingProperty
   * for title. {"id":3,"title":null} instead throws unexpectedNull during the loop.
   */
  public override fun fromJson(reader: JsonReader): Clazz {
    reader.beginObject()
    var id: Int? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
      }
    }
    reader.endObject()
    return Clazz(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  /**
   * Null is refused here; nullSafe() is needed to write nullable values.
   */
  public override fun toJson(writer: JsonWriter, value_: Clazz?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
