/*
 * Reads and writes FilterChildItem JSON by matching each key's index in options to a field. The
 * list adapter refers back to this same type, so nested "items" arrays are parsed as trees of any
 * depth. Unknown keys are skipped and absent keys leave fields null.
 */
package kr.jalveren.clazz.online.client.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class FilterChildItemJsonAdapter(moshi: Moshi) : JsonAdapter<FilterChildItem>() {
    val options: JsonReader.Options = JsonReader.Options.of("query", "label", "items")
    /**
     * One String adapter serves both the query and the label fields.
     */
    val queryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "query")
    /**
     * The element type is FilterChildItem itself, so Moshi resolves this list adapter back to this
     * class for each nested child.
     */
    val childrenAdapter: JsonAdapter<List<FilterChildItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterChildItem::class.java), emptySet(), "children")

    override fun fromJson(reader: JsonReader): FilterChildItem {
        reader.beginObject()
        var query: String? = null
        var label: String? = null
        var children: List<FilterChildItem>? = null
        while (reader.hasNext()) {
            // Indexes follow options: 0 "query", 1 "label", 2 "items", and -1 for anything else.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> query = queryAdapter.fromJson(reader)
                1 -> label = queryAdapter.fromJson(reader)
                2 -> children = childrenAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FilterChildItem(query = query, label = label, children = children)
    }

    override fun toJson(writer: JsonWriter, value: FilterChildItem?) {
        // A null node is rejected here and not written as JSON null.
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("query")
        queryAdapter.toJson(writer, v.query)
        writer.name("label")
        queryAdapter.toJson(writer, v.label)
        writer.name("items")
        childrenAdapter.toJson(writer, v.children)
        writer.endObject()
    }

    /**
     * The capacity 37 is 21 for "GeneratedJsonAdapter(" plus 15 for "FilterChildItem" plus 1 for
     * the parenthesis.
     */
    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("FilterChildItem").append(')') }

}
