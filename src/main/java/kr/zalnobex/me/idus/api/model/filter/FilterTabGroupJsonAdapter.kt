/*
 * Maps FilterTabGroup to and from a JSON object with the keys "label", "type" and "selected".
 * fromJson collects the three values by option index, skips unknown keys and passes the values by
 * name to the constructor, whose parameter order differs from the key order. toJson writes the
 * keys in option order.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class FilterTabGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterTabGroup>() {

    /**
     * The index order is label 0, type 1, selected 2, matching the when branches below rather than
     * the constructor's parameter order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "type", "selected")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Uses the boxed Boolean class so the adapter's value type matches the nullable isSelected
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): FilterTabGroup {
        var label: String? = null
        var sectionType: String? = null
        var isSelected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> sectionType = stringAdapter.fromJson(reader)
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
            sectionType = sectionType,
            isSelected = isSelected,
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterTabGroup?) {
        // A null group is rejected here, so callers writing nullable groups need this adapter
        // wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("type")
        stringAdapter.toJson(writer, value.sectionType)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterTabGroup)"
}
