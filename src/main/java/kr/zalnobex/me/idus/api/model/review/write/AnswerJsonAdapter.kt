/*
 * Converts Answer to and from a JSON object with Moshi. Two shared delegate adapters cover the
 * seven fields: one for the five string fields and one for the two boolean ones. fromJson
 * dispatches each key by its index in options, skips unknown keys, and builds Answer only after
 * endObject, so absent keys stay null. toJson names all seven keys in the same order as options
 * and passes null values on to the delegate.
 */
package kr.zalnobex.me.idus.api.model.review.write

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class AnswerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Answer>() {
  /**
   * The order of these names fixes the indexes 0 to 6 matched in fromJson; inserting a name in the
   * middle shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value",
      "image_url",
      "next_survey",
      "display_name",
      "is_selected",
      "allow_custom_text",
      "custom_text")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * javaObjectType requests the adapter for the boxed java.lang.Boolean, which can yield null,
   * rather than the one for primitive boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSelected")

  override fun fromJson(reader: JsonReader): Answer {
    var value: String? = null
    var imageUrl: String? = null
    var nextQuestion: String? = null
    var displayName: String? = null
    var isSelected: Boolean? = null
    var allowCustomText: Boolean? = null
    var customText: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(this.options)) {
        0 -> value = this.stringAdapter.fromJson(reader)
        1 -> imageUrl = this.stringAdapter.fromJson(reader)
        2 -> nextQuestion = this.stringAdapter.fromJson(reader)
        3 -> displayName = this.stringAdapter.fromJson(reader)
        4 -> isSelected = this.booleanAdapter.fromJson(reader)
        5 -> allowCustomText = this.booleanAdapter.fromJson(reader)
        6 -> customText = this.stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return Answer(value, imageUrl, nextQuestion, displayName, isSelected, allowCustomText,
        customText)
  }

  override fun toJson(writer: JsonWriter2, value_: Answer?) {
    // A null Answer is rejected outright; callers writing optional values must wrap this adapter
    // with nullSafe, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    this.stringAdapter.toJson(writer, value_.value)
    writer.name("image_url")
    this.stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("next_survey")
    this.stringAdapter.toJson(writer, value_.nextQuestion)
    writer.name("display_name")
    this.stringAdapter.toJson(writer, value_.displayName)
    writer.name("is_selected")
    this.booleanAdapter.toJson(writer, value_.isSelected)
    writer.name("allow_custom_text")
    this.booleanAdapter.toJson(writer, value_.allowCustomText)
    writer.name("custom_text")
    this.stringAdapter.toJson(writer, value_.customText)
    writer.endObject()
  }

  override fun toString(): String {
    val sb = StringBuilder(28)
    sb.append("GeneratedJsonAdapter").append("(").append("Answer").append(")")
    return sb.toString()
  }
}
