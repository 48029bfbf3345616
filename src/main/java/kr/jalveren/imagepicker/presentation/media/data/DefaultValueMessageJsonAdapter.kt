/*
 * Converts DefaultValueMessage to and from a JSON object with keys value, message and enabled.
 * While reading, a bit mask records which keys appeared. When all three appeared it calls the
 * constructor directly; otherwise it calls the Kotlin default-argument constructor through
 * reflection, so absent properties take their declared defaults. That constructor is looked up
 * once and kept in a volatile field for later reads. Writing always emits all three keys and
 * refuses a null object.
 */
package kr.jalveren.imagepicker.presentation.media.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultValueMessageJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultValueMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "message", "enabled")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  @Volatile
  private var constructorRef: Constructor<DefaultValueMessage>? = null

  override fun fromJson(reader: JsonReader): DefaultValueMessage {
    var value: Int? = null
    var message: String? = null
    var enabled: Boolean? = null
    // Every bit starts set; each key seen clears one bit: bit 0 value, bit 1 message, bit 2
    // enabled.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value = intAdapter.fromJson(reader)
          // A key present with JSON null still clears its bit, so the explicit null is used rather
          // than the default.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          enabled = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with all three keys, -1 loses its low three bits and becomes 0xfffffff8; with only
    // message, bits 0 and 2 stay set, so the reflective path runs.
    if (mask0 == 0xfffffff8.toInt()) {
         // All parameters with defaults are set, invoke the constructor directly
         return DefaultValueMessage(
             value = value,
             message = message,
             enabled = enabled
         )
    }
    val localConstructor: Constructor<DefaultValueMessage> = this.constructorRef ?:
        DefaultValueMessage::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // The mask tells the constructor which arguments to replace with defaults; the final null
    // fills the marker parameter.
    return localConstructor.newInstance(
        value,
        message,
        enabled,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DefaultValueMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, value.value)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DefaultValueMessage").append(')')
    }
}
