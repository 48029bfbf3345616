/*
 * Converts Option to and from a JSON object with the keys po_title, po_items and po_price_items.
 * It delegates to a String adapter, a list-of-String adapter and a list-of-OptionInfo adapter, all
 * resolved at construction. Reading leaves absent keys null and skips unknown ones, and writing
 * emits all three keys in order. The OptionInfo here is the one imported from the v2 product
 * package, not the same-named class beside this file, so its elements are decoded by whatever
 * adapter Moshi holds for that type.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.v2.api.model.product.OptionInfo

class OptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Option>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("po_title", "po_items", "po_price_items")

    private val optionTitleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "optionTitle")

    private val optionItemsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "optionItems"
        )

    private val optionPriceItemsAdapter: JsonAdapter<List<OptionInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OptionInfo::class.java), emptySet(),
            "optionPriceItems"
        )

    override fun fromJson(reader: JsonReader): Option? {
        reader.beginObject()
        var optionTitle: String? = null
        var optionItems: List<String>? = null
        var optionPriceItems: List<OptionInfo>? = null
        while (reader.hasNext()) {
            // selectName maps po_title, po_items and po_price_items to 0, 1 and 2; any other key
            // returns -1, and both its name and its value are discarded.
            when (reader.selectName(options)) {
                0 -> optionTitle = optionTitleAdapter.fromJson(reader)
                1 -> optionItems = optionItemsAdapter.fromJson(reader)
                2 -> optionPriceItems = optionPriceItemsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Option(optionTitle, optionItems, optionPriceItems)
    }

    override fun toJson(writer: JsonWriter, value: Option?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("po_title")
        optionTitleAdapter.toJson(writer, value.optionTitle)
        writer.name("po_items")
        optionItemsAdapter.toJson(writer, value.optionItems)
        writer.name("po_price_items")
        optionPriceItemsAdapter.toJson(writer, value.optionPriceItems)
        writer.endObject()
    }

    /**
     * 28 is the exact length of the result: 21 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Option").append(')')
    }
}
