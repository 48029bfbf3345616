/*
 * Reads and writes Category JSON objects with Moshi, matching keys against a fixed list and
 * passing each value to an adapter from the Moshi instance. id and name are required: fromJson
 * throws when either is null in the JSON or never appears. parent_id, depth and img_url may be
 * missing or null.
 */
package kr.jalveren.clazz.offline.client.api.model.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

class CategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Category>() {
  /**
   * Order matters, because selectName returns the index in this list and the when branches in
   * fromJson use it; for example "name" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "parent_id", "depth", "name",
      "img_url")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Boxed Int type so that null parses; also reused for depth.
   */
  private val parentIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "parentId")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val imgUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imgUrl")

  override fun toString(): String = "GeneratedJsonAdapter(Category)".toString()

  override fun fromJson(reader: JsonReader): Category {
    reader.beginObject()
    var id: Int? = null
    var parentId: Int? = null
    var depth: Int? = null
    var name: String? = null
    var imgUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for id fails right away, while an absent id fails later, in the
        // constructor call.
        0 -> id = idAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> parentId = parentIdAdapter.fromJson(reader)
        2 -> depth = parentIdAdapter.fromJson(reader)
        3 -> name = nameAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        4 -> imgUrl = imgUrlAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // id and name can only still be null here if their keys never appeared, and that case is
    // reported as a missing property.
    return Category(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        parentId = parentId,
        depth = depth,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        imgUrl = imgUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: Category?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("parent_id")
    parentIdAdapter.toJson(writer, value.parentId)
    writer.name("depth")
    parentIdAdapter.toJson(writer, value.depth)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("img_url")
    imgUrlAdapter.toJson(writer, value.imgUrl)
    writer.endObject()
  }
}
