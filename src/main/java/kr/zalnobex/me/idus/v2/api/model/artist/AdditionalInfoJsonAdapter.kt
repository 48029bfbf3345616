/*
 * Reads and writes AdditionalInfo as JSON under the keys text and image, tracking in a bit mask
 * which keys fromJson saw. With both present it calls the normal constructor. Otherwise it uses a
 * reflectively found constructor that also takes the mask, and caches that constructor for later
 * calls.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdditionalInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "image")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "_contents")

  private val pictureAdapter: JsonAdapter<Picture?> =
      moshi.adapter<Picture>(Picture::class.java, emptySet(), "image")

  /**
   * Volatile so that a constructor cached by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<AdditionalInfo>? = null

  public override fun fromJson(reader: JsonReader): AdditionalInfo {
    var _contents: String? = null
    var image: Picture? = null
    // -1 sets every bit, and a set bit means the parameter should take its default; reading a key
    // clears that key's bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _contents = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          image = pictureAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x0003.inv() is -4, with every bit set except the two parameter bits, so this holds only
    // when both text and image were read.
    if (mask0 == 0x0003.inv()) {
      return AdditionalInfo(
          _contents = _contents,
          image = image
      )
    } else {
      // Missing values fall back to the defaults through the synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdditionalInfo> = this.constructorRef
          ?: AdditionalInfo::class.java.getDeclaredConstructor(String::class.java, Picture::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With only text present, mask0 is -2, so bit 1 stays set and image takes its default; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          _contents,
          image,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: AdditionalInfo?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value._contents)
    writer.name("image")
    pictureAdapter.toJson(writer, value.image)
    writer.endObject()
  }

  public override fun toString(): String = buildString(capacity = 36) {
    append("GeneratedJsonAdapter(").append("AdditionalInfo").append(')')
  }
}
