/*
 * Converts a cart product between a JSON object and CartProduct, mapping twelve snake_case keys to
 * nullable fields in both directions. The constructor takes one delegate adapter per value type
 * from the given Moshi, and fromJson and toJson share those delegates and the key table. fromJson
 * fills one local per key, ignores unknown keys and builds the object once the closing brace is
 * read. toJson writes all twelve keys in the table's order.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.Badge
import moshi.JsonWriter
import moshi.Types

@Suppress("unused")
class CartProductJsonAdapter(moshi: Moshi) : JsonAdapter<CartProduct>() {
  /**
   * A key's position in this table is the number selectName returns, so the when branches in
   * fromJson depend on this order. For example, "is_auth" is index 8 and lands in isAuth. Adding
   * or moving a key means renumbering those branches.
   */
  private val options = Options.of(
      "uuid", "category", "name", "is_private_payment",
      "image", "count", "sale_price", "is_sale",
      "is_auth", "badges", "is_enabled", "disable_label"
  )
  /**
   * One String adapter serves all five string keys (uuid, category, name, image, disable_label),
   * though its label names only productUuid.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "productUuid")
  /**
   * The boxed Boolean type lets the delegate work with nullable Boolean values; it is shared by
   * is_private_payment, is_sale, is_auth and is_enabled.
   */
  private val booleanAdapter = moshi.adapter<Boolean>(
      Boolean::class.javaObjectType, emptySet(),
      "isPrivatePayment"
  )
  private val integerAdapter =
      moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "count")
  private val longAdapter =
      moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "salePrice")
  /**
   * The parameterized List<Badge> type lets Moshi resolve the element adapter for Badge instead of
   * treating the value as a raw list.
   */
  private val badgeListAdapter =
      moshi.adapter<List<Badge>>(
          Types.newParameterizedType(List::class.java, Badge::class.java),
          emptySet(), "badges"
      )

  override fun fromJson(reader: JsonReader): CartProduct? {
    reader.beginObject()
    // Every field starts null, so a key absent from the input stays null in the result, and no key
    // is required.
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
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(this.options)) {
        0 -> productUuid = this.stringAdapter.fromJson(reader)
        1 -> categoryUuid = this.stringAdapter.fromJson(reader)
        2 -> productName = this.stringAdapter.fromJson(reader)
        3 -> isPrivatePayment = this.booleanAdapter.fromJson(reader)
        4 -> imageUrl = this.stringAdapter.fromJson(reader)
        5 -> count = this.integerAdapter.fromJson(reader)
        6 -> salePrice = this.longAdapter.fromJson(reader)
        7 -> isSale = this.booleanAdapter.fromJson(reader)
        8 -> isAuth = this.booleanAdapter.fromJson(reader)
        9 -> badges = this.badgeListAdapter.fromJson(reader)
        10 -> isEnabled = this.booleanAdapter.fromJson(reader)
        11 -> disabledLabel = this.stringAdapter.fromJson(reader)
        -1 -> {
          // selectName does not consume a name it fails to match, so both the name and its whole
          // value must be skipped to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader is left positioned after this object for the
    // caller.
    reader.endObject()
    // The arguments are positional, so their order has to match CartProduct's constructor
    // parameters.
    return CartProduct(
        productUuid, categoryUuid, productName,
        isPrivatePayment, imageUrl, count, salePrice,
        isSale, isAuth, badges, isEnabled,
        disabledLabel
    )
  }

  override fun toJson(writer: JsonWriter, cartProduct: CartProduct?) {
    if (cartProduct == null) {
      // A null CartProduct is rejected here; a caller that may pass null needs the nullSafe
      // wrapper named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written with the same order and spelling as the options table, so output read back
    // through fromJson fills the same fields.
    writer.name("uuid")
    this.stringAdapter.toJson(writer, cartProduct.productUuid)
    writer.name("category")
    this.stringAdapter.toJson(writer, cartProduct.categoryUuid)
    writer.name("name")
    this.stringAdapter.toJson(writer, cartProduct.productName)
    writer.name("is_private_payment")
    this.booleanAdapter.toJson(writer, cartProduct.isPrivatePayment)
    writer.name("image")
    this.stringAdapter.toJson(writer, cartProduct.imageUrl)
    writer.name("count")
    this.integerAdapter.toJson(writer, cartProduct.count)
    writer.name("sale_price")
    this.longAdapter.toJson(writer, cartProduct.salePrice)
    writer.name("is_sale")
    this.booleanAdapter.toJson(writer, cartProduct.isSale)
    writer.name("is_auth")
    this.booleanAdapter.toJson(writer, cartProduct.isAuth)
    writer.name("badges")
    this.badgeListAdapter.toJson(writer, cartProduct.badges)
    writer.name("is_enabled")
    this.booleanAdapter.toJson(writer, cartProduct.isEnabled)
    writer.name("disable_label")
    this.stringAdapter.toJson(writer, cartProduct.disabledLabel)
    writer.endObject()
  }

  /**
   * Returns the fixed label GeneratedJsonAdapter(CartProduct), using a builder sized to that
   * label's length.
   */
  override fun toString() = "GeneratedJsonAdapter(CartProduct)".length.let { capacity ->
    StringBuilder(capacity).append("GeneratedJsonAdapter(CartProduct)")
  }.toString()
}
