/*
 * Converts FrequentlyPurchasedProductResponse to and from JSON with Moshi. fromJson passes
 * products and pagination to the constructor, then assigns the four inherited status strings to
 * the built object, using a bit mask to record which of those keys appeared. toJson writes all six
 * keys in one fixed order.
 */
package kr.zalnobex.me.idus.api.model.order.frequently

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

import un.l_2
import com.squareup.moshi.Types

class FrequentlyPurchasedProductResponseJsonAdapter(
    moshi: Moshi
  ) : JsonAdapter<FrequentlyPurchasedProductResponse>() {
  /**
   * Each key's position here is the number selectName returns below, so reordering this list means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "pagination", "status",
      "type", "message", "code")

  private val productsAdapter: JsonAdapter<List<ProductsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java),
      emptySet(), "products")

  private val paginationAdapter: JsonAdapter<PaginationCursor?> =
      moshi.adapter(PaginationCursor::class.java, emptySet(), "pagingCursor")

  /**
   * One String adapter serves all four status keys, not only status.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "strStatus")

  override fun fromJson(reader: JsonReader): FrequentlyPurchasedProductResponse {
    var products: List<ProductsResponse>? = null
    var pagination: PaginationCursor? = null
    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // Starts with every bit set. Bits 2 to 5 are cleared when status, type, message or code is
    // read, even when its value is null. Products and pagination need no bit because they go
    // through the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> products = productsAdapter.fromJson(reader)
        1 -> pagination = paginationAdapter.fromJson(reader)
        2 -> {
          strStatus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          errorType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          strCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = FrequentlyPurchasedProductResponse(
        products = products,
        pagingCursor = pagination
    )
    // An inherited property is assigned only if its key was seen, so a missing key keeps the value
    // set at construction. Example: a body with only "message" ends with mask0 = 0xffffffef, so
    // the 0x10 test gives zero and message is assigned, while status, type and code stay
    // untouched.
    return result.apply {
      if (mask0 and 0x00000004 == 0) {
        this.strStatus = strStatus
      }
      if (mask0 and 0x00000008 == 0) {
        this.errorType = errorType
      }
      if (mask0 and 0x00000010 == 0) {
        this.message = message
      }
      if (mask0 and 0x00000020 == 0) {
        this.strCode = strCode
      }
    }
  }

  /**
   * A null value throws. Otherwise all six keys are written and null fields go to their adapters.
   */
  override fun toJson(writer: l_2, value_: FrequentlyPurchasedProductResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.name("pagination")
    paginationAdapter.toJson(writer, value_.pagingCursor)
    writer.name("status")
    stringAdapter.toJson(writer, value_.strStatus)
    writer.name("type")
    stringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("code")
    stringAdapter.toJson(writer, value_.strCode)
    writer.endObject()
  }

  /**
   * 56 is the exact length of the result: 21 for the prefix, 34 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("FrequentlyPurchasedProductResponse").append(')')
  }
}
