/*
 * Converts DrataRexOccasion to and from JSON, sharing one nullable String adapter across id, icon
 * and title. fromJson accepts the names in any order, assigns each by its index in options and
 * builds the object after the closing brace. toJson writes id, icon and title in that order, so
 * the key order in the output can differ from the input.
 */
package kr.zalnobex.me.idus.api.model.gift.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes DrataRexOccasion using the "id", "icon" and "title" keys.
 */
class DrataRexOccasionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrataRexOccasion>() {
  /**
   * Index 1 is "icon", which fills iconUrl, so the key name and the property name differ for that
   * field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): DrataRexOccasion {
    var id: String? = null
    var iconUrl: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Reading {"title":"t","id":"7"} sets title, then id, and leaves iconUrl null; a duplicated
      // key keeps its last value.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> iconUrl = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrataRexOccasion(
        id = id,
        iconUrl = iconUrl,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: DrataRexOccasion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  /**
   * The capacity 39 is the length of "GeneratedJsonAdapter(DrataRexOccasion)".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DrataRexOccasion").append(')')
    }
}
