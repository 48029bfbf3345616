/*
 * Converts Thumbnail to and from a JSON object with keys picType and picPath, both handled by one
 * String adapter that accepts null. fromJson records in a bit mask which keys it saw. When both
 * are present it calls the constructor directly; otherwise it uses reflection to call the
 * constructor that takes that mask, so Thumbnail's own defaults fill the missing fields.
 */
package kr.zalnobex.me.idus.improvement.api.data.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import moshi.JsonWriter
import moshiinternal.Util

class ThumbnailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Thumbnail>() {
  /**
   * Index 0 is picType and index 1 is picPath; the when branches in fromJson rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("picType", "picPath")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "picType")

  @Volatile
  private var constructorRef: Constructor<Thumbnail>? = null

  override fun fromJson(reader: JsonReader): Thumbnail {
    var picType: String? = null
    var picPath: String? = null
    // A cleared bit marks a property read from JSON; set bits let the constructor defaults apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          picType = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          picPath = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both keys were read: -1 with bits 0 and 1 cleared is -4, while with
    // only picType present mask0 is -2 and the reflective path runs.
    if (mask0 == 0b11.inv()) {
      return Thumbnail(
          picType = picType,
          picPath = picPath
      )
    } else {
      val localConstructor: Constructor<Thumbnail> = this.constructorRef
          ?: Thumbnail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          picType,
          picPath,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Thumbnail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("picType")
    stringAdapter.toJson(writer, value.picType)
    writer.name("picPath")
    stringAdapter.toJson(writer, value.picPath)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Thumbnail)"
}
