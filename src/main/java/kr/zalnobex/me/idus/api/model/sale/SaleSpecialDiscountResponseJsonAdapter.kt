/*
 * Serializes SaleSpecialDiscountResponse through Moshi's streaming API, using member adapters
 * built once per adapter instance. fromJson reads unit_header, is_show_more and products into the
 * constructor. It then sets the status, type, message and code strings afterwards, and only when
 * their keys were present. toJson writes all seven keys in options order.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal class SaleSpecialDiscountResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaleSpecialDiscountResponse>() {
  /**
   * There are seven names, so the indices run from 0 to 6. Status sits at 3 because this response
   * has no filter or nudging field.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("unit_header", "is_show_more", "products", "status", "type",
      "message", "code")

  private val unitHeaderAdapter: JsonAdapter<UnitHeader?> =
      moshi.adapter<UnitHeader>(UnitHeader::class.java, emptySet(), "unitHeader")

  /**
   * The boxed Boolean type lets is_show_more hold null as well as true or false.
   */
  private val isShowMoreAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isShowMore")

  private val productsAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter<List<ProductsResponse>>(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(), "products")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "strStatus")

  public override fun fromJson(reader: JsonReader): SaleSpecialDiscountResponse {
    var unitHeader: UnitHeader? = null
    var isShowMore: Boolean? = null
    var products: List<ProductsResponse>? = null

    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // Presence flags keep absent keys from overwriting the object's existing values, while an
    // explicit JSON null still does.
    var strStatusSet = false
    var errorTypeSet = false
    var messageSet = false
    var strCodeSet = false
    reader.beginObject()
    // Order of keys in the input is irrelevant, and a repeated key overwrites the earlier reading.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> unitHeader = unitHeaderAdapter.fromJson(reader)
        1 -> isShowMore = isShowMoreAdapter.fromJson(reader)
        2 -> products = productsAdapter.fromJson(reader)
        3 -> {
          val set = stringAdapter.fromJson(reader)
          strStatus = set
          strStatusSet = true
        }
        4 -> {
          val set = stringAdapter.fromJson(reader)
          errorType = set
          errorTypeSet = true
        }
        5 -> {
          val set = stringAdapter.fromJson(reader)
          message = set
          messageSet = true
        }
        6 -> {
          val set = stringAdapter.fromJson(reader)
          strCode = set
          strCodeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Without skipping the value, the next selectName would land on a value token rather
          // than a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing unit_header, is_show_more or products become null in the constructor.
    return SaleSpecialDiscountResponse(
        unitHeader = unitHeader,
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
   * The key order here mirrors options. Every key is emitted even when its value is null.
   */
  override fun toJson(writer: JsonWriter2, value_: SaleSpecialDiscountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit_header")
    unitHeaderAdapter.toJson(writer, value_.unitHeader)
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
   * 49 = 21 (prefix) + 27 (class name) + 1 (closing parenthesis).
   */
  public override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(SaleSpecialDiscountResponse)") }
}
