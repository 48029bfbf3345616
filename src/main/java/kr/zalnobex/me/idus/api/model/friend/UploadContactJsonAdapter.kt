/*
 * Reads and writes UploadContact as a JSON object with "name" and "phone". One shared String
 * adapter handles both values. fromJson requires each key to be present and non-null and skips
 * anything else. toJson writes name first, then phone.
 */
package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonapi.JsonWriter
import jsoninternal.Util

internal class UploadContactJsonAdapter(moshi: Moshi) : JsonAdapter<UploadContact>() {
  private val options: Options = Options.of("name",
      "phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): UploadContact {
    var name: String? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for name or phone throws unexpectedNull as soon as it is read. A repeated
        // key keeps its last value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Name is checked before phone, so an object holding only "phone" fails on the missing name.
    return UploadContact(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader))
  }

  override fun toJson(writer: JsonWriter, value_: UploadContact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UploadContact)"
}
