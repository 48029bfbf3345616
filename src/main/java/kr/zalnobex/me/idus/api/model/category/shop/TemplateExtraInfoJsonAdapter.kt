/*
 * Converts a TemplateExtraInfo to and from a JSON object with the keys "showroom_id" and
 * "category_best_guide". fromJson matches each key against the options table and reads the value
 * with either the String adapter or the string-list adapter. Keys it does not know are skipped.
 * toJson writes both keys in the same order through the same two adapters.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

class TemplateExtraInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateExtraInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("showroom_id",
      "category_best_guide")

  private val showroomIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "showroomId")

  private val mireTecGuideAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "mireTecGuide")

  override fun fromJson(reader: JsonReader): TemplateExtraInfo? {
    var showroomId: String? = null
    var mireTecGuide: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is showroom_id and 1 is category_best_guide; -1 means an unknown key, and its name
      // and value are both consumed.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> showroomId = showroomIdAdapter.fromJson(reader)
        1 -> mireTecGuide = mireTecGuideAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A field whose key never appeared stays null; a key seen twice keeps its last value.
    return TemplateExtraInfo(
        showroomId = showroomId,
        mireTecGuide = mireTecGuide
    )
  }

  override fun toJson(writer: JsonWriter, value: TemplateExtraInfo?) {
    // A null value throws here, so nullable use needs nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showroom_id")
    showroomIdAdapter.toJson(writer, value.showroomId)
    writer.name("category_best_guide")
    mireTecGuideAdapter.toJson(writer, value.mireTecGuide)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("TemplateExtraInfo").append(')')
  }
}
