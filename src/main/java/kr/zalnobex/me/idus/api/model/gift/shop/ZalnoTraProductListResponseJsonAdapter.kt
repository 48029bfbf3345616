/*
 * Converts ZalnoTraProductListResponse to and from a JSON object with the keys products and
 * is_show_more. Each value goes to a child adapter that Moshi supplies once, at construction.
 * Reading matches keys by name, so their order in the input does not matter, and fills two locals
 * that start as null. Writing emits both keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter2
import moshi.Types

/**
 * A `Json` adapter for [ZalnoTraProductListResponse] with Moshi.
 */
public class ZalnoTraProductListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZalnoTraProductListResponse>() {
  /**
   * Position in this list is the number selectName returns, so it must match the when branches in
   * fromJson: products is 0 and is_show_more is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "is_show_more")

  private val productsAdapter: JsonAdapter<List<ZalnoTraProduct>?> =
      moshi.adapter<List<ZalnoTraProduct>?>(Types.newParameterizedType(List::class.java,
      ZalnoTraProduct::class.java), emptySet(), "products")

  private val isShowMoreAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isShowMore")

  public override fun toString(): String = "GeneratedJsonAdapter(ZalnoTraProductListResponse)"

  public override fun fromJson(reader: JsonReader): ZalnoTraProductListResponse {
    var products: List<ZalnoTraProduct>? = null
    var isShowMore: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, so the last one wins. A key that
      // never appears leaves its local null.
      when (reader.selectName(options)) {
        0 -> products = productsAdapter.fromJson(reader)
        1 -> isShowMore = isShowMoreAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well as the name leaves the reader at the next key, ready for
          // the next hasNext and selectName.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZalnoTraProductListResponse(
        products = products,
        isShowMore = isShowMore
    )
  }

  /**
   * A null response is rejected with an exception instead of being written. Null fields inside a
   * non-null response are passed to their adapters unchanged.
   */
  public override fun toJson(writer: JsonWriter2, value_: ZalnoTraProductListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.name("is_show_more")
    isShowMoreAdapter.toJson(writer, value_.isShowMore)
    writer.endObject()
  }
}
