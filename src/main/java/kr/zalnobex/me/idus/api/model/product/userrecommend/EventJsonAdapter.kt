/*
 * Maps Event to and from a three-key JSON object through one shared string adapter. fromJson fills
 * locals by each key's position in options and skips unknown names with their values, then builds
 * the Event once endObject succeeds. toJson rejects a null Event and writes id, image_url and
 * app_scheme in that order.
 */
package kr.zalnobex.me.idus.api.model.product.userrecommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class EventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Event>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "app_scheme")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(Event)"

  override fun fromJson(reader: JsonReader): Event? {
    var id: String? = null
    var imageUrl: String? = null
    var appScheme: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
        // app_scheme is read here and stored as scheme, so renaming either side means updating
        // both this branch and the name written in toJson.
        2 -> appScheme = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Event(
        id = id,
        imageUrl = imageUrl,
        scheme = appScheme
    )
  }

  override fun toJson(writer: JsonWriter2, value_: Event?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("app_scheme")
    stringAdapter.toJson(writer, value_.scheme)
    writer.endObject()
  }
}
