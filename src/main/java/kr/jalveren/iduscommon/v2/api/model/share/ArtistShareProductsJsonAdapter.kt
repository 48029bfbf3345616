/*
 * Converts ArtistShareProducts to and from JSON. fromJson reads the object in one pass, sends each
 * known key by its option index to a local, skips the rest and then builds the model from those
 * locals. toJson emits the five keys in option order. The four string fields share one String
 * adapter, and the product list goes to the list adapter Moshi resolves for ShareProduct.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ArtistShareProductsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArtistShareProducts>() {
  /**
   * Positions 0 through 4 must match the branches in fromJson. Reordering this list without
   * changing the when would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "artist_name",
        "artist_image", "artist_bg_image", "product_list")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
  "uuid")

  /**
   * The element type is ShareProduct, so Moshi decodes each list entry with the adapter it finds
   * for that class.
   */
  private val productListAdapter: JsonAdapter<List<ShareProduct?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ShareProduct::class.java), emptySet(),  "productList")

  override fun fromJson(reader: JsonReader): ArtistShareProducts {
    var _reader = reader
    _reader.beginObject()
    var uuid: String? = null
    var artistName: String? = null
    var artistImage: String? = null
    var artistBgImage: String? = null
    var productList: List<ShareProduct?>? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(_reader)
        1 -> artistName = stringAdapter.fromJson(_reader)
        2 -> artistImage = stringAdapter.fromJson(_reader)
        3 -> artistBgImage = stringAdapter.fromJson(_reader)
        4 -> productList = productListAdapter.fromJson(_reader)
        -1 -> {
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return ArtistShareProducts(
        uuid = uuid,
        artistName = artistName,
        artistImage = artistImage,
        artistBgImage = artistBgImage,
        productList = productList)
  }

  override fun toJson(writer: JsonWriter, value_: ArtistShareProducts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("artist_name")
    stringAdapter.toJson(writer, value_.artistName)
    writer.name("artist_image")
    stringAdapter.toJson(writer, value_.artistImage)
    writer.name("artist_bg_image")
    stringAdapter.toJson(writer, value_.artistBgImage)
    writer.name("product_list")
    productListAdapter.toJson(writer, value_.productList)
    writer.endObject()
  }

  /**
   * 41 is 21 prefix characters plus 19 for the class name plus 1 parenthesis.
   */
  override fun toString(): String =
      buildString(41) {
          append("GeneratedJsonAdapter(").append("ArtistShareProducts").append(')')
        }
}
