/*
 * Converts Profiles to and from JSON with a single string adapter for all three keys. fromJson
 * walks the object once, fills locals that stay null for absent keys, and skips unknown keys.
 * toJson writes the keys in a fixed order and rejects a null root value.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfilesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profiles>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "image_url",
      "contents")

  /**
   * One nullable String adapter serves title, image_url and contents, because all three are plain
   * strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun fromJson(reader: JsonReader): Profiles {
    var title: String? = null
    var imageUrl: String? = null
    var contents: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 2 follow the order in options. For example, "image_url" returns 1 and fills
      // imageUrl, while an unlisted key returns -1 and is skipped.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
        2 -> contents = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Profiles(
        title = title,
        imageUrl = imageUrl,
        contents = contents
    )
  }

  override fun toJson(writer: JsonWriter, value: Profiles?) {
    // The root object cannot be null here; nullable root values need the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("contents")
    stringAdapter.toJson(writer, value.contents)
    writer.endObject()
  }

  /**
   * The capacity of 30 matches the length of "GeneratedJsonAdapter(Profiles)": 21 + 8 + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Profiles").append(')') }
}
