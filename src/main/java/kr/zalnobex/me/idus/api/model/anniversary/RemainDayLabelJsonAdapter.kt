/*
 * Maps RemainDayLabel to and from a JSON object with keys label_type and label, both nullable and
 * both read by one string adapter.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class RemainDayLabelJsonAdapter(moshi: Moshi) : JsonAdapter<RemainDayLabel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label_type", "label")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "strLabelType")

  /**
   * Unknown keys are skipped and absent ones stay null. The derived type is not read from JSON;
   * the RemainDayLabel constructor computes it.
   */
  override fun fromJson(reader: JsonReader): RemainDayLabel {
    reader.beginObject()
    var strLabelType: String? = null
    var label: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> strLabelType = stringAdapter.fromJson(reader)
        1 -> label = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RemainDayLabel(
        labelType = strLabelType,
        label = label
    )
  }

  /**
   * Only the raw labelType is written, never the derived type, so reading the output back
   * recomputes the same type.
   */
  override fun toJson(writer: JsonWriter2, value: RemainDayLabel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label_type")
    stringAdapter.toJson(writer, value.labelType)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RemainDayLabel").append(')') }
}
