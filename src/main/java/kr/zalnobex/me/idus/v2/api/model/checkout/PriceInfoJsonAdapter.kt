/*
 * Converts PriceInfo to and from a JSON object of one string and eleven nullable doubles. One
 * options table of twelve keys drives fromJson, where each index picks the local it fills, and
 * toJson writes the same twelve keys in the same order. All doubles share one adapter, and any
 * value that is absent or JSON null leaves its property null. Adding a key means changing the data
 * class, the options list, the when branches, the constructor call and toJson together.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter

class PriceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PriceInfo>() {

    /**
     * Position is the contract: title_payment is 0, price_artist_total_product is 1, and so on up
     * to price_support at 11. Each index must match its branch in fromJson, so inserting a key
     * mid-list shifts every later index.
     */
    private val options = JsonReader.Options.of(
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
        "price_support"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * This single boxed Double adapter serves all eleven amount fields, even though the property
     * name passed with it is priceArtistTotalProduct.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "priceArtistTotalProduct")

    override fun toString(): String {
        // 31 = 21 characters of prefix, 9 for PriceInfo and 1 for the closing parenthesis.
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("PriceInfo")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PriceInfo {
        reader.beginObject()
        // Every local starts null, so any key missing from the JSON yields a null property rather
        // than an error.
        var title: String? = null
        var priceArtistTotalProduct: Double? = null
        var priceArtistTotalCoupon: Double? = null
        var priceArtistTotalDeliveryFee: Double? = null
        var priceArtistTotalDeliveryRemote: Double? = null
        var priceArtistTotalPayment: Double? = null
        var priceDiscountVip: Double? = null
        var priceIdusCoupon: Double? = null
        var priceIdusDiscount: Double? = null
        var priceDorveZo: Double? = null
        var priceFinalPayment: Double? = null
        var priceSupport: Double? = null

        // Keys may arrive in any order; a key seen twice overwrites the earlier value, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> priceArtistTotalProduct = nullableDoubleAdapter.fromJson(reader)
                2 -> priceArtistTotalCoupon = nullableDoubleAdapter.fromJson(reader)
                3 -> priceArtistTotalDeliveryFee = nullableDoubleAdapter.fromJson(reader)
                4 -> priceArtistTotalDeliveryRemote = nullableDoubleAdapter.fromJson(reader)
                5 -> priceArtistTotalPayment = nullableDoubleAdapter.fromJson(reader)
                6 -> priceDiscountVip = nullableDoubleAdapter.fromJson(reader)
                7 -> priceIdusCoupon = nullableDoubleAdapter.fromJson(reader)
                8 -> priceIdusDiscount = nullableDoubleAdapter.fromJson(reader)
                // Index 9, price_idus_gift_card_point, fills priceDorveZo.
                9 -> priceDorveZo = nullableDoubleAdapter.fromJson(reader)
                10 -> priceFinalPayment = nullableDoubleAdapter.fromJson(reader)
                11 -> priceSupport = nullableDoubleAdapter.fromJson(reader)

                -1 -> { // Unknown name, skip it.
                    // An unmatched key is still pending after selectName, so skipName then
                    // skipValue discard the pair, including nested objects or arrays, and decoding
                    // continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Named arguments keep the mapping correct even if the order of PriceInfo's constructor
        // parameters changes.
        return PriceInfo(
            title = title,
            priceArtistTotalProduct = priceArtistTotalProduct,
            priceArtistTotalCoupon = priceArtistTotalCoupon,
            priceArtistTotalDeliveryFee = priceArtistTotalDeliveryFee,
            priceArtistTotalDeliveryRemote = priceArtistTotalDeliveryRemote,
            priceArtistTotalPayment = priceArtistTotalPayment,
            priceDiscountVip = priceDiscountVip,
            priceIdusCoupon = priceIdusCoupon,
            priceIdusDiscount = priceIdusDiscount,
            priceDorveZo = priceDorveZo,
            priceFinalPayment = priceFinalPayment,
            priceSupport = priceSupport
        )
    }

    override fun toJson(writer: JsonWriter, value: PriceInfo?) {
        // This adapter cannot write a null PriceInfo; callers that need a JSON null must wrap it
        // with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write, so each name line and its
        // toJson line stay paired in this order.
        writer.beginObject()
        writer.name("title_payment")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("price_artist_total_product")
        nullableDoubleAdapter.toJson(writer, value.priceArtistTotalProduct)
        writer.name("price_artist_total_coupon")
        nullableDoubleAdapter.toJson(writer, value.priceArtistTotalCoupon)
        writer.name("price_artist_total_delivery_fee")
        nullableDoubleAdapter.toJson(writer, value.priceArtistTotalDeliveryFee)
        writer.name("price_artist_total_delivery_remote")
        nullableDoubleAdapter.toJson(writer, value.priceArtistTotalDeliveryRemote)
        writer.name("price_artist_total_payment")
        nullableDoubleAdapter.toJson(writer, value.priceArtistTotalPayment)
        writer.name("price_idus_vip_club")
        nullableDoubleAdapter.toJson(writer, value.priceDiscountVip)
        writer.name("price_idus_coupon")
        nullableDoubleAdapter.toJson(writer, value.priceIdusCoupon)
        writer.name("price_idus_discount")
        nullableDoubleAdapter.toJson(writer, value.priceIdusDiscount)
        writer.name("price_idus_gift_card_point")
        nullableDoubleAdapter.toJson(writer, value.priceDorveZo)
        writer.name("price_final_payment")
        nullableDoubleAdapter.toJson(writer, value.priceFinalPayment)
        writer.name("price_support")
        nullableDoubleAdapter.toJson(writer, value.priceSupport)
        writer.endObject()
    }
}
