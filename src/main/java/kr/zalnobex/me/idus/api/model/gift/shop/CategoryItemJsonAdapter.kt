/*
 * Converts CategoryItem to and from JSON by hand. fromJson matches each key against a fixed option
 * table, fills local variables and builds the item once the object closes, while toJson writes all
 * four keys in a fixed order. The three value adapters are obtained from Moshi once, in the
 * constructor, and the string adapter serves both label and query.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class CategoryItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryItem>() {
  /**
   * selectName returns the position in this list, so the when cases in fromJson depend on id being
   * 0 and query being 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label",
      "is_selected", "query")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "categoryId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSelected")

  override fun fromJson(reader: JsonReader): CategoryItem {
    var categoryId: Long? = null
    var label: String? = null
    var isSelected: Boolean? = null
    var query: String? = null

    reader.beginObject()
    // A key that never appears leaves its field null, and a key that appears twice keeps its last
    // value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categoryId = longAdapter.fromJson(reader)
        1 -> label = stringAdapter.fromJson(reader)
        2 -> isSelected = booleanAdapter.fromJson(reader)
        3 -> query = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryItem(
        categoryId = categoryId,
        label = label,
        isSelected = isSelected,
        query = query
    )
  }

  override fun toJson(writer: l_2, value: CategoryItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.categoryId)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("is_selected")
    booleanAdapter.toJson(writer, value.isSelected)
    writer.name("query")
    stringAdapter.toJson(writer, value.query)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of the result: 21 characters of prefix, 12 for
   * CategoryItem and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(")
    append("CategoryItem")
    append(')')
  }
}
