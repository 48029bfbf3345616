/*
 * Reads and writes ZalnoTraMireTecCategory as a three-key JSON object. fromJson loops over the
 * names, fills nullable locals and constructs the category at the end, and toJson writes id, name
 * and selected in that order, using adapters obtained once from Moshi.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class ZalnoTraMireTecCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZalnoTraMireTecCategory>() {
  /**
   * The position of each name is the case number that selectName returns, so id is 0 and selected
   * is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "selected")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "selected")

  override fun fromJson(reader: JsonReader): ZalnoTraMireTecCategory {
    var id: Long? = null
    var name: String? = null
    var selected: Boolean? = null

    // A missing key yields null for its field, and an unknown key is skipped together with its
    // whole value, including any nested content.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> selected = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZalnoTraMireTecCategory(
        id = id,
        name = name,
        selected = selected
    )
  }

  override fun toJson(writer: l_2, value: ZalnoTraMireTecCategory?) {
    // Throws before writing anything, so the writer never holds a half-started object for a null
    // value.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("selected")
    booleanAdapter.toJson(writer, value.selected)
    writer.endObject()
  }

  /**
   * The capacity 50 is only a starting size for the builder; the finished text is 45 characters
   * long.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(")
    append("ZalnoTraMireTecCategory")
    append(')')
  }
}
