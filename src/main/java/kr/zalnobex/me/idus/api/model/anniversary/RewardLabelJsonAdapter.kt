/*
 * Reads and writes RewardLabel as a JSON object with keys label and button_text, both handled by
 * one nullable string adapter.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class RewardLabelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardLabel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "button_text")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

  /**
   * Unknown keys are skipped, a repeated key keeps its last value, and a missing key leaves that
   * field null.
   */
  override fun fromJson(reader: JsonReader): RewardLabel {
    reader.beginObject()
    var label: String? = null
    var buttonText: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> label = stringAdapter.fromJson(reader)
        1 -> buttonText = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RewardLabel(
        label = label,
        buttonText = buttonText
    )
  }

  /**
   * Both keys are always named, and their values are passed on even when null. A null RewardLabel
   * throws, so nullable use needs nullSafe.
   */
  override fun toJson(writer: JsonWriter2, value: RewardLabel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("button_text")
    stringAdapter.toJson(writer, value.buttonText)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RewardLabel").append(')') }
}
