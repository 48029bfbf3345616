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

  private val mireTecGuideAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.d(List::class.java,
      String::class.java), emptySet(), "mireTecGuide")

  override fun fromJson(reader: JsonReader): TemplateExtraInfo? {
    // Absent keys leave these null; no field is treated as required.
    var showroomId: String? = null
    var mireTecGuide: List<String>? = null
    reader.m()
    while (reader.r()) {
      // Branch numbers follow the order of names in options: 0 is "showroom_id" and 1 is
      // "category_best_guide".
      when (reader.O(options)) {
        -1 -> {
          reader.R()
          reader.S()
        }
        0 -> showroomId = showroomIdAdapter.fromJson(reader)
        1 -> mireTecGuide = mireTecGuideAdapter.fromJson(reader)
      }
    }
    reader.p()
    return TemplateExtraInfo(
        showroomId = showroomId,
        mireTecGuide = mireTecGuide
    )
  }

  override fun toJson(writer: JsonWriter, value: TemplateExtraInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.m()
    writer.r("showroom_id")
    showroomIdAdapter.toJson(writer, value.showroomId)
    writer.r("category_best_guide")
    mireTecGuideAdapter.toJson(writer, value.mireTecGuide)
    writer.p()
  }

  /**
   * Capacity 39 is 21 for "GeneratedJsonAdapter(", 17 for the name and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("TemplateExtraInfo").append(')')
  }
}
