/*
 * Reads and writes FilterChildren JSON for Moshi, turning the six keys into constructor arguments
 * and back. One String adapter is shared by label, query and view_type. The list adapter for
 * children resolves back to Moshi's adapter for FilterChildren, so nested options are parsed
 * recursively to any depth.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterChildrenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterChildren>() {
    /**
     * Positions here are the numbers 0 to 5 matched in fromJson; reordering the names without the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "query", "view_type", "selected", "extra",
            "children")
    /**
     * This one nullable String adapter serves label, query and view_type alike, both when reading
     * and when writing.
     */
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")
    private val isSelectedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isSelected")
    private val extraQueryAdapter: JsonAdapter<FilterExtraQuery?> =
            moshi.adapter(FilterExtraQuery::class.java, emptySet(), "extraQuery")
    /**
     * A parameterized List<FilterChildren> type, so each element goes through the FilterChildren
     * adapter again.
     */
    private val childrenAdapter: JsonAdapter<List<FilterChildren>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FilterChildren::class.java), emptySet(), "children")

    override fun fromJson(reader: JsonReader): FilterChildren {
        var label: String? = null
        var query: String? = null
        var viewType: String? = null
        var isSelected: Boolean? = null
        var extraQuery: FilterExtraQuery? = null
        var children: List<FilterChildren>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = labelAdapter.fromJson(reader)
                1 -> query = labelAdapter.fromJson(reader)
                2 -> viewType = labelAdapter.fromJson(reader)
                3 -> isSelected = isSelectedAdapter.fromJson(reader)
                4 -> extraQuery = extraQueryAdapter.fromJson(reader)
                5 -> children = childrenAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value, and absent keys stay null.
        return FilterChildren(
                label = label,
                query = query,
                viewType = viewType,
                isSelected = isSelected,
                extraQuery = extraQuery,
                children = children
                )
    }

    override fun toJson(writer: JsonWriter, value_: FilterChildren?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("query")
        labelAdapter.toJson(writer, value_.query)
        writer.name("view_type")
        labelAdapter.toJson(writer, value_.viewType)
        writer.name("selected")
        isSelectedAdapter.toJson(writer, value_.isSelected)
        writer.name("extra")
        extraQueryAdapter.toJson(writer, value_.extraQuery)
        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FilterChildren").append(')')
    }
}
