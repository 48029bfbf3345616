/*
 * Converts DisplayCategory to and from a JSON object with six keys. One String adapter is reused
 * for id, label and query, and the list adapter for children leads back to DisplayCategory, so a
 * tree of any depth is read and written recursively. Keys are read in any order into locals and
 * passed to the constructor at the end, and writing emits them in options order.
 */
package kr.zalnobex.me.idus.v2.api.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DisplayCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayCategory>() {
    /**
     * Indices follow JSON order, with id at 0 through children at 5, not the constructor's order,
     * which starts with selected.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "label", "query", "depth", "selected", "children")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Uses the boxed Integer class so the adapter matches the nullable Int? property, and
     * booleanAdapter does the same for Boolean.
     */
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "depth")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    private val subCategoriesAdapter: JsonAdapter<List<DisplayCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DisplayCategory::class.java),
            emptySet(), "subCategories")

    override fun fromJson(reader: JsonReader): DisplayCategory {
        var id: String? = null
        var label: String? = null
        var query: String? = null
        var depth: Int? = null
        var selected: Boolean? = null
        var subCategories: List<DisplayCategory>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> query = stringAdapter.fromJson(reader)
                3 -> depth = integerAdapter.fromJson(reader)
                4 -> selected = booleanAdapter.fromJson(reader)
                5 -> subCategories = subCategoriesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional in constructor order, so selected and depth come first even
        // though they are read later.
        return DisplayCategory(
            selected, depth, id, label, query, subCategories
        )
    }

    /**
     * Unlike reading, writing always emits all six keys, null values included.
     */
    override fun toJson(writer: JsonWriter, value: DisplayCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("query")
        stringAdapter.toJson(writer, value.query)

        writer.name("depth")
        integerAdapter.toJson(writer, value.depth)

        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)

        writer.name("children")
        subCategoriesAdapter.toJson(writer, value.subCategories)

        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DisplayCategory").append(')')
    }
}
