/*
 * Converts SmartPricing to and from a JSON object keyed price, calculator, dplus_nudging_button
 * and info. The constructor looks up one nested adapter per field. fromJson matches each key
 * through the options table and hands the value to that field's adapter. toJson writes all four
 * keys in that fixed order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner

class SmartPricingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmartPricing>() {
    /**
     * selectName returns the position in this list, so 0 is price and 3 is info; the when branches
     * in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("price", "calculator", "dplus_nudging_button", "info")

    private val priceAdapter: JsonAdapter<Price?> =
        moshi.adapter(Price::class.java, emptySet(), "price")

    private val calculatorAdapter: JsonAdapter<Calculator?> =
        moshi.adapter(Calculator::class.java, emptySet(), "calculator")

    private val membershipBannerAdapter: JsonAdapter<MembershipBanner?> =
        moshi.adapter(MembershipBanner::class.java, emptySet(), "membershipBanner")


    private val priceDetailInfoAdapter: JsonAdapter<PriceDetailInfo?> =
        moshi.adapter(PriceDetailInfo::class.java, emptySet(), "priceDetailInfo")

    /**
     * Fails unless the next token opens an object; a missing key leaves its field null and a
     * repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): SmartPricing {
        var _reader = reader
        _reader.beginObject()
        var price: Price? = null
        var calculator: Calculator? = null
        var membershipBanner: MembershipBanner? = null
        var priceDetailInfo: PriceDetailInfo? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> price = priceAdapter.fromJson(_reader)
                1 -> calculator = calculatorAdapter.fromJson(_reader)
                2 -> membershipBanner = membershipBannerAdapter.fromJson(_reader)
                3 -> priceDetailInfo = priceDetailInfoAdapter.fromJson(_reader)
                -1 -> {
                    // selectName returns -1 for unlisted keys, so the name and its whole value are
                    // skipped to keep reading at the next key.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return SmartPricing(
            price = price,
            calculator = calculator,
            membershipBanner = membershipBanner,
            priceDetailInfo = priceDetailInfo,
        )
    }

    override fun toJson(writer: JsonWriter2, value: SmartPricing?) {
        // Null input throws instead of writing JSON null; null fields are still passed to their
        // adapters under their keys.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("calculator")
        calculatorAdapter.toJson(writer, value.calculator)
        writer.name("dplus_nudging_button")
        membershipBannerAdapter.toJson(writer, value.membershipBanner)
        writer.name("info")
        priceDetailInfoAdapter.toJson(writer, value.priceDetailInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SmartPricing").append(')')
    }
}
