/*
 * Reads and writes OrderDetailMetadataResponse as a JSON object through two list adapters taken
 * from Moshi when the adapter is built. Reading matches keys by index in a fixed name table, skips
 * unknown keys and leaves null any list whose key is absent. Writing always emits both keys in
 * table order.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class OrderDetailMetadataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderDetailMetadataResponse>() {
  /**
   * Index 0 fills recommendProductTitle and index 1 fills products, so reordering these names
   * changes which field a key lands in.
   */
  val options: JsonReader.Options = JsonReader.Options.of("recommend_product_title",
      "recommended_products")

  val recommendProductTitleAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
          emptySet(), "recommendProductTitle")

  val productsAdapter: JsonAdapter<List<ProductsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
          emptySet(), "products")

  override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(OrderDetailMetadataResponse)") }
  override fun fromJson(reader: JsonReader): OrderDetailMetadataResponse {
    var recommendProductTitle: List<DecoratedString>? = null
    var recommendedProducts: List<ProductsResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recommendProductTitle = recommendProductTitleAdapter.fromJson(reader)
        1 -> recommendedProducts = productsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The local value from recommended_products becomes the products property, matching that
    // property's Json name.
    return OrderDetailMetadataResponse(
        recommendProductTitle,
        recommendedProducts
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderDetailMetadataResponse?) {
    if (value == null) {
      // A null response is refused here; nullSafe must wrap this adapter wherever null should be
      // written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommend_product_title")
    recommendProductTitleAdapter.toJson(writer, value.recommendProductTitle)
    writer.name("recommended_products")
    // products is written under recommended_products, the key fromJson reads it from, so a
    // response survives a round trip.
    productsAdapter.toJson(writer, value.products)
    writer.endObject()
  }
}
