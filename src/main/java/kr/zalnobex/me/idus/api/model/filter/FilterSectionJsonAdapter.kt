/*
 * Reads and writes FilterSection as a JSON object with eight keys: six strings, a list of
 * FilterChildren and a list of strings. fromJson matches each key against options by position,
 * stores the value in a local, skips unknown keys and builds the section once the object ends.
 * toJson writes all eight keys in one fixed order. Keys missing from the input leave their field
 * null.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

class FilterSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterSection>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must keep the same order. For example, "items" is index 6 and lands in children.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "label", "type", "select_type", "validated_result",
            "icon_image", "icon_selected_image", "items", "descriptions"
        )

    /**
     * One String adapter serves all six string fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Built from a parameterized List<FilterChildren> type so the element type is known when the
     * list adapter is looked up.
     */
    private val childrenAdapter: JsonAdapter<List<FilterChildren>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FilterChildren::class.java),
            emptySet(),
            "children"
        )

    private val descriptionsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "descriptions"
        )

    /**
     * If a key appears twice, the later value overwrites the earlier one because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): FilterSection {
        var label: String? = null
        var sectionType: String? = null
        var selectType: String? = null
        var validatedResult: String? = null
        var icon: String? = null
        var iconSelected: String? = null
        var children: List<FilterChildren>? = null
        var descriptions: List<String>? = null

        // Fails if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> sectionType = stringAdapter.fromJson(reader)
                2 -> selectType = stringAdapter.fromJson(reader)
                3 -> validatedResult = stringAdapter.fromJson(reader)
                4 -> icon = stringAdapter.fromJson(reader)
                5 -> iconSelected = stringAdapter.fromJson(reader)
                6 -> children = childrenAdapter.fromJson(reader)
                7 -> descriptions = descriptionsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FilterSection(
            label = label,
            sectionType = sectionType,
            selectType = selectType,
            validatedResult = validatedResult,
            icon = icon,
            iconSelected = iconSelected,
            children = children,
            descriptions = descriptions,
        )
    }

    /**
     * Every key is written, including those whose property is null, so the output has the same
     * eight names in this order.
     */
    override fun toJson(writer: JsonWriter, value: FilterSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("type")
        stringAdapter.toJson(writer, value.sectionType)
        writer.name("select_type")
        stringAdapter.toJson(writer, value.selectType)
        writer.name("validated_result")
        stringAdapter.toJson(writer, value.validatedResult)
        writer.name("icon_image")
        stringAdapter.toJson(writer, value.icon)
        writer.name("icon_selected_image")
        stringAdapter.toJson(writer, value.iconSelected)
        writer.name("items")
        childrenAdapter.toJson(writer, value.children)
        writer.name("descriptions")
        descriptionsAdapter.toJson(writer, value.descriptions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterSection)"
}
