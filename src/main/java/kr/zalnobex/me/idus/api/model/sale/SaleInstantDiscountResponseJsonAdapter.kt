/*
 * Converts SaleInstantDiscountResponse to and from JSON with Moshi's streaming reader. The
 * constructor looks up one member adapter per field type, once. Both fromJson and toJson hand each
 * key's value to those adapters. Reading gathers the four constructor fields into locals and
 * builds the object. It then copies the status, type, message and code strings onto it, but only
 * for keys that were present. Writing always emits all eight keys in one fixed order.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

internal class SaleInstantDiscountResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SaleInstantDiscountResponse>() {
  /**
   * selectName returns the position in this list, so branch 0 is unit_header and branch 7 is code.
   * Reordering or inserting a name means renumbering every when branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unit_header", "is_show_more",
      "products", "dplus_nudging_button", "status", "type", "message", "code")

  private val unitHeaderAdapter: JsonAdapter<UnitHeader?> =
      moshi.adapter<UnitHeader>(UnitHeader::class.java, emptySet(), "unitHeader")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be read into the nullable
   * isShowMore.
   */
  private val isShowMoreAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isShowMore")

  private val productsAdapter: JsonAdapter<List<ProductsResponse>?> = moshi.adapter<List<ProductsResponse>>(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(), "products")

  private val dplusNudgingButtonAdapter: JsonAdapter<MembershipBanner?> =
      moshi.adapter<MembershipBanner>(MembershipBanner::class.java, emptySet(), "dplusNudgingButton")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "strStatus")

  public override fun fromJson(reader: JsonReader): SaleInstantDiscountResponse {
    var isShowMore: Boolean? = null
    var unitHeader: UnitHeader? = null
    var products: List<ProductsResponse>? = null
    var dplusNudgingButton: MembershipBanner? = null

    var strStatus: String? = null
    var errorType: String? = null
    var message: String? = null
    var strCode: String? = null
    // These flags tell an absent key apart from one sent as null. With "status": null the flag
    // becomes true and strStatus is overwritten with null. A missing status key leaves whatever
    // value the object already holds.
    var strStatusSet = false
    var errorTypeSet = false
    var messageSet = false
    var strCodeSet = false
    reader.beginObject()
    // Keys may arrive in any order. If a key repeats, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> unitHeader = unitHeaderAdapter.fromJson(reader)
        1 -> isShowMore = isShowMoreAdapter.fromJson(reader)
        2 -> products = productsAdapter.fromJson(reader)
        3 -> dplusNudgingButton = dplusNudgingButtonAdapter.fromJson(reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor fields take whatever was read, so any of them whose key was absent ends up
    // null.
    return SaleInstantDiscountResponse(
        unitHeader = unitHeader,
        isShowMore = isShowMore,
        products = products,
        dplusNudgingButton = dplusNudgingButton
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
   * Writes every key on each call, in the same order as options, and passes null properties
   * straight to the member adapters. A null value_ itself is rejected.
   */
  override fun toJson(writer: JsonWriter2, value_: SaleInstantDiscountResponse?) {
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
    writer.name("dplus_nudging_button")
    dplusNudgingButtonAdapter.toJson(writer, value_.dplusNudgingButton)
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
   * The capacity of 49 equals the text's length: 21 characters of prefix, 27 of class name, and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(SaleInstantDiscountResponse)") }
}
