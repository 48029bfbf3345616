/*
 * Converts VirtualAccountOrderDetailResponse to and from a JSON object with four keys, passing
 * each value to an adapter taken from the Moshi instance once, at construction. fromJson gathers
 * the values into nullable locals while reading keys in any order, then builds the response.
 * toJson writes all four keys in a fixed order. The nested account, order-info list and delivery
 * values are parsed entirely by their own adapters.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VirtualAccountOrderDetailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VirtualAccountOrderDetailResponse>() {
  /**
   * Indices 0 to 3 follow this order and drive the when in fromJson, so a new key must be appended
   * here and given a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_number",
      "account_info",
      "order_info",
      "delivery_info")

  private val orderNumberAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "orderNumber")

  private val accountInfoAdapter: JsonAdapter<VirtualAccountInfo> =
      moshi.adapter<VirtualAccountInfo>(VirtualAccountInfo::class.java, emptySet(), "accountInfo")

  /**
   * Types.newParameterizedType builds the List of VirtualAccountOrderInfo type, which a plain
   * class literal cannot express, so that Moshi can find an adapter for it.
   */
  private val orderInfoListAdapter: JsonAdapter<List<VirtualAccountOrderInfo>> =
      moshi.adapter<List<VirtualAccountOrderInfo>>(Types.newParameterizedType(List::class.java,
      VirtualAccountOrderInfo::class.java), emptySet(), "orderInfoList")

  private val deliveryInfoAdapter: JsonAdapter<VirtualAccountDeliveryInfo> =
      moshi.adapter<VirtualAccountDeliveryInfo>(VirtualAccountDeliveryInfo::class.java, emptySet(),
      "deliveryInfo")

  override fun fromJson(reader: JsonReader): VirtualAccountOrderDetailResponse {
    var orderNumber: String? = null
    var accountInfo: VirtualAccountInfo? = null
    var orderInfoList: List<VirtualAccountOrderInfo>? = null
    var deliveryInfo: VirtualAccountDeliveryInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderNumber = orderNumberAdapter.fromJson(reader)
        1 -> accountInfo = accountInfoAdapter.fromJson(reader)
        2 -> orderInfoList = orderInfoListAdapter.fromJson(reader)
        3 -> deliveryInfo = deliveryInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VirtualAccountOrderDetailResponse(
        orderNumber = orderNumber,
        accountInfo = accountInfo,
        orderInfoList = orderInfoList,
        deliveryInfo = deliveryInfo
    )
  }

  override fun toJson(writer: JsonWriter, value: VirtualAccountOrderDetailResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_number")
    orderNumberAdapter.toJson(writer, value.orderNumber)
    writer.name("account_info")
    accountInfoAdapter.toJson(writer, value.accountInfo)
    writer.name("order_info")
    orderInfoListAdapter.toJson(writer, value.orderInfoList)
    writer.name("delivery_info")
    deliveryInfoAdapter.toJson(writer, value.deliveryInfo)
    writer.endObject()
  }

  /**
   * 55 is 21 for the prefix, 33 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("VirtualAccountOrderDetailResponse").append(')')
    }
}
