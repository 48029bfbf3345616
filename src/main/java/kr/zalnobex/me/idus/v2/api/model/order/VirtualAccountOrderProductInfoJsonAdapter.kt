/*
 * Reads and writes VirtualAccountOrderProductInfo as a flat JSON object of three string values,
 * all handled by one shared String adapter. fromJson fills nullable locals by key index and
 * ignores unknown keys. toJson writes the three keys in the same order.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VirtualAccountOrderProductInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<VirtualAccountOrderProductInfo>() {
  /**
   * Positions 0 to 2 here are what selectName returns; the JSON key product_image fills the image
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_name",
      "artist_name",
      "product_image")

  private val productNameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "productName")

  override fun fromJson(reader: JsonReader): VirtualAccountOrderProductInfo {
    var productName: String? = null
    var artistName: String? = null
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order; a key seen twice keeps its last value, and a key never seen
      // stays null.
      when (reader.selectName(options)) {
        0 -> productName = productNameAdapter.fromJson(reader)
        1 -> artistName = productNameAdapter.fromJson(reader)
        2 -> image = productNameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VirtualAccountOrderProductInfo(
        productName = productName,
        artistName = artistName,
        image = image
    )
  }

  override fun toJson(writer: JsonWriter, value: VirtualAccountOrderProductInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_name")
    productNameAdapter.toJson(writer, value.productName)
    writer.name("artist_name")
    productNameAdapter.toJson(writer, value.artistName)
    writer.name("product_image")
    productNameAdapter.toJson(writer, value.image)
    writer.endObject()
  }

  /**
   * 52 is 21 for the prefix, 30 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("VirtualAccountOrderProductInfo").append(')')
    }
}
