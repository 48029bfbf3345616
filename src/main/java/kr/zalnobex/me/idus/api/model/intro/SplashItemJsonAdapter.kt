/*
 * Maps a JSON object with image, logo, started_at and ended_at to and from SplashItem. fromJson
 * requires image and logo. It tracks in a bit mask which date keys appeared, and it uses the
 * primary constructor only when both did; otherwise it uses a reflectively found defaults
 * constructor cached in a field. toJson writes all four names in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter2
import jsoninternal.Util

public class SplashItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SplashItem>() {
  /**
   * Name order fixes the indexes that selectName returns: 0 image, 1 logo, 2 started_at, 3
   * ended_at.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "logo", "started_at",
      "ended_at")

  private val imageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val logoAdapter: JsonAdapter<SplashLogo> = moshi.adapter(SplashLogo::class.java,
      emptySet(), "logo")

  /**
   * Reused for both started_at and ended_at, since both are nullable strings.
   */
  private val startedAtAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startedAt")

  @Volatile
  private var constructorRef: Constructor<SplashItem>? = null

  public override fun fromJson(reader: JsonReader): SplashItem {
    // All bits start set. Reading started_at clears bit 2 and reading ended_at clears bit 3,
    // matching those parameters' positions.
    var mask = -1

    var image: String? = null
    var logo: SplashLogo? = null
    var startedAt: String? = null
    var endedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here; an absent key fails later with missingProperty.
          image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
        }
        1 -> {
          logo = logoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo", reader)
        }
        2 -> {
          startedAt = startedAtAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          endedAt = startedAtAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Both date keys were seen: -1 with bits 2 and 3 cleared equals 0xfffffff3. A key that is
    // present with null still clears its bit, so null is passed instead of a default.
    if (mask == 0xfffffff3.toInt()) {
      // All parameters, call the primary constructor
      return SplashItem(
            image = image ?: throw Util.missingProperty("image", "image", reader), 
            logo = logo ?: throw Util.missingProperty("logo", "logo", reader), 
            startedAt = startedAt, 
            endedAt = endedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SplashItem> = this.constructorRef ?:
          SplashItem::class.java.getDeclaredConstructor(String::class.java, SplashLogo::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set mark arguments to default; if only started_at was present the mask is
      // 0xfffffffb, so endedAt takes its default.
      return localConstructor.newInstance(
          image ?: throw Util.missingProperty("image", "image", reader),
          logo ?: throw Util.missingProperty("logo", "logo", reader),
          startedAt, 
          endedAt, 
          mask, 
          /* DefaultConstructorMarker */ null
          )}
  }

  public override fun toJson(writer: JsonWriter2, value: SplashItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.name("logo")
    logoAdapter.toJson(writer, value.logo)
    writer.name("started_at")
    startedAtAdapter.toJson(writer, value.startedAt)
    writer.name("ended_at")
    startedAtAdapter.toJson(writer, value.endedAt)
    writer.endObject()
  }

  /**
   * Capacity 32 is the exact length of GeneratedJsonAdapter(SplashItem).
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SplashItem").append(')') }
}
