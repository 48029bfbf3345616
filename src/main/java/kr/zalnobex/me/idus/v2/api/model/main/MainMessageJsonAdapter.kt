/*
 * Converts MainMessage to and from JSON while keeping its constructor defaults. fromJson records
 * in mask0 which keys it read. If all four were read, it calls the constructor directly; otherwise
 * it calls the Kotlin defaults constructor reflectively, looked up once and cached in
 * constructorRef.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("DEPRECATION", "unused", "RedundantVisibilityModifier")
public class MainMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MainMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "scheme", "image_url",
      "location")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val locationAdapter: JsonAdapter<MainMessageLocation?> =
      moshi.adapter(MainMessageLocation::class.java, emptySet(), "location")

  @Volatile
  private var constructorRef: Constructor<MainMessage>? = null

  public override fun fromJson(reader: JsonReader): MainMessage? {
    var message: String? = null
    var scheme: String? = null
    var imageUrl: String? = null
    var location: MainMessageLocation? = null
    // Bits 0 to 3 stand for message, scheme, imageUrl and location. -1 starts them all set,
    // meaning use the default, and each key read clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          // -2 is all ones except bit 0; -3, -5 and -9 below clear bits 1, 2 and 3.
          mask0 = mask0 and -2
        }
        1 -> {
          scheme = stringAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
        2 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and -5
        }
        3 -> {
          location = locationAdapter.fromJson(reader)
          mask0 = mask0 and -9
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 and -2 and -3 and -5 and -9 is -16, so this holds only when all four keys appeared. With
    // only message and location read, mask0 is -10, and the reflective path defaults scheme and
    // imageUrl.
    return if (mask0 == -16) {
      // All parameters with defaults are set, invoke the constructor directly
      MainMessage(
          message = message,
          scheme = scheme,
          imageUrl = imageUrl,
          location = location
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: MainMessage::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          MainMessageLocation::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).apply {
        constructorRef = this
      }
      // The trailing null fills the marker parameter; since every default is null and absent
      // locals are null too, both paths give the same field values.
      localConstructor.newInstance(
          message,
          scheme,
          imageUrl,
          location,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MainMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("scheme")
    stringAdapter.toJson(writer, value_.scheme)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MainMessage").append(')')
      }
}
