/*
 * Converts Option to and from a JSON object with the keys po_title, po_items and po_price_items.
 * Parsing routes each key to its own adapter. The last adapter hands each element of
 * po_price_items to whatever adapter Moshi holds for OptionInfo, so the nested objects are read
 * through the same Moshi instance that was passed to the constructor.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Option>() {
    private val options: JsonReader.Options = JsonReader.Options.of("po_title", "po_items", "po_price_items")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "optionTitle")

    /**
     * Built from a parameterized List<String> type so that Moshi supplies a collection adapter
     * rather than a single-value one.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "optionItems")

    /**
     * The elements here are OptionInfo objects, each decoded by Moshi's adapter for that class.
     */
    private val optionInfoListAdapter: JsonAdapter<List<OptionInfo>?> = moshi.adapter<List<OptionInfo>?>(
        Types.newParameterizedType(List::class.java, OptionInfo::class.java),
        emptySet(), "optionPriceItems")

    override fun fromJson(reader: JsonReader): Option {
        var optionTitle: String? = null
        var optionItems: List<String>? = null
        var optionPriceItems: List<OptionInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> optionTitle = stringAdapter.fromJson(reader)
                1 -> optionItems = stringListAdapter.fromJson(reader)
                // A repeated key replaces the earlier list instead of merging with it.
                2 -> optionPriceItems = optionInfoListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Option(
            optionTitle = optionTitle,
            optionItems = optionItems,
            optionPriceItems = optionPriceItems
        )
    }

    override fun toJson(writer: JsonWriter, value: Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("po_title")
        stringAdapter.toJson(writer, value.optionTitle)
        writer.name("po_items")
        stringListAdapter.toJson(writer, value.optionItems)
        writer.name("po_price_items")
        optionInfoListAdapter.toJson(writer, value.optionPriceItems)
        writer.endObject()
    }

    /**
     * 28 is the exact length: 21 for the prefix, 6 for Option and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Option").append(')')
    }
}
