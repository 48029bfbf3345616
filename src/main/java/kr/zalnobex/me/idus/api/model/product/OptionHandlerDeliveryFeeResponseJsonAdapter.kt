/*
 * Reads and writes OptionHandlerDeliveryFeeResponse as a JSON object. Each of its four keys goes
 * to a nested adapter resolved from Moshi at construction, including list adapters for the message
 * and calculator arrays. fromJson walks the object once, stores the keys it recognises and skips
 * the rest, then builds the response, so absent keys give null properties. toJson writes the four
 * keys back in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.JsonWriter
import json.Types

class OptionHandlerDeliveryFeeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionHandlerDeliveryFeeResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("option_message", "price_info", "calculation", "bundle_benefit")

    /**
     * newParameterizedType builds the List<DecoratedString> type, so Moshi returns a list adapter
     * that decodes each element with the DecoratedString adapter.
     */
    private val optionMessagesAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DecoratedString::class.java
            ), emptySet(), "optionMessages"
        )

    private val priceInfoAdapter: JsonAdapter<OptionHandlerPriceInfo?> =
        moshi.adapter(OptionHandlerPriceInfo::class.java, emptySet(), "priceInfo")

    /**
     * Each array element is decoded by the adapter Moshi resolves for OptionHandlerCalculator.
     */
    private val calculatorAdapter: JsonAdapter<List<OptionHandlerCalculator>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OptionHandlerCalculator::class.java
            ), emptySet(), "calculator"
        )

    private val bundleDiscountAdapter: JsonAdapter<OptionHandlerBundleDiscountResponse?> =
        moshi.adapter(OptionHandlerBundleDiscountResponse::class.java, emptySet(), "bundleDiscount")

    override fun fromJson(reader: JsonReader): OptionHandlerDeliveryFeeResponse? {
        reader.beginObject()
        var _optionMessages: List<DecoratedString>? = null
        var _priceInfo: OptionHandlerPriceInfo? = null
        var _calculator: List<OptionHandlerCalculator>? = null
        var _bundleDiscount: OptionHandlerBundleDiscountResponse? = null
        while (reader.hasNext()) {
            // Keys map by their position in options: option_message is 0, price_info 1,
            // calculation 2 and bundle_benefit 3, so options and these branches must stay in the
            // same order.
            when (reader.selectName(options)) {
                0 -> _optionMessages = optionMessagesAdapter.fromJson(reader)
                1 -> _priceInfo = priceInfoAdapter.fromJson(reader)
                2 -> _calculator = calculatorAdapter.fromJson(reader)
                3 -> _bundleDiscount = bundleDiscountAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and follow the order of the data class's properties.
        return OptionHandlerDeliveryFeeResponse(
            _optionMessages, _priceInfo, _calculator,
            _bundleDiscount
        )
    }

    override fun toJson(writer: JsonWriter, value: OptionHandlerDeliveryFeeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nulls are handed to the nested adapters rather than skipped here, so every key is named
        // even when its property is null.
        writer.beginObject()
        writer.name("option_message")
        optionMessagesAdapter.toJson(writer, value.optionMessages)
        writer.name("price_info")
        priceInfoAdapter.toJson(writer, value.priceInfo)
        writer.name("calculation")
        calculatorAdapter.toJson(writer, value.calculator)
        writer.name("bundle_benefit")
        bundleDiscountAdapter.toJson(writer, value.bundleDiscount)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("OptionHandlerDeliveryFeeResponse").append(')')
    }
}
