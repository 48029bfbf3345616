/*
 * Converts ProductInfo to and from a JSON object with keys artist, product and coupon, passing
 * each value to the Moshi adapter for its own type. fromJson collects the three values in any
 * order and builds ProductInfo from them positionally. toJson writes the keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.artist.sales.ArtistSalesInfo
import kr.zalnobex.me.idus.v2.api.model.cart.coupon.CartCoupon
import kr.zalnobex.me.idus.v2.api.model.cart.product.CartProduct
import rf.JsonWriter
import rf.Types

class ProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInfo>() {

  private val options = JsonReader.Options.of("artist", "product", "coupon")
  private val nullableArtistSalesInfoAdapter: JsonAdapter<ArtistSalesInfo?> =
      moshi.adapter(ArtistSalesInfo::class.java, emptySet(), "artist")
  /**
   * newParameterizedType builds the List<CartProduct> type, so the adapter lookup knows the
   * element type and not just a raw List.
   */
  private val nullableListOfCartProductAdapter: JsonAdapter<List<CartProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartProduct::class.java),
      emptySet(), "products")
  private val nullableCartCouponAdapter: JsonAdapter<CartCoupon?> =
      moshi.adapter(CartCoupon::class.java, emptySet(), "coupon")

  override fun toString(): String {
    // 33 = 21 for the prefix, 11 for ProductInfo and 1 for the closing parenthesis.
    return buildString(33) {
      append("GeneratedJsonAdapter(")
      append("ProductInfo")
      append(')')
    }
  }

  override fun fromJson(reader: JsonReader): ProductInfo {
    reader.beginObject()
    var artist: ArtistSalesInfo? = null
    var products: List<CartProduct>? = null
    var coupon: CartCoupon? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> artist = nullableArtistSalesInfoAdapter.fromJson(reader)
        1 -> products = nullableListOfCartProductAdapter.fromJson(reader)
        2 -> coupon = nullableCartCouponAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are positional and follow the declaration order artist, products, coupon, so
    // reordering ProductInfo's properties requires reordering this call.
    return ProductInfo(artist, products, coupon)
  }

  override fun toJson(writer: JsonWriter, value: ProductInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artist")
    this.nullableArtistSalesInfoAdapter.toJson(writer, value.artist)
    // The list goes out under the singular key product, the @Json name on the products property.
    writer.name("product")
    nullableListOfCartProductAdapter.toJson(writer, value.products)
    writer.name("coupon")
    nullableCartCouponAdapter.toJson(writer, value.coupon)
    writer.endObject()
  }
}
