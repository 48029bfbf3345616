/*
 * Reads and writes MyInfoWeldaTroResponse, covering its two constructor properties and four
 * inherited error properties. fromJson passes unit_header and products to the constructor. It then
 * assigns status, type, message and code to strStatus, errorType, message and strCode on the built
 * object, because those are mutable base-class members and not constructor parameters. toJson
 * writes all six keys back out in the options order.
 */
package kr.zalnobex.me.idus.api.model.myinfo.weldatro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

@SuppressWarnings("UNCHECKED_CAST", "DEPRECATION")
class MyInfoWeldaTroResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyInfoWeldaTroResponse>() {
  /**
   * Indices 2 to 5 are the inherited error keys, and their positions must match the when branches
   * that set the matching Set flags.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unit_header", "products",
      "status", "type", "message", "code")

  private val nullableUnitHeaderAdapter: JsonAdapter<UnitHeader?> =
      moshi.adapter<UnitHeader?>(UnitHeader::class.java, emptySet(), "unitHeader")

  private val nullableListOfProductsResponseAdapter: JsonAdapter<List<ProductsResponse>?> =
      moshi.adapter<List<ProductsResponse>?>(Types.newParameterizedType(List::class.java,
      ProductsResponse::class.java), emptySet(), "products")

  /**
   * One String adapter serves all four error keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "strStatus")

  override fun fromJson(reader: JsonReader): MyInfoWeldaTroResponse {
    reader.beginObject()
    var unitHeader: UnitHeader? = null
    var products: List<ProductsResponse>? = null
    var strStatus: String? = null
    // Each Set flag records that its key appeared, even with a JSON null value. An absent key
    // therefore leaves the base class's own value untouched instead of overwriting it with null.
    var strStatusSet: Boolean = false
    var errorType: String? = null
    var errorTypeSet: Boolean = false
    var message: String? = null
    var messageSet: Boolean = false
    var strCode: String? = null
    var strCodeSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          unitHeader = nullableUnitHeaderAdapter.fromJson(reader)
        }
        1 -> {
          products = nullableListOfProductsResponseAdapter.fromJson(reader)
        }
        2 -> {
          strStatus = nullableStringAdapter.fromJson(reader)
          strStatusSet = true
        }
        3 -> {
          errorType = nullableStringAdapter.fromJson(reader)
          errorTypeSet = true
        }
        4 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        5 -> {
          strCode = nullableStringAdapter.fromJson(reader)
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
    val result = MyInfoWeldaTroResponse(
        unitHeader = unitHeader,
        products = products
    )
    // For example, {"status":null} sets strStatusSet and assigns null to strStatus, while {} skips
    // this branch and strStatus keeps whatever AbstractError set.
    if (strStatusSet) {
      result.strStatus = strStatus
    }
    if (errorTypeSet) {
      result.errorType = errorType
    }
    if (messageSet) {
      result.message = message
    }
    if (strCodeSet) {
      result.strCode = strCode
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MyInfoWeldaTroResponse?) {
    // A null response object is refused here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit_header")
    nullableUnitHeaderAdapter.toJson(writer, value_.unitHeader)
    writer.name("products")
    nullableListOfProductsResponseAdapter.toJson(writer, value_.products)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.strStatus)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.strCode)
    writer.endObject()
  }

  /**
   * The builder capacity is only a starting size, and the string grows as needed.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MyInfoWeldaTroResponse").append(')') }
}
