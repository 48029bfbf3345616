/*
 * Converts LegacyErrorItem JSON objects and tracks in a bit mask which of the two keys appeared.
 * When both appeared, the normal constructor is called. Otherwise a reflected default-argument
 * constructor fills the absent parameters from their declared defaults; that constructor is looked
 * up on first need and cached.
 */
package kr.jalveren.imagepicker.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import un.JsonWriter2
import vn.Util

internal class LegacyErrorItemJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyErrorItem>(){
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val codeAdapter: JsonAdapter<Int?>

  private val messageAdapter: JsonAdapter<String?>

  init {
    codeAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
    messageAdapter = moshi.adapter(String::class.java, emptySet(), "message")
  }


  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("LegacyErrorItem").append(')')
  }

  @Volatile
  private var constructorRef: Constructor<LegacyErrorItem>? = null

  override fun fromJson(reader: JsonReader): LegacyErrorItem? {
    var code: Int? = null
    var message: String? = null
    // -1 has every bit set. Bit 0 stands for code and bit 1 for message, and each bit is cleared
    // when its key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          code = codeAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          message = messageAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, which means both keys were present.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LegacyErrorItem(
          code = code,
          message = message
      )
    } else {
      // For example, reading only "code" gives mask 0xfffffffe; bit 1 is still set, so message
      // takes its default. Concurrent first calls may each look the constructor up, and the last
      // write stays in the field.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LegacyErrorItem>? = this.constructorRef ?:
          LegacyErrorItem::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      val localParams = arrayOfNulls<Any?>(4)
      localParams[0] = code
      localParams[1] = message
      localParams[2] = mask
      // The trailing marker parameter is passed as null.
      localParams[3] = null
      return localConstructor!!.newInstance(*localParams)
    }
  }

  override fun toJson(writer: JsonWriter2, value_: LegacyErrorItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
