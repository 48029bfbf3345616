/*
 * Converts DisplayCategory to and from a JSON object with Moshi. The constructor obtains delegates
 * for strings, boxed integers, boxed booleans and lists of DisplayCategory. fromJson collects each
 * known key into a local and builds the node at the end, while toJson writes all six keys in a
 * fixed order. Because the list delegate itself decodes DisplayCategory, nested "children" arrays
 * are read and written recursively.
 */
package kr.zalnobex.me.idus.api.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import jsonlib.Types

class DisplayCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "label",
        "query",
        "depth",
        "selected",
        "children",
    )

    /**
     * One string delegate serves the id, label and query keys alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Integer class instead of primitive int, which matches the
     * nullable depth property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "depth")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    /**
     * Each element goes through Moshi's DisplayCategory adapter. For a tree two levels deep, the
     * root is parsed first and then each child in turn.
     */
    private val nullableListOfDisplayCategoryAdapter: JsonAdapter<List<DisplayCategory>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DisplayCategory::class.java),
            emptySet(),
            "subCategories"
        )

    override fun fromJson(reader: JsonReader): DisplayCategory? {
        var id: String? = null
        var label: String? = null
        var query: String? = null
        var depth: Int? = null
        var selected: Boolean? = null
        var subCategories: List<DisplayCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> label = nullableStringAdapter.fromJson(reader)
                2 -> query = nullableStringAdapter.fromJson(reader)
                3 -> depth = nullableIntAdapter.fromJson(reader)
                4 -> selected = nullableBooleanAdapter.fromJson(reader)
                // The JSON key is "children", but it fills subCategories, which is index 5 in
                // options.
                5 -> subCategories = nullableListOfDisplayCategoryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DisplayCategory(
            id = id,
            label = label,
            query = query,
            depth = depth,
            selected = selected,
            subCategories = subCategories
        )
    }

    override fun toJson(writer: JsonWriter, value_: DisplayCategory?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.name("depth")
        nullableIntAdapter.toJson(writer, value_.depth)
        writer.name("selected")
        nullableBooleanAdapter.toJson(writer, value_.selected)
        // Written back under the JSON key rather than the property name, so the output can be read
        // again by fromJson.
        writer.name("children")
        nullableListOfDisplayCategoryAdapter.toJson(writer, value_.subCategories)
        writer.endObject()
    }

    /**
     * Capacity 37: 21 prefix characters, 15 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DisplayCategory").append(')')
    }
}
