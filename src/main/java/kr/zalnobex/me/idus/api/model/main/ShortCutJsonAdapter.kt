/*
 * Reads and writes ShortCut as a flat JSON object of five string keys, using one shared String
 * adapter. fromJson accepts the keys in any order and skips unknown ones, then passes the
 * collected values to the constructor. toJson emits all five keys in a fixed order. Two keys are
 * renamed on the way: image maps to imageUrl and landing_scheme to scheme.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

/**
 * GeneratedJsonAdapter for [ShortCut].
 */
public class ShortCutJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCut>() {

  /**
   * 30 characters: GeneratedJsonAdapter (20), two parentheses and ShortCut (8).
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter").append('(').append("ShortCut").append(')')
    }

  /**
   * Each index here is a branch number in fromJson, so reordering one without the other swaps
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "set_id", "title", "image", "landing_scheme")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): ShortCut {
    var id: String? = null
    var setId: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var landingScheme: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> setId = stringAdapter.fromJson(reader)
        2 -> title = stringAdapter.fromJson(reader)
        3 -> imageUrl = stringAdapter.fromJson(reader)
        4 -> landingScheme = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShortCut(
        id = id,
        setId = setId,
        title = title,
        imageUrl = imageUrl,
        scheme = landingScheme
    )
  }

  override fun toJson(writer: JsonWriter, value: ShortCut?) {
    // Null is rejected here, so writing a nullable ShortCut needs the adapter wrapped with
    // nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("set_id")
    stringAdapter.toJson(writer, value.setId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("landing_scheme")
    stringAdapter.toJson(writer, value.scheme)
    writer.endObject()
  }
}
