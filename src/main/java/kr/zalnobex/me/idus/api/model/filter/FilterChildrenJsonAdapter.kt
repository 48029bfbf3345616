/*
 * Converts FilterChildren to and from JSON, including its nested children. fromJson scans the
 * object's keys, decodes each recognized value into a local through the matching delegate adapter,
 * and builds the node at the end. toJson writes all eight keys in a fixed order. Because
 * childrenAdapter decodes a list of FilterChildren, a nested tree is read one level per call, with
 * each child object going back through the adapter Moshi holds for FilterChildren.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterChildrenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterChildren>() {

    /**
     * Index order here decides what selectName returns: label is 0 and children is 7, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label",
        "query",
        "view_type",
        "icon_image",
        "icon_selected_image",
        "selected",
        "extra",
        "children")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * Boxed Boolean lets a missing selected key stay null rather than default to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")
    private val extraQueryAdapter: JsonAdapter<FilterExtraQuery?> = moshi.adapter(FilterExtraQuery::class.java, emptySet(), "extraQuery")
    /**
     * Types.newParameterizedType builds the List<FilterChildren> type so Moshi can return a list
     * adapter whose elements are FilterChildren.
     */
    private val childrenAdapter: JsonAdapter<List<FilterChildren>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FilterChildren::class.java), emptySet(), "children")

    override fun toString(): String = "GeneratedJsonAdapter(FilterChildren)"

    override fun fromJson(reader: JsonReader): FilterChildren {
        reader.beginObject()

        var _label: String? = null
        var query: String? = null
        var _viewType: String? = null
        var iconImage: String? = null
        var iconSelectedImage: String? = null
        var isSelected: Boolean? = null
        var extraQuery: FilterExtraQuery? = null
        var _children: List<FilterChildren>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key and its whole value, nested arrays or objects included, are
                    // skipped so the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> _label = stringAdapter.fromJson(reader)
                1 -> query = stringAdapter.fromJson(reader)
                2 -> _viewType = stringAdapter.fromJson(reader)
                3 -> iconImage = stringAdapter.fromJson(reader)
                4 -> iconSelectedImage = stringAdapter.fromJson(reader)
                5 -> isSelected = booleanAdapter.fromJson(reader)
                6 -> extraQuery = extraQueryAdapter.fromJson(reader)
                7 -> _children = childrenAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Locals are renamed on the way in: the icon_image value becomes icon and
        // icon_selected_image becomes iconSelected.
        return FilterChildren(
            label = _label,
            query = query,
            viewType = _viewType,
            icon = iconImage,
            iconSelected = iconSelectedImage,
            isSelected = isSelected,
            extraQuery = extraQuery,
            children = _children,
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterChildren?) {
        // A null node throws rather than writing JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("view_type")
        stringAdapter.toJson(writer, value.viewType)
        writer.name("icon_image")
        stringAdapter.toJson(writer, value.icon)
        writer.name("icon_selected_image")
        stringAdapter.toJson(writer, value.iconSelected)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("extra")
        extraQueryAdapter.toJson(writer, value.extraQuery)
        writer.name("children")
        childrenAdapter.toJson(writer, value.children)

        writer.endObject()
    }
}
