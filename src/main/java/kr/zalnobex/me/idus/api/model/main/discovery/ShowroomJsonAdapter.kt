/*
 * Converts Showroom to and from a JSON object keyed id, title and thumbnail_image_urls. fromJson
 * reads keys in any order and matches them by index against options into locals. Unknown keys are
 * skipped, and a repeated key keeps its last value. toJson writes the three keys in options order.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ShowroomJsonAdapter(moshi: Moshi) : JsonAdapter<Showroom>() {
  /**
   * The index order here is id, title, thumbnail_image_urls, not the constructor's, and the when
   * branches in fromJson follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "thumbnail_image_urls")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The parameterized type keeps the list's String element type, which List::class.java alone
   * would lose.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "imageUrls")

  override fun fromJson(reader: JsonReader): Showroom {
    var id: String? = null
    var imageUrls: List<String>? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> imageUrls = listOfStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Showroom(
        id = id,
        imageUrls = imageUrls,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: Showroom?) {
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("thumbnail_image_urls")
    listOfStringAdapter.toJson(writer, value.imageUrls)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Showroom").append(')') }
}
