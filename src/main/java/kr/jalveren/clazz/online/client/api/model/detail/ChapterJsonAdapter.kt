/*
 * Converts a Chapter to and from a JSON object with four adapters, each chosen by value type and
 * shared among fields of that type. fromJson stores each recognised key in a local and skips
 * unknown keys. It rejects null for the five required fields at once, and after the object ends it
 * fails on any required key that never appeared. No field has a default, so the constructor is
 * called directly. toJson writes all seven keys in table order.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChapterJsonAdapter(moshi: Moshi) : JsonAdapter<Chapter>() {
  /**
   * This order defines selectName's indices 0 to 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sequence", "image_url",
      "title", "description", "duration", "courses")

  /**
   * Serves both id and sequence.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  /**
   * Uses the boxed Long type so that a JSON null for duration is accepted.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  /**
   * The element type comes from Types.newParameterizedType, so Moshi resolves a Course adapter for
   * each list item. A null list stays null.
   */
  private val nullableListOfCourseAdapter: JsonAdapter<List<Course>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Course::class.java), emptySet(),
          "courses")

  override fun fromJson(reader: JsonReader): Chapter {
    var id: Int? = null
    var sequence: Int? = null
    var imageUrl: String? = null
    var title: String? = null
    var description: String? = null
    var duration: Long? = null
    var courses: List<Course>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws here, naming both the property and its JSON key.
        // A repeated key overwrites the earlier value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence",
            "sequence", reader)

        2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)

        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)

        5 -> duration = nullableLongAdapter.fromJson(reader)

        6 -> courses = nullableListOfCourseAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are checked in constructor argument order, so if both id and title are
    // absent the error names id.
    return Chapter(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        duration = duration,
        courses = courses
    )
  }

  override fun toJson(writer: JsonWriter, value: Chapter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options, and duration and courses are handed to their
    // nullable adapters.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("sequence")
    intAdapter.toJson(writer, value.sequence)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("duration")
    nullableLongAdapter.toJson(writer, value.duration)
    writer.name("courses")
    nullableListOfCourseAdapter.toJson(writer, value.courses)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Chapter)"
}
