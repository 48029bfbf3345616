/*
 * Converts NoticesOfClass to and from a JSON object with the keys isShow and info_contents.
 * fromJson reads the keys in any order into locals and clears one bit of a mask for each key it
 * finds. When both keys were seen it calls the primary constructor. Otherwise it looks up the
 * Kotlin default-arguments constructor by reflection, caches it in constructorRef, and passes the
 * mask so that absent properties take their declared defaults. toJson always writes both keys in a
 * fixed order.
 */
package kr.jalveren.clazz.offline.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kr.jalveren.clazz.offline.client.api.model.TitleAndContents
import java.lang.reflect.Constructor

public class NoticesOfClassJsonAdapter(moshi: Moshi) : JsonAdapter<NoticesOfClass>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isShow", "info_contents")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isShow")

  private val infoContentsAdapter: JsonAdapter<List<TitleAndContents>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TitleAndContents::class.java),
      emptySet(), "infoContents")

  @Volatile
  private var constructorRef: Constructor<NoticesOfClass>? = null

  override fun fromJson(reader: JsonReader): NoticesOfClass {
    var isShow: Boolean? = false
    var infoContents: List<TitleAndContents>? = null
    // All bits start set: bit 0 stands for isShow and bit 1 for info_contents. A bit still set at
    // the end means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for isShow is rejected rather than stored, so isShow is non-null
          // whenever bit 0 is cleared.
          isShow = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isShow", "isShow", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          infoContents = infoContentsAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // Both properties were present, so the primary constructor can be used directly
    if (mask0 == -4) {
      return NoticesOfClass(
          isShow = isShow!!,
          infoContents = infoContents
      )
    } else {
      // Example: if only isShow is present, mask0 = -1 and ~1 = -2, so bit 1 stays set and
      // infoContents gets its default. The trailing null fills the marker parameter.
      val localConstructor: Constructor<NoticesOfClass> =
          this.constructorRef ?:NoticesOfClass::class.java.getDeclaredConstructor(Boolean::class.java, java.util.List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          isShow,
          infoContents,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: NoticesOfClass?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isShow")
    booleanAdapter.toJson(writer, value.isShow)
    writer.name("info_contents")
    infoContentsAdapter.toJson(writer, value.infoContents)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NoticesOfClass").append(')') }
}
