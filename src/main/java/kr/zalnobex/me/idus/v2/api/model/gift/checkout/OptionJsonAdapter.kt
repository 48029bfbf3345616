/*
 * Converts Option to and from JSON, with separate String, Int and Double adapters for option_txt,
 * option_item_count and total_price. Unlike the nullable models, every property is required.
 * fromJson keeps the values in nullable locals while scanning and checks them twice: once as each
 * value is read, and once after the object ends. toJson writes the three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import jsonbind.JsonOutput
import com.squareup.moshi.internal.Util

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
    private val options: JsonReader.Options = JsonReader.Options.of("option_txt", "option_item_count", "total_price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "optionTxt")
    /**
     * Int::class.java is the primitive int type, so this adapter is declared non-null, unlike the
     * javaObjectType adapter in PointJsonAdapter.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "optionItemCount")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "totalPrice")

    override fun fromJson(reader: JsonReader): Option {
        reader.beginObject()

        var optionTxt: String? = null
        var optionItemCount: Int? = null
        var totalPrice: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A value that decodes to null fails at once through unexpectedNull, which names
                // both the Kotlin property and the JSON key.
                0 -> optionTxt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "optionTxt",
                    "option_txt",
                    reader
                )
                1 -> optionItemCount = integerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "optionItemCount",
                    "option_item_count",
                    reader
                )
                2 -> totalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalPrice",
                    "total_price",
                    reader
                )
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared, and missingProperty
        // reports it. For example, {"option_txt":"A","total_price":1.0} fails on
        // option_item_count.
        return Option(
            optionTxt = optionTxt ?: throw Util.missingProperty("optionTxt", "option_txt", reader),
            optionItemCount = optionItemCount ?: throw Util.missingProperty(
                "optionItemCount",
                "option_item_count",
                reader
            ),
            totalPrice = totalPrice ?: throw Util.missingProperty("totalPrice", "total_price", reader)
        )
    }

    override fun toJson(writer: JsonOutput, value: Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option_txt")
        stringAdapter.toJson(writer, value.optionTxt)
        writer.name("option_item_count")
        integerAdapter.toJson(writer, value.optionItemCount)
        writer.name("total_price")
        doubleAdapter.toJson(writer, value.totalPrice)
        writer.endObject()
    }

    /**
     * 28 = 21 for "GeneratedJsonAdapter(" + 6 for "Option" + 1 for ')'.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Option").append(')') }
}
