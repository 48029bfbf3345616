/*
 * Converts ShareProduct to and from a JSON object. fromJson reads keys in any order, routes each
 * known key by its index in the option table to a local, ignores unknown keys and builds the
 * product with null for anything missing. toJson writes the four keys in table order.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShareProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShareProduct>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "main_image",
        "product_name", "product_desc")

  /**
   * All four properties are strings, so one adapter serves every field in both directions.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),  "uuid")

  override fun fromJson(reader: JsonReader): ShareProduct {
    var _reader = reader
    _reader.beginObject()
    var uuid: String? = null
    var mainImage: String? = null
    var productName: String? = null
    var productDesc: String? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(_reader)
        1 -> mainImage = stringAdapter.fromJson(_reader)
        2 -> productName = stringAdapter.fromJson(_reader)
        3 -> productDesc = stringAdapter.fromJson(_reader)
        -1 -> {
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return ShareProduct(
        uuid = uuid,
        mainImage = mainImage,
        productName = productName,
        productDesc = productDesc)
  }

  override fun toJson(writer: JsonWriter, value_: ShareProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("main_image")
    stringAdapter.toJson(writer, value_.mainImage)
    writer.name("product_name")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("product_desc")
    stringAdapter.toJson(writer, value_.productDesc)
    writer.endObject()
  }

  /**
   * 34 is the exact length: 21 prefix characters, 12 for ShareProduct and 1 parenthesis.
   */
  override fun toString(): String =
      buildString(34) {
          append("GeneratedJsonAdapter(").append("ShareProduct").append(')')
        }
}
