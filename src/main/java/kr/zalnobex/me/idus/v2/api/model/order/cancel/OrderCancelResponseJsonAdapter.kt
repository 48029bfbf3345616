/*
 * Reads and writes OrderCancelResponse. Six optional body keys map to constructor arguments, and
 * code, errorType, message and status map to mutable properties the response inherits. fromJson
 * collects the body values in locals and constructs the response after the object closes. It then
 * copies each error field only if its key was present, tracked by a matching flag. toJson writes
 * all ten keys in the order of the options list. Nested OrderCancelInfoItem and
 * OrderRefundAccountInfo values are handed to adapters fetched from the same Moshi instance.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.order.OrderRefundAccountInfo

class OrderCancelResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCancelResponse>() {
  /**
   * selectName returns the index in this list, for example "refund_account_info" gives 4 and
   * "status" gives 9, and each when branch below is numbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("canceled_order_info",
      "requested_order_info", "failed_order_info", "policy_text_list", "refund_account_info",
      "popup", "code", "errorType", "message", "status")

  /**
   * One adapter serves canceled_order_info, requested_order_info and failed_order_info, because
   * all three share the same type.
   */
  private val nullableOrderCancelInfoItemAdapter: JsonAdapter<OrderCancelInfoItem?> =
      moshi.adapter<OrderCancelInfoItem?>(OrderCancelInfoItem::class.java, emptySet(),
      "canceledOrderInfo")

  /**
   * Built for a list of String and read as MutableList<String?>, so both the list itself and its
   * individual entries may be null.
   */
  private val mutableListOfNullableStringAdapter: JsonAdapter<MutableList<String?>?> =
      moshi.adapter<MutableList<String?>?>(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "policyTexts")

  private val nullableOrderRefundAccountInfoAdapter: JsonAdapter<OrderRefundAccountInfo?> =
      moshi.adapter<OrderRefundAccountInfo?>(OrderRefundAccountInfo::class.java, emptySet(),
      "refundAccount")

  /**
   * Also used for the errorType and message keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "popupText")

  /**
   * The boxed Integer type lets code and status read a JSON null as null rather than failing as a
   * primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): OrderCancelResponse {
    var canceledOrderInfo: OrderCancelInfoItem? = null
    var requestedOrderInfo: OrderCancelInfoItem? = null
    var failedOrderInfo: OrderCancelInfoItem? = null
    var policyTexts: MutableList<String?>? = null
    var refundAccount: OrderRefundAccountInfo? = null
    var popupText: String? = null
    var code: Int? = null
    // Each flag records whether its key was present at all, even with a null value, so that absent
    // keys do not overwrite the inherited field.
    var codeSet: Boolean = false
    var errorType: String? = null
    var errorTypeSet: Boolean = false
    var message: String? = null
    var messageSet: Boolean = false
    var status: Int? = null
    var statusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // None of the body keys are checked for null, and a repeated key keeps the last value
        // read.
        0 -> canceledOrderInfo = nullableOrderCancelInfoItemAdapter.fromJson(reader)
        1 -> requestedOrderInfo = nullableOrderCancelInfoItemAdapter.fromJson(reader)
        2 -> failedOrderInfo = nullableOrderCancelInfoItemAdapter.fromJson(reader)
        3 -> policyTexts = mutableListOfNullableStringAdapter.fromJson(reader)
        4 -> refundAccount = nullableOrderRefundAccountInfoAdapter.fromJson(reader)
        5 -> popupText = nullableStringAdapter.fromJson(reader)
        6 -> {
          code = nullableIntAdapter.fromJson(reader)
          codeSet = true
        }
        7 -> {
          errorType = nullableStringAdapter.fromJson(reader)
          errorTypeSet = true
        }
        8 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        9 -> {
          status = nullableIntAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor receives only body values; the error fields are applied after it returns.
    val result = OrderCancelResponse(
        canceledOrderInfo = canceledOrderInfo,
        requestedOrderInfo = requestedOrderInfo,
        failedOrderInfo = failedOrderInfo,
        policyTexts = policyTexts,
        refundAccount = refundAccount,
        popupText = popupText
    )
    // For example, {"code":null} assigns null here, while an object without a code key leaves code
    // as the response already had it.
    if (codeSet) {
      result.code = code
    }
    if (errorTypeSet) {
      result.errorType = errorType
    }
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  /**
   * Every key is written, including those whose value is null; whether such a pair appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OrderCancelResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canceled_order_info")
    nullableOrderCancelInfoItemAdapter.toJson(writer, value_.canceledOrderInfo)
    writer.name("requested_order_info")
    nullableOrderCancelInfoItemAdapter.toJson(writer, value_.requestedOrderInfo)
    writer.name("failed_order_info")
    nullableOrderCancelInfoItemAdapter.toJson(writer, value_.failedOrderInfo)
    writer.name("policy_text_list")
    mutableListOfNullableStringAdapter.toJson(writer, value_.policyTexts)
    writer.name("refund_account_info")
    nullableOrderRefundAccountInfoAdapter.toJson(writer, value_.refundAccount)
    writer.name("popup")
    nullableStringAdapter.toJson(writer, value_.popupText)
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.name("errorType")
    nullableStringAdapter.toJson(writer, value_.errorType)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 41 is the 21-character prefix plus the 19-character class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("OrderCancelResponse").append(')')
  }
}
