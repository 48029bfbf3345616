/*
 * Converts DrataRexBanner to and from a two-key JSON object, using one nullable String adapter for
 * both keys. fromJson assigns each value by the index selectName returns and constructs the banner
 * after endObject. toJson writes image_url, then landing_scheme.
 */
package kr.zalnobex.me.idus.api.model.gift.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes DrataRexBanner, mapping "landing_scheme" to scheme.
 */
class DrataRexBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrataRexBanner>() {
  /**
   * Index 0 feeds imageUrl and index 1 feeds scheme in fromJson, so this order must match the
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_url", "landing_scheme")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  override fun fromJson(reader: JsonReader): DrataRexBanner {
    var imageUrl: String? = null
    var scheme: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With input {"landing_scheme":"x","foo":1}, scheme becomes "x", foo is skipped, and
      // imageUrl stays null because its key never appeared.
      when (reader.selectName(options)) {
        0 -> imageUrl = nullableStringAdapter.fromJson(reader)
        1 -> scheme = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrataRexBanner(
        imageUrl = imageUrl,
        scheme = scheme
    )
  }

  override fun toJson(writer: JsonWriter, value: DrataRexBanner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("landing_scheme")
    nullableStringAdapter.toJson(writer, value.scheme)
    writer.endObject()
  }

  /**
   * The capacity 37 is the length of "GeneratedJsonAdapter(DrataRexBanner)".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DrataRexBanner").append(')')
    }
}
