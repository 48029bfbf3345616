/*
 * Reads and writes CasualGiftFilter as a JSON object with the keys label, is_selected and query.
 * Reading walks the object once, matches each key to its index in options, skips unknown keys and
 * builds the filter from what was found, so absent fields stay null. Writing emits the three keys
 * in a fixed order through the same two child adapters.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class CasualGiftFilterJsonAdapter(moshi: Moshi) : JsonAdapter<CasualGiftFilter>() {
    /**
     * The indexes 0, 1 and 2 that selectName returns must match the when branches in fromJson, so
     * a new key has to be appended here and given a branch with the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "is_selected", "query")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "label"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isSelected"
    )

    override fun toString(): String {
        // The capacity 38 is the exact length of the text: 21 characters for the prefix with its
        // parenthesis, 16 for CasualGiftFilter and 1 for the closing parenthesis.
        return buildString(38) { append("GeneratedJsonAdapter(CasualGiftFilter)") }
    }

    override fun fromJson(reader: JsonReader): CasualGiftFilter {
        var label: String? = null
        var isSelected: Boolean? = null
        var query: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    label = stringAdapter.fromJson(reader)
                }

                1 -> {
                    isSelected = booleanAdapter.fromJson(reader)
                }

                2 -> {
                    query = stringAdapter.fromJson(reader)
                }

                else -> {}
            }
        }
        reader.endObject()
        return CasualGiftFilter(
            label = label,
            isSelected = isSelected,
            query = query
        )
    }

    override fun toJson(writer: JsonWriter2, value_: CasualGiftFilter?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }
}
