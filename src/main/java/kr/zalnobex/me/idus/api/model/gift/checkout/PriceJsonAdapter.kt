/*
 * Reads and writes Price as a flat JSON object with one string field and eight number fields.
 * fromJson loops over the object's names and maps each one to an index in options. That index
 * routes the value either to the string adapter or to the shared nullable Double adapter. Every
 * field starts null and stays null if its key is absent or holds JSON null, and unknown keys are
 * skipped. toJson emits all nine keys in the same order as options, so the output carries every
 * key even when the values are null.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    /**
     * Indices 0 to 8 in this list are the branch numbers in fromJson's when, so adding or moving a
     * key means updating both together.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title_payment", "price_artist_total_product", "price_artist_total_delivery_fee", "price_artist_total_coupon", "price_idus_coupon", "price_idus_point", "price_idus_discount", "price_support", "price_final_payment")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The boxed Double type is requested so that a JSON null reads as a Kotlin null instead of
     * failing; the last argument only names the field in error messages.
     */
    val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "total")

    override fun fromJson(reader: JsonReader): Price {
        var title: String? = null
        var total: Double? = null
        var shipping: Double? = null
        var artistDiscountPrice: Double? = null
        var priceIdusCoupon: Double? = null
        var priceIdusPoint: Double? = null
        var idusDiscountPrice: Double? = null
        var support: Double? = null
        var priceFinalPayment: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> total = nullableDoubleAdapter.fromJson(reader)
                2 -> shipping = nullableDoubleAdapter.fromJson(reader)
                3 -> artistDiscountPrice = nullableDoubleAdapter.fromJson(reader)
                4 -> priceIdusCoupon = nullableDoubleAdapter.fromJson(reader)
                5 -> priceIdusPoint = nullableDoubleAdapter.fromJson(reader)
                6 -> idusDiscountPrice = nullableDoubleAdapter.fromJson(reader)
                7 -> support = nullableDoubleAdapter.fromJson(reader)
                8 -> priceFinalPayment = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Amounts are read as Double, so a JSON value such as 12000 becomes 12000.0 in Price.
        return Price(title, total, shipping, artistDiscountPrice, priceIdusCoupon, priceIdusPoint, idusDiscountPrice, support, priceFinalPayment)
    }

    override fun toJson(writer: JsonWriter, value: Price?) {
        // Callers that may pass null must wrap this adapter with nullSafe(); reaching here with
        // null throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title_payment")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("price_artist_total_product")
        nullableDoubleAdapter.toJson(writer, value.total)
        writer.name("price_artist_total_delivery_fee")
        nullableDoubleAdapter.toJson(writer, value.shipping)
        writer.name("price_artist_total_coupon")
        nullableDoubleAdapter.toJson(writer, value.artistDiscountPrice)
        writer.name("price_idus_coupon")
        nullableDoubleAdapter.toJson(writer, value.priceIdusCoupon)
        writer.name("price_idus_point")
        nullableDoubleAdapter.toJson(writer, value.priceIdusPoint)
        writer.name("price_idus_discount")
        nullableDoubleAdapter.toJson(writer, value.idusDiscountPrice)
        writer.name("price_support")
        nullableDoubleAdapter.toJson(writer, value.support)
        writer.name("price_final_payment")
        nullableDoubleAdapter.toJson(writer, value.priceFinalPayment)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(Price)")
        return sb.toString()
    }
}
