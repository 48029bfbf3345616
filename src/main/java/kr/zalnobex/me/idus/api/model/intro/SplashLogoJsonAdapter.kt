/*
 * Maps a JSON object with a single visible key to and from SplashLogo. fromJson clears bit 0 of a
 * mask when visible is read. If it was read, the primary constructor gets the value; otherwise a
 * cached reflective defaults constructor applies the declared default. toJson always writes
 * visible.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonWriter2
import jsoninternal.Util

public class SplashLogoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SplashLogo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("visible")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "visible")

  @Volatile
  private var constructorRef: Constructor<SplashLogo>? = null

  public override fun fromJson(reader: JsonReader): SplashLogo {
    var mask = -1

    // The false start value reaches the constructor only when the key is absent, and then bit 0 is
    // still set, so the constructor uses its own default.
    var visible: Boolean? = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          visible = booleanAdapter.fromJson(reader)
          // A JSON null for visible throws rather than falling back to false.
          if (visible == null) {
            throw Util.unexpectedNull("visible", "visible", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means visible was read and was non-null, so the cast cannot fail; {} leaves the
    // mask at -1 and takes the reflective path.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters, call the primary constructor
      return SplashLogo(
            visible = visible as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SplashLogo> = this.constructorRef ?:
          SplashLogo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          visible, 
          mask, 
          /* DefaultConstructorMarker */ null
          )}
  }

  public override fun toJson(writer: JsonWriter2, value: SplashLogo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("visible")
    booleanAdapter.toJson(writer, value.visible)
    writer.endObject()
  }

  /**
   * Capacity 32 fits GeneratedJsonAdapter(SplashLogo) exactly.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SplashLogo").append(')') }
}
