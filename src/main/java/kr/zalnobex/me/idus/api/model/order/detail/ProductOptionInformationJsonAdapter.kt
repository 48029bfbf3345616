/*
 * Converts ProductOptionInformation to and from a JSON object with option_title, option_name and
 * option_price keys. fromJson collects each key's value into a local variable, whatever order the
 * keys arrive in, and builds the object once the closing brace has been consumed. toJson writes
 * the three keys in the options order.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class ProductOptionInformationJsonAdapter(moshi : Moshi) : JsonAdapter<ProductOptionInformation>(){

    private val options = JsonReader.Options.of("option_title",
                                                        "option_name",
                                                        "option_price")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "optionTitle")
    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, matching the nullable
     * Int property.
     */
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "optionPrice")

    override fun fromJson(reader: JsonReader) : ProductOptionInformation {
        reader.beginObject()

        var optionTitle : String? = null
        var optionName : String? = null
        var optionPrice : Int? = null

        // Unknown keys are skipped together with their values. A repeated key keeps its last
        // value, and a missing key leaves its variable null.
        while(reader.hasNext()){
            when(reader.selectName(options)){
                0 -> optionTitle = stringAdapter.fromJson(reader)
                1 -> optionName = stringAdapter.fromJson(reader)
                2 -> optionPrice = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue() }
            }
        }

        reader.endObject()

        // The constructor takes the price first, unlike the options order, so the arguments follow
        // constructor order rather than read order.
        return ProductOptionInformation(optionPrice, optionTitle, optionName)
    }

    override fun toJson(writer: JsonWriter2, value: ProductOptionInformation?) {
        // A null value throws; nullable positions need the adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option_title")
        stringAdapter.toJson(writer,value.optionTitle)
        writer.name("option_name")
        stringAdapter.toJson(writer,value.optionName)
        writer.name("option_price")
        integerAdapter.toJson(writer,value.optionPrice)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProductOptionInformation)"
    }
}
