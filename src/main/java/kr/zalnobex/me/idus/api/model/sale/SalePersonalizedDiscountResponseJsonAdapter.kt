/*
 * Reads and writes SalePersonalizedDiscountResponse as a JSON object, delegating each key's value
 * to member adapters created once in the constructor. fromJson collects the four constructor
 * fields and builds the object. It then assigns the four inherited error strings only for keys the
 * input actually contained. toJson writes the same eight keys in a fixed order. The shape matches
 * the instant-discount adapter, except that filter takes position 1.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal class SalePersonalizedDiscountResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SalePersonalizedDiscountResponse>() {
  /**
   * Positions drive the when branches in fromJson. Here filter is 1, so status is 4 and code is 7.
   * Any change to this list must be mirrored there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("unit_header", "filter", "is_show_more", "products", "status", "type",
      "message", "code")

  private val unitHeaderAdapter: JsonAdapter<UnitHeader?> =
      moshi.adapter<UnitHeader>(UnitHeader::class.java, emptySet(), "unitHeader")

  /**
   * The list type is built with InterestFilter as its element type, so each array entry is read by
   * that class's adapter.
   */
  private val filterAdapter: JsonAdapter<List<InterestFilter>?> =
      moshi.adapter<List<InterestFilter>>(Types.newParameterizedType(List::class.java, InterestFilter::class.java), emptySet(), "filter")

  private val isShowMoreAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isShowMore")

  private val productsAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter<List<ProductsResponse>>(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(), "products")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "strStatus")

  public override fun fromJson(reader: JsonReader): SalePersonalizedDiscountResponse {
    var unitHeader: UnitHeader? = null
    var filter: List<InterestFilter>? = null
    var isShowMore: Boolean? = null
    var products: List<ProductsResponse>? = null

    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // A flag flips to true whenever its key is seen, even with a null value. For example, "code":
    // null sets strCode to null, while no code key skips the assignment entirely.
    var strStatusSet = false
    var errorTypeSet = false
    var messageSet = false
    var strCodeSet = false
    reader.beginObject()
    // Loops until the object's closing brace. Input order does not matter, and a duplicated key
    // keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> unitHeader = unitHeaderAdapter.fromJson(reader)
        1 -> filter = filterAdapter.fromJson(reader)
        2 -> isShowMore = isShowMoreAdapter.fromJson(reader)
        3 -> products = productsAdapter.fromJson(reader)
        4 -> {
          val set = stringAdapter.fromJson(reader)
          strStatus = set
          strStatusSet = true
        }
        5 -> {
          val set = stringAdapter.fromJson(reader)
          errorType = set
          errorTypeSet = true
        }
        6 -> {
          val set = stringAdapter.fromJson(reader)
          message = set
          messageSet = true
        }
        7 -> {
          val set = stringAdapter.fromJson(reader)
          strCode = set
          strCodeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value of the unknown key, nested objects or arrays included, so the
          // loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Constructor fields whose keys never appeared are passed as null, which each of them accepts.
    return SalePersonalizedDiscountResponse(
        unitHeader = unitHeader,
        filter = filter,
        isShowMore = isShowMore,
        products = products
    ).apply {
      if (strStatusSet) {
        this.strStatus = strStatus
      }
      if (errorTypeSet) {
        this.errorType = errorType
      }
      if (messageSet) {
        this.message = message
      }
      if (strCodeSet) {
        this.strCode = strCode
      }
    }
  }

  /**
   * Null properties are handed to the member adapters rather than left out, so all eight names are
   * written every time.
   */
  override fun toJson(writer: JsonWriter2, value_: SalePersonalizedDiscountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit_header")
    unitHeaderAdapter.toJson(writer, value_.unitHeader)
    writer.name("filter")
    filterAdapter.toJson(writer, value_.filter)
    writer.name("is_show_more")
    isShowMoreAdapter.toJson(writer, value_.isShowMore)
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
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
   * 54 = 21 characters of "GeneratedJsonAdapter(" + 32 of the class name + 1 for ")".
   */
  public override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(SalePersonalizedDiscountResponse)") }
}
