/*
 * Maps PriceFilter to and from a JSON object with the keys label, is_selected and query. Two
 * delegates from Moshi cover it: a String adapter shared by label and query, and a Boolean
 * adapter. fromJson fills nullable locals and builds the object once endObject has closed the
 * input. toJson writes all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

@Suppress("unused")
class PriceFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriceFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "is_selected", "query")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): PriceFilter {
        var label: String? = null
        var isSelected: Boolean? = null
        var query: String? = null
        reader.beginObject()
        // Unmatched keys are skipped, missing ones stay null, and a duplicate key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> isSelected = booleanAdapter.fromJson(reader)
                2 -> query = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceFilter(
            label = label,
            isSelected = isSelected,
            query = query
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers need nullSafe for that.
     */
    override fun toJson(writer: JsonWriter2, value: PriceFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.endObject()
    }

    /**
     * 33 covers the prefix (21), PriceFilter (11) and the closing bracket.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PriceFilter").append(')')
    }
}
