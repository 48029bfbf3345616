/*
 * Converts FilterList to and from JSON by handing each list to a Moshi list adapter built for the
 * v2 FilterTabGroup and FilterSection types. fromJson reads the two keys in any order, skips the
 * rest, and builds FilterList from whatever was found. toJson writes section_summaries, then
 * sections.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.filter.FilterSection
import kr.zalnobex.me.idus.v2.api.model.filter.FilterTabGroup

class FilterListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("section_summaries", "sections")

    /**
     * Each parameterized List type lets Moshi supply an adapter that reads a JSON array and
     * decodes every element with the adapter for its element type.
     */
    private val tabGroupAdapter: JsonAdapter<List<FilterTabGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, FilterTabGroup::class.java), emptySet(), "tabGroup")
    private val sectionAdapter: JsonAdapter<List<FilterSection>> = moshi.adapter(Types.newParameterizedType(List::class.java, FilterSection::class.java), emptySet(), "section")

    override fun toString(): String = "GeneratedJsonAdapter(FilterList)"

    override fun fromJson(reader: JsonReader): FilterList {
        reader.beginObject()

        var _sectionSummaries: List<FilterTabGroup>? = null
        var _sections: List<FilterSection>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their values; a missing key leaves that list
                    // null.
                    reader.skipValue()
                }
                0 -> _sectionSummaries = tabGroupAdapter.fromJson(reader)
                1 -> _sections = sectionAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return FilterList(
            tabGroup = _sectionSummaries,
            section = _sections
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterList?) {
        // Writing null throws; nullSafe() is needed for nullable FilterList values.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("section_summaries")
        tabGroupAdapter.toJson(writer, value.tabGroup)
        writer.name("sections")
        sectionAdapter.toJson(writer, value.section)

        writer.endObject()
    }
}
