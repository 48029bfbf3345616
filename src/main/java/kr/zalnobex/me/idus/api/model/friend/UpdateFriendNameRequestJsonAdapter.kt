/*
 * Reads and writes UpdateFriendNameRequest as a one-key JSON object. fromJson walks the object,
 * keeps the last "name" value and skips any other key, then builds the request. toJson writes the
 * same key back.
 */
package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonapi.JsonWriter
import jsoninternal.Util

internal class UpdateFriendNameRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateFriendNameRequest>() {
  private val options: Options = Options.of("name")

  /**
   *
   * 이름
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): UpdateFriendNameRequest {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "name" fails at once via unexpectedNull, before the rest of the object
        // is read.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "name" key appeared at all, missingProperty is thrown only here, after endObject has
    // consumed the whole object.
    return UpdateFriendNameRequest(
        name = name ?: throw Util.missingProperty("name", "name", reader))
  }

  override fun toJson(writer: JsonWriter, value_: UpdateFriendNameRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateFriendNameRequest)"
}
