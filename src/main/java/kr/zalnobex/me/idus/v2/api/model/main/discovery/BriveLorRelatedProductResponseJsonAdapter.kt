/*
 * Converts between JSON objects and BriveLorRelatedProductResponse in both directions. fromJson
 * walks the object's keys, matches each one against options, hands its value to that field's
 * adapter and builds the response only after the object closes. toJson writes the three keys in a
 * fixed order through the same adapters. The child adapters are fetched from the Moshi instance
 * once, at construction, and reused on every call.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter
import rf.Types

/**
 * Moshi에 의해서 자동 생성된 파일입니다.
 */
class BriveLorRelatedProductResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BriveLorRelatedProductResponse>() {
  /**
   * Key order here fixes the indexes 0, 1 and 2 that the when branches in fromJson test, so
   * reordering one without the other puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "request_product",
      "products")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")
  private val requestProductAdapter: JsonAdapter<RequestProduct?> =
      moshi.adapter<RequestProduct?>(RequestProduct::class.java, emptySet(), "requestProduct")
  private val relatedProductListAdapter: JsonAdapter<List<RelatedProduct>?> =
      moshi.adapter<List<RelatedProduct>?>(Types.newParameterizedType(List::class.java,
          RelatedProduct::class.java), emptySet(), "products")

  override fun fromJson(reader: JsonReader): BriveLorRelatedProductResponse? {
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
          // selectName leaves an unmatched name unconsumed, so the name and then its value must
          // both be skipped before the loop can read the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BriveLorRelatedProductResponse(title = title, requestProduct = requestProduct,
        products = products)
  }

  override fun toJson(writer: JsonWriter, value: BriveLorRelatedProductResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("request_product")
    requestProductAdapter.toJson(writer, value.requestProduct)
    writer.name("products")
    relatedProductListAdapter.toJson(writer, value.products)
    writer.endObject()
  }

  /**
   * 57 is the exact length of "GeneratedJsonAdapter(BriveLorRelatedProductResponse)".
   */
  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("BriveLorRelatedProductResponse").append(')') 
  }
}
