/*
 * Converts OptionHandlerCalculator to and from a JSON object with the keys title, price and
 * description. The adapters it uses are looked up from Moshi once, at construction. Reading leaves
 * any missing key's property null and skips keys it does not know. Writing names all three keys in
 * a fixed order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class OptionHandlerCalculatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionHandlerCalculator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "price", "description")

    /**
     * Reads and writes both title and description, since both are nullable strings; the "title"
     * argument only labels lookup errors.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val priceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

    override fun fromJson(reader: JsonReader): OptionHandlerCalculator? {
        reader.beginObject()
        var _title: String? = null
        var _price: Double? = null
        var _description: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options (for example "price" gives 1), or -1
            // for any other key; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> _title = titleAdapter.fromJson(reader)
                1 -> _price = priceAdapter.fromJson(reader)
                2 -> _description = titleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OptionHandlerCalculator(title = _title, price = _price, description = _description)
    }

    override fun toJson(writer: JsonWriter, value: OptionHandlerCalculator?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("description")
        titleAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length of the result: 21 characters of prefix, 23 of class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("OptionHandlerCalculator").append(')')
    }
}
