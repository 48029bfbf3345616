/*
 * Converts Keyword to and from a JSON object with the keys "label" and "is_selected", using a
 * String adapter and a boxed Boolean adapter from Moshi. Reading fills two locals, skips unknown
 * keys, and builds the Keyword after the object closes. Writing emits both keys in the same order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class KeywordJsonAdapter(moshi: Moshi) : JsonAdapter<Keyword>() {
  /**
   * In fromJson's when, index 0 is label and index 1 is is_selected.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "is_selected")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

  private val isSelectedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

  override fun fromJson(reader: JsonReader): Keyword {
      var label: String? = null
      var isSelected: Boolean? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> label = stringAdapter.fromJson(reader)
              1 -> isSelected = isSelectedAdapter.fromJson(reader)
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // The arguments are positional, so this call relies on label coming before isSelected in the
      // constructor.
      return Keyword(label, isSelected)
  }

  override fun toJson(writer: JsonWriter, value_: Keyword?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject();
      writer.name("label")
      this.stringAdapter.toJson(writer, value_.label)
      writer.name("is_selected")
      this.isSelectedAdapter.toJson(writer, value_.isSelected)
      writer.endObject()
  }

  /**
   * 29 is exactly the length of "GeneratedJsonAdapter(Keyword)".
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Keyword").append(')')
  }
}
