/*
 * Converts DetailCategory to and from JSON through Moshi's streaming reader and writer. Delegate
 * adapters are built once from the supplied Moshi instance. fromJson gathers values into locals
 * and builds the object after the closing brace, while toJson writes all four keys in a fixed
 * order. Children go through a List<DetailCategory> adapter, so nesting recurses.
 */
package kr.zalnobex.me.idus.v2.api.model.category.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DetailCategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DetailCategory>() {
  /**
   * The when branches in fromJson match on these index positions; reordering the names without
   * renumbering the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "link_type",
      "children")

  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * Shared by name and link_type, since both are plain nullable strings.
   */
  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val childrenAdapter: JsonAdapter<List<DetailCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DetailCategory::class.java),
      emptySet(), "children")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DetailCategory").append(')') }

  /**
   * A key absent from the input leaves its field null, and a repeated key keeps the last value
   * read.
   */
  override fun fromJson(reader: JsonReader): DetailCategory {
    var id: Long? = null
    var name: String? = null
    var link_type: String? = null
    var children: List<DetailCategory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> link_type = nameAdapter.fromJson(reader)
        3 -> children = childrenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DetailCategory(
        id = id,
        name = name,
        linkType = link_type,
        children = children
    )
  }

  override fun toJson(writer: JsonWriter, value: DetailCategory?) {
    // Null is rejected rather than written as JSON null; a caller that needs null output must wrap
    // this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("link_type")
    nameAdapter.toJson(writer, value.linkType)
    writer.name("children")
    childrenAdapter.toJson(writer, value.children)
    writer.endObject()
  }
}
