/*
 * Converts Magazine to and from JSON. fromJson matches each key against options, decodes the
 * strings through one shared adapter and emotion_count through a boxed Int adapter, then passes
 * all six values to the constructor, which derives articleType. toJson writes only the six raw
 * keys.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused", "RedundantVisibilityModifier")
public class MagazineJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Magazine>() {
  /**
   * Positions match the when branches in fromJson; emotion_count, at index 5, fills empathyCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title", "content",
      "image_url", "emotion_count")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "empathyCount")

  /**
   * Missing keys leave their locals null, unknown keys are skipped, and a repeated key keeps its
   * last value.
   */
  public override fun fromJson(reader: JsonReader): Magazine {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var content: String? = null
    var imageUrl: String? = null
    var empathyCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> content = stringAdapter.fromJson(reader)
        4 -> imageUrl = stringAdapter.fromJson(reader)
        5 -> empathyCount = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Magazine(
        id = id,
        type = type,
        title = title,
        content = content,
        imageUrl = imageUrl,
        empathyCount = empathyCount
    )
  }

  /**
   * Keys are written in options order; null values appear only if the writer serializes nulls.
   */
  public override fun toJson(writer: JsonWriter, value_: Magazine?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("emotion_count")
    integerAdapter.toJson(writer, value_.empathyCount)
    writer.endObject()
  }

  /**
   * 30 is the exact length of GeneratedJsonAdapter(Magazine).
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Magazine").append(')')
      }
}
