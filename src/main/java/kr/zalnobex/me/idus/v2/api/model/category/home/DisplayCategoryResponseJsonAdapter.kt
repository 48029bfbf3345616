/*
 * Converts between DisplayCategoryResponse and a JSON object with the single key items. Each list
 * element is handled by the MasterCategory adapter that Moshi supplies for the list type. Reading
 * ignores any other key, and writing emits items as the only key.
 */
package kr.zalnobex.me.idus.v2.api.model.category.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DisplayCategoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisplayCategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val itemsAdapter: JsonAdapter<List<MasterCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MasterCategory::class.java),
      emptySet(), "items")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DisplayCategoryResponse").append(')') }

  /**
   * A missing items key and a JSON null value both give items = null, while an empty array gives
   * an empty list.
   */
  override fun fromJson(reader: JsonReader): DisplayCategoryResponse {
    var items: List<MasterCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, including nested objects, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DisplayCategoryResponse(
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value: DisplayCategoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
