/*
 * Converts BriveLorRelatedProductResponse to and from JSON. The constructor gets one delegate
 * adapter per field type from the given Moshi. fromJson matches each key against a fixed option
 * table and hands its value to the matching delegate. toJson writes the three keys back through
 * the same delegates. Both directions use only these three keys, and the delegates do all
 * value-level parsing.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

public class BriveLorRelatedProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BriveLorRelatedProductResponse>() {
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String?>

  private val requestProductAdapter: JsonAdapter<RequestProduct?>

  private val relatedProductListAdapter: JsonAdapter<List<RelatedProduct>?>

  init {
    // The order here sets the indexes selectName returns: title is 0, request_product is 1 and
    // products is 2. The when branches in fromJson depend on this order.
    options = JsonReader.Options.of("title", "request_product", "products")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")
    requestProductAdapter = moshi.adapter(RequestProduct::class.java, emptySet(), "requestProduct")
    // The list type is built at runtime because a plain class literal cannot carry the
    // RelatedProduct element type.
    relatedProductListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        RelatedProduct::class.java), emptySet(), "products")
  }

  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("BriveLorRelatedProductResponse)") }

  public override fun fromJson(reader: JsonReader): BriveLorRelatedProductResponse {
    // A key absent from the JSON leaves its local null. A repeated key overwrites the earlier
    // value, so the last one wins.
    var title: String? = null
    var requestProduct: RequestProduct? = null
    var products: List<RelatedProduct>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> requestProduct = requestProductAdapter.fromJson(reader)
        2 -> products = relatedProductListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including nested arrays or objects, so the next
          // hasNext check starts at the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BriveLorRelatedProductResponse(
        title = title,
        requestProduct = requestProduct,
        products = products
    )
  }

  public override fun toJson(writer: JsonWriter2, value_: BriveLorRelatedProductResponse?) {
    // Only a null top-level value is rejected; null fields inside a non-null value still go to
    // their delegates.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("request_product")
    requestProductAdapter.toJson(writer, value_.requestProduct)
    writer.name("products")
    relatedProductListAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
