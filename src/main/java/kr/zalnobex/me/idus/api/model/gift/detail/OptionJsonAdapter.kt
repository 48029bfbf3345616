/*
 * Reads and writes Option as a JSON object with two string labels and one array of strings.
 * fromJson collects the three values into locals in any key order and skips unknown keys. It then
 * builds Option with named arguments, so the key order used here need not match the constructor
 * order. toJson writes count_label, price_label and option_text_list in that order, passing each
 * possibly-null property to its adapter. It refuses a null Option.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
    /**
     * Index 0 is count_label, 1 is price_label and 2 is option_text_list; the when in fromJson
     * depends on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count_label", "price_label", "option_text_list")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "count")

    /**
     * Built for the parameterized type List<String>, so Moshi resolves an adapter for lists of
     * strings rather than for a raw List.
     */
    private val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "textList")

    override fun fromJson(reader: JsonReader): Option {
        reader.beginObject()
        var count: String? = null
        var price: String? = null
        var textList: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = stringAdapter.fromJson(reader)
                1 -> price = stringAdapter.fromJson(reader)
                2 -> textList = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Option(
            count = count,
            textList = textList,
            price = price
        )
    }

    override fun toJson(writer: JsonWriter2, value: Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count_label")
        stringAdapter.toJson(writer, value.count)
        writer.name("price_label")
        stringAdapter.toJson(writer, value.price)
        writer.name("option_text_list")
        listAdapter.toJson(writer, value.textList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Option)"
}
