/*
 * Reads and writes ProductImages as a JSON object keyed "ppi_origin" and "ppi_thumb", passing both
 * values through one shared Images adapter from Moshi. fromJson matches each name by its index in
 * a prebuilt options table, holds values in locals and builds the result only after endObject.
 * toJson always writes both keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [ProductImages].
 */
class ProductImagesJsonAdapter(moshi: Moshi) : JsonAdapter<ProductImages>() {
  /**
   * The index of each name here is its branch number in fromJson: 0 is the origin image and 1 is
   * the thumbnail.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ppi_origin", "ppi_thumb")

  private val imagesAdapter: JsonAdapter<Images?> =
      moshi.adapter(Images::class.java, emptySet(), "originImage")

  override fun fromJson(reader: JsonReader): ProductImages {
    var originImage: Images? = null
    var thumbImage: Images? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key leaves its local null, and a repeated key overwrites, so the last value
        // wins.
        0 -> originImage = imagesAdapter.fromJson(reader)
        1 -> thumbImage = imagesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested value, which keeps the reader aligned on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductImages(
        originImage = originImage,
        thumbImage = thumbImage
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductImages?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ppi_origin")
    imagesAdapter.toJson(writer, value.originImage)
    writer.name("ppi_thumb")
    imagesAdapter.toJson(writer, value.thumbImage)
    writer.endObject()
  }

  /**
   * A capacity of 35 is the exact length of "GeneratedJsonAdapter(" (21) plus "ProductImages" (13)
   * plus ")" (1).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ProductImages").append(')')
  }
}
