/*
 * Converts FilterSection to and from JSON for Moshi, routing five string keys through one shared
 * String adapter and the "items" array through a List adapter of the imported FilterChildren.
 * fromJson collects values into locals and builds the section once the object ends. toJson writes
 * all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.filter.FilterChildren

class FilterSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterSection>() {
    /**
     * Positions 0 to 5 must line up with the branches in fromJson; "items" at 5 is the only key
     * that is not a string.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "section", "group_section", "select_type",
            "validated_result", "items")
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")
    /**
     * The element type is the FilterChildren from api.model.filter, so nested options parse with
     * that class's adapter.
     */
    private val itemsAdapter: JsonAdapter<List<FilterChildren>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FilterChildren::class.java), emptySet(), "children")

    override fun fromJson(reader: JsonReader): FilterSection {
        var label: String? = null
        var section: String? = null
        var groupSection: String? = null
        var selectType: String? = null
        var validatedResult: String? = null
        var items: List<FilterChildren>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = labelAdapter.fromJson(reader)
                1 -> section = labelAdapter.fromJson(reader)
                2 -> groupSection = labelAdapter.fromJson(reader)
                3 -> selectType = labelAdapter.fromJson(reader)
                4 -> validatedResult = labelAdapter.fromJson(reader)
                5 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace; without it, the enclosing reader would still sit
        // inside this object.
        reader.endObject()
        // The local items becomes the children property, matching the JSON key "items".
        return FilterSection(
                label = label,
                section = section,
                groupSection = groupSection,
                selectType = selectType,
                validatedResult = validatedResult,
                children = items
                )
    }

    override fun toJson(writer: JsonWriter, value_: FilterSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("section")
        labelAdapter.toJson(writer, value_.section)
        writer.name("group_section")
        labelAdapter.toJson(writer, value_.groupSection)
        writer.name("select_type")
        labelAdapter.toJson(writer, value_.selectType)
        writer.name("validated_result")
        labelAdapter.toJson(writer, value_.validatedResult)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.children)
        writer.endObject()
    }

    /**
     * 35 = 21 characters of "GeneratedJsonAdapter(" + 13 of "FilterSection" + 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FilterSection").append(')')
    }
}
