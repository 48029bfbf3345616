/*
 * Converts SimilarProductsResponse to and from JSON. It covers the class's own keys (title,
 * thumbnail_image_url, products, pagination) and four error keys (status, type, message, code),
 * which are stored on properties the class inherits from AbstractError. fromJson collects the own
 * fields into locals and passes them to the constructor. It then assigns each error field
 * afterward, but only if that field's key appeared, which a matching Set flag tracks. toJson
 * writes all eight keys in options order, and a single String adapter serves every text field.
 */
package kr.zalnobex.me.idus.api.model.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.JsonWriter2
import un.Types

class SimilarProductsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimilarProductsResponse>() {
  /**
   * Indices 0 to 3 are constructor fields and 4 to 7 are the inherited error fields; the when in
   * fromJson depends on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "thumbnail_image_url",
      "products",
      "pagination",
      "status",
      "type",
      "message",
      "code")

  /**
   * Built once and reused for title, thumbnail_image_url and all four error keys; the name passed
   * names only the first field it serves.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val productsAdapter: JsonAdapter<List<ProductsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
      emptySet(), "products")

  private val paginationCursorAdapter: JsonAdapter<PaginationCursor?> =
      moshi.adapter(PaginationCursor::class.java, emptySet(), "paginationCursor")

  override fun fromJson(reader: JsonReader): SimilarProductsResponse {
    var title: String? = null
    var imageUrl: String? = null
    var products: List<ProductsResponse>? = null
    var paginationCursor: PaginationCursor? = null
    // Each error field carries a Set flag because a key that is present with null must still
    // overwrite the inherited value, while an absent key must leave it alone. The value by itself
    // cannot tell these two cases apart.
    var strStatus: String? = null
    var strStatusSet = false
    var errorType: String? = null
    var errorTypeSet = false
    var message: String? = null
    var messageSet = false
    var strCode: String? = null
    var strCodeSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
        2 -> products = productsAdapter.fromJson(reader)
        3 -> paginationCursor = paginationCursorAdapter.fromJson(reader)
        4 -> {
          // Status, type, message and code arrive as strings and go into strStatus, errorType,
          // message and strCode.
          strStatus = stringAdapter.fromJson(reader)
          strStatusSet = true
        }
        5 -> {
          errorType = stringAdapter.fromJson(reader)
          errorTypeSet = true
        }
        6 -> {
          message = stringAdapter.fromJson(reader)
          messageSet = true
        }
        7 -> {
          strCode = stringAdapter.fromJson(reader)
          strCodeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Inherited error fields are only overwritten when their key was present.
    return SimilarProductsResponse(
        title = title,
        imageUrl = imageUrl,
        products = products,
        paginationCursor = paginationCursor
    ).apply {
      // Example: {"title":"t","code":null} sets title to t and then sets strCode to null after
      // construction, while strStatus, errorType and message keep the values the object held right
      // after construction.
      if(strStatusSet){
        this.strStatus = strStatus
      }
      if(errorTypeSet){
        this.errorType = errorType
      }
      if(messageSet){
        this.message = message
      }
      if(strCodeSet){
        this.strCode = strCode
      }
    }
  }

  override fun toJson(writer: JsonWriter2, value: SimilarProductsResponse?) {
    // Null is refused rather than written; wrap the adapter with nullSafe() to handle nullable
    // values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("thumbnail_image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("products")
    productsAdapter.toJson(writer, value.products)
    writer.name("pagination")
    paginationCursorAdapter.toJson(writer, value.paginationCursor)
    // The error keys are written even when they were never set, using whatever the inherited
    // properties hold. As a result, a round trip can add status, type, message and code keys that
    // were absent from the input.
    writer.name("status")
    stringAdapter.toJson(writer, value.strStatus)
    writer.name("type")
    stringAdapter.toJson(writer, value.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("code")
    stringAdapter.toJson(writer, value.strCode)
    writer.endObject()
  }

  /**
   * 45 is the exact length: 21 characters for GeneratedJsonAdapter(, 23 for
   * SimilarProductsResponse and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SimilarProductsResponse").append(')') }
}
