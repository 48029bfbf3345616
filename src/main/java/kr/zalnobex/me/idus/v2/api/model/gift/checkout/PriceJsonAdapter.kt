/*
 * Converts Price to and from a JSON object with eight numeric keys, all handled by a single
 * nullable Double adapter. fromJson collects each value into a local named after its key, then
 * passes the eight locals to the Price constructor by position. toJson reads the properties back
 * under their keys in the same order. The adapter is typed over Price?, yet fromJson as written
 * always returns a constructed Price, and toJson still refuses null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonbind.JsonOutput

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price?>() {
    /**
     * A key's position in this list is its when branch index in fromJson, and it matches the
     * constructor's parameter order. Inserting a key means shifting both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "price_artist_total_product", "price_artist_total_delivery_fee",
        "price_artist_total_coupon", "price_idus_coupon", "price_idus_point", "price_idus_discount",
        "price_support", "price_final_payment"
    )

    /**
     * Double::class.javaObjectType gives the boxed Double adapter, matching the Double?
     * properties. Absent keys simply stay null.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "total")

    override fun fromJson(reader: JsonReader): Price? {
        reader.beginObject()
        var totalProduct: Double? = null
        var totalDeliveryFee: Double? = null
        var totalCoupon: Double? = null
        var idusCoupon: Double? = null
        var idusPoint: Double? = null
        var idusDiscount: Double? = null
        var support: Double? = null
        var finalPayment: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> totalProduct = doubleAdapter.fromJson(reader)
                1 -> totalDeliveryFee = doubleAdapter.fromJson(reader)
                2 -> totalCoupon = doubleAdapter.fromJson(reader)
                3 -> idusCoupon = doubleAdapter.fromJson(reader)
                4 -> idusPoint = doubleAdapter.fromJson(reader)
                5 -> idusDiscount = doubleAdapter.fromJson(reader)
                6 -> support = doubleAdapter.fromJson(reader)
                7 -> finalPayment = doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments are positional, not named. For example, price_artist_total_coupon is index
        // 2, lands in totalCoupon and becomes the third parameter, artistDiscountPrice.
        return Price(
            totalProduct, totalDeliveryFee, totalCoupon, idusCoupon, idusPoint,
            idusDiscount, support, finalPayment
        )
    }

    override fun toJson(writer: JsonOutput, value: Price?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price_artist_total_product")
        doubleAdapter.toJson(writer, value.total)
        writer.name("price_artist_total_delivery_fee")
        doubleAdapter.toJson(writer, value.shipping)
        writer.name("price_artist_total_coupon")
        doubleAdapter.toJson(writer, value.artistDiscountPrice)
        writer.name("price_idus_coupon")
        doubleAdapter.toJson(writer, value.priceIdusCoupon)
        writer.name("price_idus_point")
        doubleAdapter.toJson(writer, value.priceIdusPoint)
        writer.name("price_idus_discount")
        doubleAdapter.toJson(writer, value.idusDiscountPrice)
        writer.name("price_support")
        doubleAdapter.toJson(writer, value.support)
        writer.name("price_final_payment")
        doubleAdapter.toJson(writer, value.priceFinalPayment)
        writer.endObject()
    }

    /**
     * 27 = 21 + 5 for "Price" + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Price").append(')') }
}
