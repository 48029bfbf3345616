/*
 * Maps VirtualAccountOrderInfo to and from a JSON object with six keys. fromJson reads keys in any
 * order into nullable locals, skips unknown ones, then calls the constructor. toJson writes all
 * six keys in the order they are declared. The o_ordermessage text goes into _orderMessage
 * unchanged, so the "none" filtering happens only in the model's orderMessageOrNull, and writing
 * the object back out emits the raw value.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderDetailOption
import kr.zalnobex.me.idus.v2.api.model.product.Images

class VirtualAccountOrderInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<VirtualAccountOrderInfo>() {
  /**
   * Index order is p_productname 0, o_orderoptionlist 1, o_ordermessage 2, o_productuuid 3,
   * product_image 4 and is_private_payment 5; the when branches in fromJson rely on exactly this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("p_productname",
      "o_orderoptionlist",
      "o_ordermessage",
      "o_productuuid",
      "product_image",
      "is_private_payment")

  /**
   * One String adapter serves the product name, the order message and the product UUID, both when
   * reading and when writing.
   */
  private val productNameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "productName")

  private val orderOptionListAdapter: JsonAdapter<List<OrderDetailOption>> =
      moshi.adapter<List<OrderDetailOption>>(Types.newParameterizedType(List::class.java,
      OrderDetailOption::class.java), emptySet(), "orderOptionList")

  private val productImageAdapter: JsonAdapter<Images> = moshi.adapter<Images>(Images::class.java,
      emptySet(), "productImage")

  /**
   * javaObjectType asks for the adapter of the boxed java.lang.Boolean type rather than primitive
   * boolean, in line with the nullable property.
   */
  private val isPrivatePaymentAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isPrivatePayment")

  override fun fromJson(reader: JsonReader): VirtualAccountOrderInfo {
    var productName: String? = null
    var orderOptionList: List<OrderDetailOption>? = null
    var orderMessage: String? = null
    var productUuid: String? = null
    var productImage: Images? = null
    var isPrivatePayment: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"o_ordermessage":"none","x":1} sets orderMessage to "none", skips x and
      // leaves the other five locals null.
      when (reader.selectName(options)) {
        0 -> productName = productNameAdapter.fromJson(reader)
        1 -> orderOptionList = orderOptionListAdapter.fromJson(reader)
        2 -> orderMessage = productNameAdapter.fromJson(reader)
        3 -> productUuid = productNameAdapter.fromJson(reader)
        4 -> productImage = productImageAdapter.fromJson(reader)
        5 -> isPrivatePayment = isPrivatePaymentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VirtualAccountOrderInfo(
        productName = productName,
        orderOptionList = orderOptionList,
        _orderMessage = orderMessage,
        productUuid = productUuid,
        productImage = productImage,
        isPrivatePayment = isPrivatePayment
    )
  }

  override fun toJson(writer: JsonWriter, value: VirtualAccountOrderInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("p_productname")
    productNameAdapter.toJson(writer, value.productName)
    writer.name("o_orderoptionlist")
    orderOptionListAdapter.toJson(writer, value.orderOptionList)
    writer.name("o_ordermessage")
    productNameAdapter.toJson(writer, value._orderMessage)
    writer.name("o_productuuid")
    productNameAdapter.toJson(writer, value.productUuid)
    writer.name("product_image")
    productImageAdapter.toJson(writer, value.productImage)
    writer.name("is_private_payment")
    isPrivatePaymentAdapter.toJson(writer, value.isPrivatePayment)
    writer.endObject()
  }

  /**
   * 45 is 21 for the prefix, 23 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("VirtualAccountOrderInfo").append(')')
    }
}
