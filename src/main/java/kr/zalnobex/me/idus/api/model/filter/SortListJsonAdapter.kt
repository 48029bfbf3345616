/*
 * Converts SortList to and from a JSON object with the keys label, query, description, selected
 * and extra. fromJson starts every property at null, reads each recognized key through the adapter
 * for its type, and skips other keys with their values. The constructor runs only after endObject,
 * so a key that is missing or repeated leaves null or the last value. toJson writes all five keys
 * in a fixed order, and a null SortList throws.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SortListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SortList>() {
    /**
     * The index of each name is the case number used in fromJson, so reordering this list means
     * renumbering the cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "query", "description",
            "selected", "extra")

    /**
     * One string adapter serves label, query and description, because all three are nullable
     * strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "label")

    /**
     * Asking for the boxed Boolean class gives an adapter that accepts JSON null, which the
     * primitive boolean adapter would reject.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isSelected")

    /**
     * Nested extra objects are read and written through whatever adapter Moshi supplies for
     * FilterExtraQuery.
     */
    private val extraQueryAdapter: JsonAdapter<FilterExtraQuery?> =
            moshi.adapter(FilterExtraQuery::class.java, emptySet(), "extraQuery")

    override fun fromJson(reader: JsonReader): SortList {
        var label: String? = null
        var query: String? = null
        var description: String? = null
        // Null means the selected key was absent or null, not false.
        var isSelected: Boolean? = null
        var extraQuery: FilterExtraQuery? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"label":"A","x":1} gives label A, skips x and leaves the other
                // four properties null.
                0 -> label = stringAdapter.fromJson(reader)
                1 -> query = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> isSelected = booleanAdapter.fromJson(reader)
                4 -> extraQuery = extraQueryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without this, an unknown key's value would be taken as the next name and
                    // reading would fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SortList(
                label = label,
                query = query,
                description = description,
                isSelected = isSelected,
                extraQuery = extraQuery
        )
    }

    /**
     * Each key is written even when its value is null, and the writer's serializeNulls setting
     * decides whether it is kept.
     */
    override fun toJson(writer: JsonWriter, value: SortList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order label, query, description, selected, extra, independent of
        // the order they were read in.
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("extra")
        // Writing the nested value goes through the same adapter that read it, so extra makes the
        // round trip in the same shape.
        extraQueryAdapter.toJson(writer, value.extraQuery)
        writer.endObject()
    }

    /**
     * The capacity of 30 is 21 characters of prefix, 8 of type name and one parenthesis.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("SortList").append(')') }
}
