/*
 * Converts TemplateItem to and from a three-key JSON object: an integer id and the strings type
 * and url. Decoding keeps the raw type string in _type, and the enum lookup happens inside
 * TemplateItem itself. Encoding writes _type back unchanged, so unrecognized type names survive a
 * round trip.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

/**
 * GeneratedJsonAdapter for [TemplateItem].
 */
public class TemplateItemJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateItem>() {

  /**
   * 34 characters: GeneratedJsonAdapter (20), two parentheses and TemplateItem (12).
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter").append('(').append("TemplateItem").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "url")

  /**
   * javaObjectType asks Moshi for java.lang.Integer rather than primitive int, matching the
   * nullable id property.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "_type")

  override fun fromJson(reader: JsonReader): TemplateItem {
    var id: Int? = null
    var _type: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = integerAdapter.fromJson(reader)
        1 -> _type = stringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateItem(
        id = id,
        _type = _type,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: TemplateItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value.id)
    writer.name("type")
    // Writes the raw string, not the derived type, so an input of "banner" goes back out as
    // "banner" rather than UNKNOWN.
    stringAdapter.toJson(writer, value._type)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
