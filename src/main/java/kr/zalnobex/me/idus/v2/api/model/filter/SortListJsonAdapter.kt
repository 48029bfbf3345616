/*
 * Converts SortList to and from JSON with Moshi. fromJson maps each known key to a String, Boolean
 * or FilterExtraQuery adapter, skips unknown keys, and builds the data class once the object
 * closes. toJson writes "label", "query", "selected" and "extra" in that order. The sub-adapters
 * are resolved once, when the adapter is built.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.filter.FilterExtraQuery

class SortListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SortList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label",
            "query", "selected", "extra")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "label")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    /**
     * The nested "extra" object is delegated to whatever adapter Moshi supplies for
     * FilterExtraQuery, so its format is defined there and not in this class.
     */
    private val extraQueryAdapter: JsonAdapter<FilterExtraQuery?> =
            moshi.adapter(FilterExtraQuery::class.java, emptySet(), "extraQuery")

    override fun fromJson(reader: JsonReader): SortList {
        var label: String? = null
        var query: String? = null
        var isSelected: Boolean? = null
        var extraQuery: FilterExtraQuery? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> query = stringAdapter.fromJson(reader)
                2 -> isSelected = booleanAdapter.fromJson(reader)
                3 -> extraQuery = extraQueryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SortList(
                label = label,
                query = query,
                isSelected = isSelected,
                extraQuery = extraQuery
        )
    }

    /**
     * Throws on null instead of writing JSON null. Each nullable field is passed straight to its
     * sub-adapter.
     */
    override fun toJson(writer: JsonWriter, value: SortList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.name("extra")
        extraQueryAdapter.toJson(writer, value.extraQuery)
        writer.endObject()
    }

    /**
     * The capacity of 30 is the length of "GeneratedJsonAdapter(SortList)": 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("SortList").append(')') }
}
