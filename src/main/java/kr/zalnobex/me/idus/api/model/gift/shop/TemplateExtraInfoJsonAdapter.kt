/*
 * Converts a JSON object to and from TemplateExtraInfo by mapping its single "showroom_id" key to
 * showroomId. The string value itself is read and written by an adapter obtained from the Moshi
 * instance passed to the constructor.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class TemplateExtraInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TemplateExtraInfo>() {

  private val options = JsonReader.Options.of("showroom_id")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "showroomId")

  /**
   * The capacity of 39 is the exact result length: 21 characters for the prefix, 17 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("TemplateExtraInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): TemplateExtraInfo {
    var showroomId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key is absent from the object, showroomId stays null; if the key is repeated, the
        // last value wins because each match reassigns it.
        0 -> showroomId = stringAdapter.fromJson(reader)
        -1 -> {
          // selectName does not consume an unmatched name, so the name must be skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateExtraInfo(
        showroomId = showroomId
    )
  }

  override fun toJson(writer: JsonWriter, value: TemplateExtraInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("showroom_id")
    stringAdapter.toJson(writer, value.showroomId)
    writer.endObject()
  }
}
