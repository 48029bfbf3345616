/*
 * Converts OptionHandlerPriceInfo to and from JSON with the optional keys price, display_type and
 * discount_message. Only the raw display_type string is read and written. displayTypeEnum is not a
 * JSON key; the constructor rebuilds it from that string on every read. An unrecognised string
 * therefore survives a round trip unchanged.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.JsonWriter
import json.Types

class OptionHandlerPriceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionHandlerPriceInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("price", "display_type", "discount_message")

    private val priceAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

    /**
     * Reads display_type as plain text into strDisplayType; this adapter does no enum conversion.
     */
    private val displayTypeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "strDisplayType")

    private val discountMessageAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DecoratedString::class.java
            ), emptySet(), "discountMessage"
        )

    override fun fromJson(reader: JsonReader): OptionHandlerPriceInfo? {
        reader.beginObject()
        var _price: Double? = null
        var _displayType: String? = null
        var _discountMessage: List<DecoratedString>? = null
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, because each branch simply reassigns its
            // local.
            when (reader.selectName(options)) {
                0 -> _price = priceAdapter.fromJson(reader)
                1 -> _displayType = displayTypeAdapter.fromJson(reader)
                2 -> _discountMessage = discountMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys reach the constructor as null, which also makes displayTypeEnum null.
        return OptionHandlerPriceInfo(_price, _displayType, _discountMessage)
    }

    override fun toJson(writer: JsonWriter, value: OptionHandlerPriceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the three keys in a fixed order and leaves out the derived enum.
        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("display_type")
        displayTypeAdapter.toJson(writer, value.strDisplayType)
        writer.name("discount_message")
        discountMessageAdapter.toJson(writer, value.discountMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("OptionHandlerPriceInfo").append(')')
    }
}
