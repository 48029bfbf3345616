/*
 * Converts MainImages to and from JSON through one shared nullable String adapter. fromJson fills
 * four locals from matching keys, skips unknown keys and builds the class. toJson writes the same
 * four keys back.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused", "RedundantVisibilityModifier")
public class MainImagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MainImages>() {
  /**
   * Index order must match the when branches, from 0 for login_image to 3 for login_modal.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("login_image", "main_image",
      "user_info_image", "login_modal")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "loginImage")

  /**
   * No key is required, so an empty object {} yields MainImages with all four fields null; a
   * repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): MainImages {
    var loginImage: String? = null
    var mainImage: String? = null
    var userInfoImage: String? = null
    var loginModal: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> loginImage = stringAdapter.fromJson(reader)
        1 -> mainImage = stringAdapter.fromJson(reader)
        2 -> userInfoImage = stringAdapter.fromJson(reader)
        3 -> loginModal = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MainImages(
        loginImage = loginImage,
        mainImage = mainImage,
        userInfoImage = userInfoImage,
        loginModal = loginModal
    )
  }

  /**
   * Throws on a null value; otherwise it writes all four keys in options order, and nulls are
   * emitted only if the writer serializes them.
   */
  public override fun toJson(writer: JsonWriter, value_: MainImages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("login_image")
    stringAdapter.toJson(writer, value_.loginImage)
    writer.name("main_image")
    stringAdapter.toJson(writer, value_.mainImage)
    writer.name("user_info_image")
    stringAdapter.toJson(writer, value_.userInfoImage)
    writer.name("login_modal")
    stringAdapter.toJson(writer, value_.loginModal)
    writer.endObject()
  }

  /**
   * 32 is the length of GeneratedJsonAdapter(MainImages): 21 + 10 + 1.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("MainImages").append(')')
      }
}
