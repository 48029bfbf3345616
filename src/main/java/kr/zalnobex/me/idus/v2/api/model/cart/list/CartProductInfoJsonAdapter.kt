/*
 * Converts CartProductInfo to and from a JSON object of ten keys, passing each value to an adapter
 * Moshi supplies for its type: shared string and boolean adapters, list adapters for
 * vip_nudging_message and option_list, and object adapters for product and alternative_info.
 * fromJson fills one local per key as names arrive in any order, leaving absent keys null, and
 * builds the result once the object closes; toJson writes all ten keys in the order of the key
 * list.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

internal class CartProductInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartProductInfo>() {

  /**
   * selectName returns a position in this list, from 0 for uuid to 9 for alternative_info, and the
   * when branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "is_selected", "is_active",
      "is_vip_deal", "vip_nudging_message", "message", "is_removed", "product", "option_list",
      "alternative_info")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "productCartUuid")

  /**
   * javaObjectType requests the boxed Boolean, so JSON null is accepted; the trailing name is only
   * what Moshi reports on errors, so a bad is_removed value is still reported as isSelected.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSelected")

  private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
      emptySet(), "vipBannerMessage")

  private val productAdapter: JsonAdapter<CartProduct?> = moshi.adapter(CartProduct::class.java,
      emptySet(), "product")

  private val optionListAdapter: JsonAdapter<List<CartProductOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartProductOption::class.java),
      emptySet(), "options")

  private val pritaNixAdapter: JsonAdapter<CartPritaNix?> =
      moshi.adapter(CartPritaNix::class.java, emptySet(), "pritaNix")

  @ExperimentalStdlibApi
  override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CartProductInfo").append(')') }

  override fun fromJson(reader: JsonReader): CartProductInfo {
    var productCartUuid: String? = null
    var isSelected: Boolean? = null
    var isAvailable: Boolean? = null
    var isVipProduct: Boolean? = null
    var vipBannerMessage: List<DecoratedString>? = null
    var orderMessage: String? = null
    var isRemoved: Boolean? = null
    var product: CartProduct? = null
    var options: List<CartProductOption>? = null
    var pritaNix: CartPritaNix? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // this.options is needed here because the local var options declared above shadows the key
      // list.
      when (reader.selectName(this.options)) {
        0 ->
            productCartUuid = stringAdapter.fromJson(reader)
        1 ->
            isSelected = booleanAdapter.fromJson(reader)
        2 ->
            isAvailable = booleanAdapter.fromJson(reader)
        3 ->
            isVipProduct = booleanAdapter.fromJson(reader)
        4 ->
            vipBannerMessage = decoratedStringListAdapter.fromJson(reader)
        5 ->
            orderMessage = stringAdapter.fromJson(reader)
        6 ->
            isRemoved = booleanAdapter.fromJson(reader)
        7 ->
            product = productAdapter.fromJson(reader)
        8 ->
            options = optionListAdapter.fromJson(reader)
        9 ->
            pritaNix = pritaNixAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartProductInfo(
        productCartUuid = productCartUuid,
        isSelected = isSelected,
        isAvailable = isAvailable,
        isVipProduct = isVipProduct,
        vipBannerMessage = vipBannerMessage,
        orderMessage = orderMessage,
        isRemoved = isRemoved,
        product = product,
        options = options,
        pritaNix = pritaNix
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartProductInfo?) {
    if (value_ == null) {
      // Writing null is refused here; a nullable value needs this adapter wrapped with nullSafe(),
      // as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.productCartUuid)
    writer.name("is_selected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.name("is_active")
    booleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("is_vip_deal")
    booleanAdapter.toJson(writer, value_.isVipProduct)
    writer.name("vip_nudging_message")
    decoratedStringListAdapter.toJson(writer, value_.vipBannerMessage)
    writer.name("message")
    stringAdapter.toJson(writer, value_.orderMessage)
    writer.name("is_removed")
    booleanAdapter.toJson(writer, value_.isRemoved)
    writer.name("product")
    productAdapter.toJson(writer, value_.product)
    writer.name("option_list")
    optionListAdapter.toJson(writer, value_.options)
    writer.name("alternative_info")
    pritaNixAdapter.toJson(writer, value_.pritaNix)
    writer.endObject()
  }
}
