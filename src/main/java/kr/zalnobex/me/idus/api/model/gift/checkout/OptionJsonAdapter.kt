/*
 * Converts Option to and from JSON with three required fields, each read through a String,
 * primitive int or primitive double adapter from Moshi. fromJson throws at the key if a field
 * reads as null. After the object closes, it throws for any field that never appeared, so a
 * partial object never yields an Option. toJson writes all three keys in order.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import vn.Util

class OptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Option>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("option_txt", "option_item_count", "total_price")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "optionTxt")
    /**
     * Primitive types are requested because optionItemCount and totalPrice are non-null. The !!
     * holds because Int and Double always have a primitive class.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "optionItemCount")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
        emptySet(), "totalPrice")
    /**
     * 28 is 21, plus 6 for "Option", plus 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Option").append(')')
    }
    override fun fromJson(reader: JsonReader): Option {
        var optionTxt: String? = null
        var optionItemCount: Int? = null
        var totalPrice: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> optionTxt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionTxt",
                    "option_txt", reader)
                // A null result throws at once, before any later keys are read.
                1 -> optionItemCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionItemCount",
                    "option_item_count", reader)
                2 -> totalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPrice",
                    "total_price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"option_txt":"A","option_item_count":2} gets through the loop but throws here
        // for totalPrice, since total_price never appeared.
        return Option(
            optionTxt = optionTxt ?: throw Util.missingProperty("optionTxt", "option_txt", reader),
            optionItemCount = optionItemCount ?: throw Util.missingProperty("optionItemCount",
                "option_item_count", reader),
            totalPrice = totalPrice ?: throw Util.missingProperty("totalPrice", "total_price",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter2, value: Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option_txt")
        stringAdapter.toJson(writer, value.optionTxt)
        writer.name("option_item_count")
        intAdapter.toJson(writer, value.optionItemCount)
        writer.name("total_price")
        doubleAdapter.toJson(writer, value.totalPrice)
        writer.endObject()
    }
}
