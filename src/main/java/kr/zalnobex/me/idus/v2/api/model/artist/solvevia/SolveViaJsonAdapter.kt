/*
 * Reads and writes the SolveVia artist object nested in each SolveViaItem. It follows the same
 * pattern as the item adapter: an options table of five keys, one cached adapter per type, and a
 * loop that fills locals before building the result. Every field is nullable, so a missing key
 * becomes null and never causes an error.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.solvevia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SolveViaJsonAdapter(moshi: Moshi) : JsonAdapter<SolveVia>() {
  /**
   * Indices 0 to 4 here must line up with the branches in fromJson; for example "is_follow" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "name",
      "thumbnail_url", "is_follow")

  /**
   * The boxed Integer adapter lets a JSON null id decode to null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by uuid, name and thumbnailUrl.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFollow")

  /**
   * The capacity 34 equals the length of "GeneratedJsonAdapter(SolveVia)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SolveVia").append(')') }

  public override fun fromJson(reader: JsonReader): SolveVia {
    var id: Int? = null
    var uuid: String? = null
    var name: String? = null
    var thumbnailUrl: String? = null
    var isFollow: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = integerAdapter.fromJson(reader)
        1 -> uuid = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> thumbnailUrl = stringAdapter.fromJson(reader)
        4 -> isFollow = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SolveVia(
        id = id,
        uuid = uuid,
        name = name,
        thumbnailUrl = thumbnailUrl,
        isFollow = isFollow
    )
  }

  override fun toJson(writer: JsonWriter, value: SolveVia?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all five keys in declaration order, and null properties are passed on to the writer
    // as JSON nulls.
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("thumbnail_url")
    stringAdapter.toJson(writer, value.thumbnailUrl)
    writer.name("is_follow")
    booleanAdapter.toJson(writer, value.isFollow)
    writer.endObject()
  }
}
