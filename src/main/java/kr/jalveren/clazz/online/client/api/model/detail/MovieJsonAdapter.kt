package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter
import jsonutil.Util

class MovieJsonAdapter(
  moshi: Moshi
): JsonAdapter<Movie>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "duration")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * The boxed Long type lets the adapter return null for a JSON null.
   */
  private val durationAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  /**
   * Caches the reflective constructor after the first object that lacks duration.
   */
  @Volatile
  private var constructorRef: Constructor<Movie>? = null

  override fun fromJson(reader: JsonReader): Movie {
    var id: Int? = null
    var duration: Long? = null
    // A cleared bit marks a parameter with a default value that was read from the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is required. A JSON null throws here, and a missing key throws later when the
        // instance is built.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          duration = durationAdapter.fromJson(reader)
          // The bit is cleared even for a JSON null, so an explicit null counts as present and
          // passes through as null.
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is -3 only when duration was read, since -1 with bit 2 cleared is -3.
    if (mask == -3) {
      // Every parameter with a default value was present, so the primary constructor is used
      return Movie(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          duration = duration
      )
    } else {
      // The synthetic constructor applies the defaults for the parameters still set in the mask
      val localConstructor: Constructor<Movie> = this.constructorRef
          ?: Movie::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Long::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          duration,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Movie?) {
    // A null value cannot be written directly and must be wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("duration")
    durationAdapter.toJson(writer, value.duration)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Movie)"
}
