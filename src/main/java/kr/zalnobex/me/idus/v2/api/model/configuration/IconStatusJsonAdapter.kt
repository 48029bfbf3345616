/*
 * Converts IconStatus to and from a JSON object with keys "value" and "date" through Moshi.
 * fromJson reads the known keys, skips the others, and records in a bitmask which keys appeared.
 * If a key is missing, it builds the object through the Kotlin default-arguments constructor,
 * found by reflection and cached in a volatile field, so the declared defaults apply. toJson
 * always writes both keys, nulls included.
 */
package kr.zalnobex.me.idus.v2.api.model.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IconStatusJsonAdapter(moshi: Moshi) : JsonAdapter<IconStatus>() {

  private val options: JsonReader.Options = JsonReader.Options.of("value", "date")

  private val enabledAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  private val dateStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dateString")

  @Volatile
  private var constructorRef: Constructor<IconStatus>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("IconStatus").append(')')
  }

  override fun fromJson(reader: JsonReader): IconStatus {
    var enabled: Boolean? = null
    var dateString: String? = null
    // Bit 0 stands for enabled and bit 1 for dateString; a set bit means that key has not been
    // seen yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // enabled
          enabled = enabledAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so enabled becomes null rather than its
          // default false.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // dateString
          dateString = dateStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both keys clears bits 0 and 1 of -1, which gives 0xfffffffc.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters are present, skip constructor reflection
      IconStatus(
          enabled = enabled,
          dateString = dateString
      )
    } else {
      // Reflection instantiation involves vararg, which creates extra copies, don't use it
      val localConstructor = constructorRef ?: IconStatus::class.java.getDeclaredConstructor(
          java.lang.Boolean::class.javaObjectType,
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // Each bit still set asks for that parameter's default; for example, 0xfffffffe (only
      // "value" read) leaves dateString at null.
      localConstructor.newInstance(
          enabled,
          dateString,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: IconStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.name("date")
    dateStringAdapter.toJson(writer, value_.dateString)
    writer.endObject()
  }
}
