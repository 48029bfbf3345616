/*
 * Converts between Course objects and JSON objects with snake_case keys. fromJson matches each key
 * against options and decodes it with an adapter shared by property type. It records in a bitmask
 * which of isLast, isSample and movie, the parameters with default values, were seen. It then
 * builds the Course either directly or through a reflected constructor that fills in the defaults,
 * looked up once and cached in constructorRef. id, sequence and title are required, and toJson
 * writes all seven keys in a fixed order.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter
import jsonutil.Util

class CourseJsonAdapter(
  moshi: Moshi
): JsonAdapter<Course>() {
  /**
   * selectName returns the index of the matched key in this list, so the order here must match the
   * branch numbers in fromJson; for example is_last is index 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sequence", "is_last",
      "is_sample", "title", "progress", "movie")

  /**
   * Used for both id and sequence, since both are non-null Int.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by isLast and isSample.
   */
  private val isLastAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLast")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val progressAdapter: JsonAdapter<Progress> = moshi.adapter(Progress::class.java,
      emptySet(), "progress")

  private val movieAdapter: JsonAdapter<Movie> = moshi.adapter(Movie::class.java, emptySet(),
      "movie")

  /**
   * Filled lazily on the first decode that lacks a defaulted key; volatile so other threads see
   * the cached value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Course>? = null

  override fun fromJson(reader: JsonReader): Course {
    var id: Int? = null
    var sequence: Int? = null
    // isLast and isSample start at false only as placeholders; if their keys are absent their mask
    // bits stay set and the constructor default is used instead.
    var isLast: Boolean = false
    var isSample: Boolean = false
    var title: String? = null
    var progress: Progress? = null
    var movie: Movie? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id, sequence, is_last, is_sample or title throws at once, while progress
        // and movie accept null.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> sequence = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence",
            "sequence", reader)
        2 -> {
          isLast = isLastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLast",
              "is_last", reader)
          // Clears bit 2, the position of isLast among the constructor parameters; bits 3 and 6
          // below follow the same rule for isSample and movie.
          mask = mask and 4.inv()
        }
        3 -> {
          isSample = isLastAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSample",
              "is_sample", reader)
          mask = mask and 8.inv()
        }
        4 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // progress clears no bit, so its presence never affects which constructor is chosen.
        5 -> progress = progressAdapter.fromJson(reader)
        6 -> {
          movie = movieAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 4, 8 and 0x40 cleared is -77; if movie were absent the mask would be -13 and
    // the reflective branch would run.
    if (mask == -77) {
      // Every parameter with a default value was present, so the primary constructor is used
      return Course(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
          isLast = isLast,
          isSample = isSample,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          progress = progress,
          movie = movie
      )
    } else {
      // The synthetic constructor applies the defaults for the parameters still set in the mask
      val localConstructor: Constructor<Course> = this.constructorRef
          ?: Course::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, String::class.java, Progress::class.java,
              Movie::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // slot; a missing id, sequence or title still throws before the call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
          isLast,
          isSample,
          title ?: throw Util.missingProperty("title", "title", reader),
          progress,
          movie,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Course?) {
    // A Course that may be null has to go through the nullSafe wrapper instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key name is written in the same order as options, with no check for null values.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("sequence")
    idAdapter.toJson(writer, value.sequence)
    writer.name("is_last")
    isLastAdapter.toJson(writer, value.isLast)
    writer.name("is_sample")
    isLastAdapter.toJson(writer, value.isSample)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("progress")
    progressAdapter.toJson(writer, value.progress)
    writer.name("movie")
    movieAdapter.toJson(writer, value.movie)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Course)"
}
