/*
 * Reads and writes a PriceInfo as a flat JSON object holding one title string and eleven Double
 * amounts. fromJson collects each value into a local variable chosen by the key's index in
 * options, then builds PriceInfo once the object is closed; toJson writes the same twelve keys
 * back in the same order. Several JSON keys are worded differently from the property they fill,
 * for example price_idus_vip_club fills priceDiscountVip and price_idus_gift_card_point fills
 * priceDorveZo, so the read mapping and the write mapping have to be changed together.
 */
package kr.zalnobex.me.idus.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class PriceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PriceInfo>() {
  /**
   * The index of each name here is the case number used in fromJson, so inserting a key in the
   * middle shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title_payment",
      "price_artist_total_product",
      "price_artist_total_coupon",
      "price_artist_total_delivery_fee",
      "price_artist_total_delivery_remote",
      "price_artist_total_payment",
      "price_idus_vip_club",
      "price_idus_coupon",
      "price_idus_discount",
      "price_idus_gift_card_point",
      "price_final_payment",
      "price_support")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Double::class.javaObjectType requests the boxed java.lang.Double type rather than the
   * primitive double, which matches the nullable Double properties; this one adapter serves all
   * eleven amount keys.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "priceArtistTotalProduct")

  override fun fromJson(reader: JsonReader): PriceInfo {
    // Local names differ from the PriceInfo properties; the return block below maps each one, for
    // example priceIdusUsedUserCoin becomes priceIdusDorveZo.
    var titlePayment: String? = null
    // Each amount starts as null, so a key missing from the JSON leaves that amount null in the
    // result rather than 0.0.
    var priceArtistProduct: Double? = null
    var priceArtistCouponDiscount: Double? = null
    var priceArtistDeliveryFee: Double? = null
    var priceArtistDeliveryExtraFee: Double? = null
    var priceArtistFinalPayment: Double? = null
    var priceIdusVipDiscount: Double? = null
    var priceIdusCouponDiscount: Double? = null
    var priceIdusPriceDiscount: Double? = null
    var priceIdusUsedUserCoin: Double? = null
    var priceIdusFinalPayment: Double? = null
    var priceIdusSupport: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If the same key occurs twice, the later value wins, because each branch simply reassigns
      // its local.
      when (reader.selectName(options)) {
        0 -> titlePayment = stringAdapter.fromJson(reader)
        1 -> priceArtistProduct = doubleAdapter.fromJson(reader)
        2 -> priceArtistCouponDiscount = doubleAdapter.fromJson(reader)
        3 -> priceArtistDeliveryFee = doubleAdapter.fromJson(reader)
        4 -> priceArtistDeliveryExtraFee = doubleAdapter.fromJson(reader)
        5 -> priceArtistFinalPayment = doubleAdapter.fromJson(reader)
        6 -> priceIdusVipDiscount = doubleAdapter.fromJson(reader)
        7 -> priceIdusCouponDiscount = doubleAdapter.fromJson(reader)
        8 -> priceIdusPriceDiscount = doubleAdapter.fromJson(reader)
        9 -> priceIdusUsedUserCoin = doubleAdapter.fromJson(reader)
        10 -> priceIdusFinalPayment = doubleAdapter.fromJson(reader)
        11 -> priceIdusSupport = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread, and the next selectName would then land
          // on a value instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mapping follows the key order: index 9, price_idus_gift_card_point, is read into
    // priceIdusUsedUserCoin and ends up in priceDorveZo.
    return PriceInfo(
        title = titlePayment,
        priceArtistTotalProduct = priceArtistProduct,
        priceArtistTotalCoupon = priceArtistCouponDiscount,
        priceArtistTotalDeliveryFee = priceArtistDeliveryFee,
        priceArtistTotalDeliveryRemote = priceArtistDeliveryExtraFee,
        priceArtistTotalPayment = priceArtistFinalPayment,
        priceDiscountVip = priceIdusVipDiscount,
        priceIdusCoupon = priceIdusCouponDiscount,
        priceIdusDiscount = priceIdusPriceDiscount,
        priceDorveZo = priceIdusUsedUserCoin,
        priceFinalPayment = priceIdusFinalPayment,
        priceSupport = priceIdusSupport
    )
  }

  override fun toJson(writer: JsonWriter, value: PriceInfo?) {
    if (value == null) {
      // fromJson always returns a PriceInfo, but this method does not accept a null top-level
      // value itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title_payment")
    stringAdapter.toJson(writer, value.title)
    writer.name("price_artist_total_product")
    doubleAdapter.toJson(writer, value.priceArtistTotalProduct)
    writer.name("price_artist_total_coupon")
    doubleAdapter.toJson(writer, value.priceArtistTotalCoupon)
    writer.name("price_artist_total_delivery_fee")
    doubleAdapter.toJson(writer, value.priceArtistTotalDeliveryFee)
    writer.name("price_artist_total_delivery_remote")
    doubleAdapter.toJson(writer, value.priceArtistTotalDeliveryRemote)
    writer.name("price_artist_total_payment")
    doubleAdapter.toJson(writer, value.priceArtistTotalPayment)
    // priceDiscountVip is written under price_idus_vip_club, which is index 6 in options, so it
    // reads back into the same property.
    writer.name("price_idus_vip_club")
    doubleAdapter.toJson(writer, value.priceDiscountVip)
    writer.name("price_idus_coupon")
    doubleAdapter.toJson(writer, value.priceIdusCoupon)
    writer.name("price_idus_discount")
    doubleAdapter.toJson(writer, value.priceIdusDiscount)
    writer.name("price_idus_gift_card_point")
    doubleAdapter.toJson(writer, value.priceDorveZo)
    writer.name("price_final_payment")
    doubleAdapter.toJson(writer, value.priceFinalPayment)
    writer.name("price_support")
    doubleAdapter.toJson(writer, value.priceSupport)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the text: 21 characters for the prefix, 9 for PriceInfo and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("PriceInfo").append(')')
  }
}
