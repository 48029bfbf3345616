/*
 * Reads and writes SearchResultResponse objects as JSON with the keys type, query and product. One
 * string adapter serves both text fields, and a product adapter handles the nested object.
 * dataType is never read or written here; the constructor rebuilds it from strType.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

class SearchResultResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResultResponse>() {

  /**
   * selectName returns the index in this list, and the when branches in fromJson depend on that
   * index.
   */
  private val options = JsonReader.Options.of("type", "query", "product")

  private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "strType")

  private val productAdapter = moshi.adapter<ProductsResponse?>(ProductsResponse::class.java, emptySet(),
      "product")

  override fun fromJson(reader: JsonReader): SearchResultResponse {
    reader.beginObject()
    var strType: String? = null
    var query: String? = null
    var product: ProductsResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unmatched keys are skipped, name and value together, and a repeated known key keeps
          // its last value.
          reader.skipValue()
        }
        0 -> strType = stringAdapter.fromJson(reader)
        1 -> query = stringAdapter.fromJson(reader)
        2 -> product = productAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SearchResultResponse(strType, query, product)
  }

  override fun toJson(writer: JsonWriter, value: SearchResultResponse?) {
    // Throws on a null value; use nullSafe() when the value may be null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.strType)
    writer.name("query")
    stringAdapter.toJson(writer, value.query)
    writer.name("product")
    productAdapter.toJson(writer, value.product)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SearchResultResponse").append(')')
      }
}
