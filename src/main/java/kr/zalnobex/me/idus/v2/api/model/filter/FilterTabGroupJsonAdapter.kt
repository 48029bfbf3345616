/*
 * Converts FilterTabGroup to and from JSON with Moshi. fromJson walks the object's keys, passes
 * each known value to a String or Boolean adapter, and builds the data class after the closing
 * brace. toJson writes the same three keys in a fixed order. Both sub-adapters are resolved once,
 * at construction.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterTabGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterTabGroup>() {
    /**
     * The order of keys here fixes the indices that fromJson matches on, so "selected" is index 2.
     * Reordering one list without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label",
            "section", "selected")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")

    /**
     * Uses javaObjectType so that the adapter targets the boxed Boolean and the field can stay
     * null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): FilterTabGroup {
        var label: String? = null
        var section: String? = null
        var isSelected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> section = stringAdapter.fromJson(reader)
                2 -> isSelected = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterTabGroup(
                label = label,
                section = section,
                isSelected = isSelected
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterTabGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("section")
        stringAdapter.toJson(writer, value.section)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

    /**
     * The capacity of 36 is the exact length of "GeneratedJsonAdapter(FilterTabGroup)": 21 + 14 +
     * 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FilterTabGroup").append(')') }
}
