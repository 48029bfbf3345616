/*
 * Converts YearPolicyInfo to and from a JSON object whose four values are all nullable strings.
 * One string adapter serves every field. fromJson reads keys in any order, skips unknown ones and
 * builds the result after endObject. toJson writes all four keys in the order of the options
 * table.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class YearPolicyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<YearPolicyInfo>() {
  /**
   * These positions 0 to 3 pick the when branch in fromJson and must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title", "description_html_tag", "button")
  /**
   * Serves all four fields, since each one is a String? value.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Absent keys stay null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): YearPolicyInfo {
    reader.beginObject()
    var title: String? = null
    var subTitle: String? = null
    var descriptionHtml: String? = null
    var button: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> title = this.titleAdapter.fromJson(reader)
        1 -> subTitle = this.titleAdapter.fromJson(reader)
        2 -> descriptionHtml = this.titleAdapter.fromJson(reader)
        3 -> button = this.titleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return YearPolicyInfo(
        title,
        subTitle,
        descriptionHtml,
        button
    )
  }

  /**
   * A null argument throws; use nullSafe() to allow writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: YearPolicyInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.titleAdapter.toJson(writer, value.title)
    writer.name("sub_title")
    this.titleAdapter.toJson(writer, value.subTitle)
    writer.name("description_html_tag")
    this.titleAdapter.toJson(writer, value.descriptionHtml)
    writer.name("button")
    this.titleAdapter.toJson(writer, value.button)
    writer.endObject()
  }

  /**
   * 21 + 14 ("YearPolicyInfo") + 1 = 36 characters, the exact capacity needed.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("YearPolicyInfo").append(')')
  }
}
