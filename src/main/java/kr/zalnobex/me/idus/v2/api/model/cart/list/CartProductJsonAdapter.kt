/*
 * Converts CartProduct to and from a JSON object of twelve keys, sharing one adapter per value
 * type: string, boxed boolean, boxed Int, boxed Long and List<Badge>. fromJson takes keys in any
 * order, skips unknown ones and leaves absent ones null, so an empty object {} gives a CartProduct
 * with all twelve properties null.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.product.Badge

internal class CartProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartProduct>() {

  /**
   * Positions in this list are the numbers matched in fromJson: 0 is uuid, 5 count, 6 sale_price
   * and 11 disable_label.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "category", "name",
      "is_private_payment", "image", "count", "sale_price", "is_sale", "is_auth", "badges", "is_enabled",
      "disable_label")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "productUuid")

  /**
   * Boolean::class.javaObjectType selects the boxed type so a JSON null reads as null; this one
   * adapter serves all five flag keys although its error name is isPrivatePayment.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPrivatePayment")

  /**
   * count goes through an Int adapter, so a value outside Int range such as 3000000000 makes
   * parsing fail instead of wrapping, while sale_price below is read as a Long.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "salePrice")

  private val listOfBadgeAdapter: JsonAdapter<List<Badge>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges")

  @ExperimentalStdlibApi
  override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CartProduct").append(')') }

  override fun fromJson(reader: JsonReader): CartProduct {
    var productUuid: String? = null
    var categoryUuid: String? = null
    var productName: String? = null
    var isPrivatePayment: Boolean? = null
    var imageUrl: String? = null
    var count: Int? = null
    var salePrice: Long? = null
    var isSale: Boolean? = null
    var isAuth: Boolean? = null
    var badges: List<Badge>? = null
    var isEnabled: Boolean? = null
    var disabledLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            productUuid = stringAdapter.fromJson(reader)
        1 ->
            categoryUuid = stringAdapter.fromJson(reader)
        2 ->
            productName = stringAdapter.fromJson(reader)
        3 ->
            isPrivatePayment = booleanAdapter.fromJson(reader)
        4 ->
            imageUrl = stringAdapter.fromJson(reader)
        5 ->
            count = integerAdapter.fromJson(reader)
        6 ->
            salePrice = longAdapter.fromJson(reader)
        7 ->
            isSale = booleanAdapter.fromJson(reader)
        8 ->
            isAuth = booleanAdapter.fromJson(reader)
        9 ->
            badges = listOfBadgeAdapter.fromJson(reader)
        10 ->
            isEnabled = booleanAdapter.fromJson(reader)
        11 ->
            disabledLabel = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent badges, is_enabled and disable_label arrive here as null, the same value their
    // defaults would give.
    return CartProduct(
        productUuid = productUuid,
        categoryUuid = categoryUuid,
        productName = productName,
        isPrivatePayment = isPrivatePayment,
        imageUrl = imageUrl,
        count = count,
        salePrice = salePrice,
        isSale = isSale,
        isAuth = isAuth,
        badges = badges,
        isEnabled = isEnabled,
        disabledLabel = disabledLabel
    )
  }

  override fun toJson(writer: JsonWriter, value_: CartProduct?) {
    // Refuses null rather than writing JSON null; a nullable CartProduct needs this adapter
    // wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve keys are always written in this order, with nulls written as values rather than
    // left out.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.productUuid)
    writer.name("category")
    stringAdapter.toJson(writer, value_.categoryUuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.productName)
    writer.name("is_private_payment")
    booleanAdapter.toJson(writer, value_.isPrivatePayment)
    writer.name("image")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("count")
    integerAdapter.toJson(writer, value_.count)
    writer.name("sale_price")
    longAdapter.toJson(writer, value_.salePrice)
    writer.name("is_sale")
    booleanAdapter.toJson(writer, value_.isSale)
    writer.name("is_auth")
    booleanAdapter.toJson(writer, value_.isAuth)
    writer.name("badges")
    listOfBadgeAdapter.toJson(writer, value_.badges)
    writer.name("is_enabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("disable_label")
    stringAdapter.toJson(writer, value_.disabledLabel)
    writer.endObject()
  }
}
