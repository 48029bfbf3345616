/*
 * Reads and writes Categories as a JSON object keyed "uuid" and "name". fromJson walks the object,
 * matches each key against the precomputed options, keeps the last value for a repeated key, skips
 * unknown keys along with their values, and leaves absent keys null. toJson writes both keys in a
 * fixed order.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class CategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<Categories>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name")

  /**
   * A single adapter serves both properties because both are String; "uuid" is only the field name
   * passed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Capacity 32 fits "GeneratedJsonAdapter(Categories)" exactly: 21 + 10 + 1 characters.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Categories").append(')') }

  public override fun fromJson(reader: JsonReader): Categories {
    var uuid: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options: 0 for "uuid", 1 for "name", and -1 for any
      // other key.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Categories(
        uuid = uuid,
        name = name
    )
  }

  public override fun toJson(writer: JsonWriter, value: Categories?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
