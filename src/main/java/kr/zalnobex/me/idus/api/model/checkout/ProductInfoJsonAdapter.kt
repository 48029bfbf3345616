/*
 * Parses and writes the ProductInfo JSON object by passing each of its three keys to a Moshi
 * adapter that is built once in the constructor. fromJson fills nullable locals while walking the
 * object and constructs ProductInfo at the end; toJson emits artist, product and coupon in that
 * fixed order.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.v2.api.model.artist.sales.ArtistSalesInfo
import kr.zalnobex.me.idus.api.model.cart.coupon.CartCoupon
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct

class ProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "artist",
      "product",
      "coupon")

  private val artistSalesInfoAdapter: JsonAdapter<ArtistSalesInfo> =
      moshi.adapter(ArtistSalesInfo::class.java, emptySet(), "artist")

  /**
   * Types.newParameterizedType builds the List<CartProduct> type, so Moshi can supply a list
   * adapter that uses the CartProduct adapter for each element.
   */
  private val productListAdapter: JsonAdapter<List<CartProduct>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartProduct::class.java),
      emptySet(), "products")

  private val couponAdapter: JsonAdapter<CartCoupon> =
      moshi.adapter(CartCoupon::class.java, emptySet(), "coupon")

  override fun fromJson(reader: JsonReader): ProductInfo {
    var artist: ArtistSalesInfo? = null
    var products: List<CartProduct>? = null
    var coupon: CartCoupon? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> artist = artistSalesInfoAdapter.fromJson(reader)
        // Index 1 is the singular key product, and its value is stored in the plural products
        // field.
        1 -> products = productListAdapter.fromJson(reader)
        2 -> coupon = couponAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A -1 from selectName leaves the unknown name in the stream, which is why the name is
          // skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductInfo(
        artist = artist,
        products = products,
        coupon = coupon
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artist")
    artistSalesInfoAdapter.toJson(writer, value.artist)
    writer.name("product")
    productListAdapter.toJson(writer, value.products)
    writer.name("coupon")
    couponAdapter.toJson(writer, value.coupon)
    writer.endObject()
  }

  /**
   * 33 is the 21-character prefix, plus 11 characters for ProductInfo, plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ProductInfo").append(')')
  }
}
