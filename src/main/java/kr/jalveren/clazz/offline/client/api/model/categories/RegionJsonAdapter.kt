/*
 * Converts Region objects to and from JSON with Moshi. fromJson reads the three known keys, skips
 * any other key together with its value, and builds a Region once the object ends. Only count is
 * required, and it fails in two ways: an explicit null fails at once, and a missing key fails at
 * construction. toJson writes the three keys in a fixed order.
 */
package kr.jalveren.clazz.offline.client.api.model.categories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import jsonutil.Util

class RegionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Region>() {
  private val options: JsonReader.Options = JsonReader.Options.of("depth1_code", "depth1_name", "count")

  private val depth1CodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "depth1Code")

  private val depth1NameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "depth1Name")

  /**
   * Adapter for the non-null Int type of count, used both for reading and for writing.
   */
  private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  override fun toString(): String = "GeneratedJsonAdapter(Region)".toString()

  override fun fromJson(reader: JsonReader): Region {
    reader.beginObject()
    var depth1Code: Int? = null
    var depth1Name: String? = null
    // Held as Int? so that a count never seen can be detected after the loop, since 0 is a valid
    // count.
    var count: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> depth1Code = depth1CodeAdapter.fromJson(reader)
        1 -> depth1Name = depth1NameAdapter.fromJson(reader)
        2 -> count = countAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("count", "count", reader)
        else -> Unit
      }
    }
    reader.endObject()
    // If count is still null, its key was absent from the object and construction stops with a
    // missing-property error; depth1Code and depth1Name simply stay null.
    return Region(
        depth1Code = depth1Code,
        depth1Name = depth1Name,
        count = count ?: throw Util.missingProperty("count", "count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Region?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("depth1_code")
    depth1CodeAdapter.toJson(writer, value.depth1Code)
    writer.name("depth1_name")
    depth1NameAdapter.toJson(writer, value.depth1Name)
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
