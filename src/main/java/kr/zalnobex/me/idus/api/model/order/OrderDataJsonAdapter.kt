/*
 * Converts OrderData to and from a JSON object by hand with Moshi's streaming reader and writer.
 * Each value is delegated to an adapter that the constructor fetches once from the shared Moshi
 * instance, and one adapter serves every field of the same type. When reading, each key is matched
 * against a fixed name table whose indexes drive a when branch. Unknown keys are skipped, and any
 * field whose key never appears stays null. When writing, all 21 keys go out in table order, and
 * deliveryStatusEnum is not written because OrderData rebuilds it from delivery_status.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

/**
 * Moshi looks this class up by name and builds it with its Moshi instance, so the constructor must
 * keep this single parameter.
 */
class OrderDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderData>() {
  /**
   * The position of each name is the index that selectName returns, so indexes 0 to 20 in fromJson
   * depend on this order, and inserting a name shifts every later branch.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "uuid",
      "status_label", "artist_id", "artist_uuid", "artist_name", "product_id", "product_uuid",
      "product_image_url", "product_name", "product_price", "payment_price", "payment_price_label",
      "quantity", "quantity_label", "desired_ship_date_label", "delivery_status",
      "delivery_completed_date_label", "gift", "trial_campaign_id", "buttons")

  /**
   * The boxed Long type makes the adapter accept JSON null; it is reused for artist_id, product_id
   * and trial_campaign_id as well.
   */
  val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orderUuid")

  val statusLabelAdapter: JsonAdapter<List<DecoratedString>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
          emptySet(), "statusLabel")

  /**
   * Reused for payment_price and quantity too, because all three are Int? fields.
   */
  val productPriceAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "productPrice")

  val giftAdapter: JsonAdapter<GiftOrder?> = moshi.adapter(GiftOrder::class.java, emptySet(), "gift")

  val buttonsAdapter: JsonAdapter<List<List<OrderButton>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
          OrderButton::class.java)), emptySet(), "buttons")

  /**
   * The capacity 31 is exactly the length of the appended text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(OrderData)") }
  /**
   * beginObject fails if the next token is not an object, so a JSON array or primitive at this
   * position raises an error instead of returning an empty OrderData.
   */
  override fun fromJson(reader: JsonReader): OrderData {
    var id: Long? = null
    var orderUuid: String? = null
    var statusLabel: List<DecoratedString>? = null
    var artistId: Long? = null
    var artistUuid: String? = null
    var artistName: String? = null
    var productId: Long? = null
    var productUuid: String? = null
    var productImageUrl: String? = null
    var productName: String? = null
    var productPrice: Int? = null
    var paymentPrice: Int? = null
    var paymentPriceLabel: String? = null
    var quantity: Int? = null
    var quantityLabel: String? = null
    var desiredShipDateLabel: String? = null
    var strDeliveryStatus: String? = null
    var deliveryCompletedDateLabel: String? = null
    var gift: GiftOrder? = null
    var lanteVikId: Long? = null
    var buttons: List<List<OrderButton>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key occurs twice, its later value overwrites the earlier one, because each branch
      // simply reassigns its local variable.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> orderUuid = stringAdapter.fromJson(reader)
        2 -> statusLabel = statusLabelAdapter.fromJson(reader)
        3 -> artistId = idAdapter.fromJson(reader)
        4 -> artistUuid = stringAdapter.fromJson(reader)
        5 -> artistName = stringAdapter.fromJson(reader)
        6 -> productId = idAdapter.fromJson(reader)
        7 -> productUuid = stringAdapter.fromJson(reader)
        8 -> productImageUrl = stringAdapter.fromJson(reader)
        9 -> productName = stringAdapter.fromJson(reader)
        10 -> productPrice = productPriceAdapter.fromJson(reader)
        11 -> paymentPrice = productPriceAdapter.fromJson(reader)
        12 -> paymentPriceLabel = stringAdapter.fromJson(reader)
        // quantity is read as an Int, so a fractional number or one beyond Int range makes the Int
        // adapter fail.
        13 -> quantity = productPriceAdapter.fromJson(reader)
        14 -> quantityLabel = stringAdapter.fromJson(reader)
        15 -> desiredShipDateLabel = stringAdapter.fromJson(reader)
        16 -> strDeliveryStatus = stringAdapter.fromJson(reader)
        17 -> deliveryCompletedDateLabel = stringAdapter.fromJson(reader)
        18 -> gift = giftAdapter.fromJson(reader)
        19 -> lanteVikId = idAdapter.fromJson(reader)
        20 -> buttons = buttonsAdapter.fromJson(reader)
        -1 -> {
          // Both the name and its value must be consumed, or the next hasNext and selectName calls
          // would start in the middle of the unknown entry.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject fails if unread entries remain, but the loop above drains every entry first.
    reader.endObject()
    // The arguments are passed by position, so they must stay in the order of OrderData's
    // constructor parameters; deliveryStatusEnum is derived inside that constructor.
    return OrderData(
        id,
        orderUuid,
        statusLabel,
        artistId,
        artistUuid,
        artistName,
        productId,
        productUuid,
        productImageUrl,
        productName,
        productPrice,
        paymentPrice,
        paymentPriceLabel,
        quantity,
        quantityLabel,
        desiredShipDateLabel,
        strDeliveryStatus,
        deliveryCompletedDateLabel,
        gift,
        lanteVikId,
        buttons
    )
  }

  /**
   * Every field is written even when null; Moshi's built-in adapters write null as JSON null, and
   * the writer drops such a name along with its value unless serializeNulls is on.
   */
  override fun toJson(writer: JsonWriter, value: OrderData?) {
    if (value == null) {
      // A null top-level value is rejected here; a caller that needs to write null must use the
      // nullSafe wrapper this message names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.orderUuid)
    writer.name("status_label")
    statusLabelAdapter.toJson(writer, value.statusLabel)
    writer.name("artist_id")
    idAdapter.toJson(writer, value.artistId)
    writer.name("artist_uuid")
    stringAdapter.toJson(writer, value.artistUuid)
    writer.name("artist_name")
    stringAdapter.toJson(writer, value.artistName)
    writer.name("product_id")
    idAdapter.toJson(writer, value.productId)
    writer.name("product_uuid")
    stringAdapter.toJson(writer, value.productUuid)
    writer.name("product_image_url")
    stringAdapter.toJson(writer, value.productImageUrl)
    writer.name("product_name")
    stringAdapter.toJson(writer, value.productName)
    writer.name("product_price")
    productPriceAdapter.toJson(writer, value.productPrice)
    writer.name("payment_price")
    productPriceAdapter.toJson(writer, value.paymentPrice)
    writer.name("payment_price_label")
    stringAdapter.toJson(writer, value.paymentPriceLabel)
    writer.name("quantity")
    productPriceAdapter.toJson(writer, value.quantity)
    writer.name("quantity_label")
    stringAdapter.toJson(writer, value.quantityLabel)
    writer.name("desired_ship_date_label")
    stringAdapter.toJson(writer, value.desiredShipDateLabel)
    writer.name("delivery_status")
    stringAdapter.toJson(writer, value.strDeliveryStatus)
    writer.name("delivery_completed_date_label")
    stringAdapter.toJson(writer, value.deliveryCompletedDateLabel)
    writer.name("gift")
    giftAdapter.toJson(writer, value.gift)
    writer.name("trial_campaign_id")
    // lanteVikId is written back under trial_campaign_id, the same key fromJson reads it from at
    // index 19.
    idAdapter.toJson(writer, value.lanteVikId)
    writer.name("buttons")
    buttonsAdapter.toJson(writer, value.buttons)
    writer.endObject()
  }
}
