/*
 * Converts MasterCategory to and from a five-key JSON object using Moshi's streaming API. Delegate
 * adapters are resolved once in the constructor and reused for both directions. fromJson gathers
 * values into nullable locals by option index and builds the object once the closing brace is
 * read. toJson writes the keys in the same order as the option table.
 */
package kr.zalnobex.me.idus.v2.api.model.category.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.category.home.DetailCategory

internal class MasterCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MasterCategory>() {
  /**
   * Positions 0 to 4 must line up with the when branches in fromJson; is_new is the JSON key,
   * while isNew is the property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "image",
      "is_new",
      "categories")

  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * Reused for image as well as name, since both are nullable strings.
   */
  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The boxed Boolean class lets a JSON null decode to null instead of failing.
   */
  private val isNewAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNew")

  private val categoriesAdapter: JsonAdapter<List<DetailCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DetailCategory::class.java),
      emptySet(), "categories")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MasterCategory").append(')') }

  override fun fromJson(reader: JsonReader): MasterCategory {
    var id: Long? = null
    var name: String? = null
    var image: String? = null
    var isNew: Boolean? = null
    var categories: List<DetailCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> image = nameAdapter.fromJson(reader)
        3 -> isNew = isNewAdapter.fromJson(reader)
        // The list adapter reads a JSON array element by element into DetailCategory values.
        4 -> categories = categoriesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MasterCategory(
        id = id,
        name = name,
        image = image,
        isNew = isNew,
        categories = categories
    )
  }

  override fun toJson(writer: JsonWriter, value: MasterCategory?) {
    // Throwing on null keeps this adapter writing only objects; nullSafe() adds null handling on
    // top.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("image")
    nameAdapter.toJson(writer, value.image)
    writer.name("is_new")
    isNewAdapter.toJson(writer, value.isNew)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.endObject()
  }
}
