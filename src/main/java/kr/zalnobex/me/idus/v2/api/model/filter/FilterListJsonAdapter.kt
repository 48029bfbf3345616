/*
 * Converts FilterList to and from JSON for Moshi by handing each list to a parameterized List
 * adapter. Every element then goes through the FilterTabGroup or FilterSection adapter that Moshi
 * resolves. Keys are matched through a name table in any order and written back as "groups" then
 * "sections".
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FilterListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterList>() {
    /**
     * The JSON names differ from the Kotlin properties: "groups" fills tabGroup and "sections"
     * fills section.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groups", "sections")
    private val groupsAdapter: JsonAdapter<List<FilterTabGroup>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FilterTabGroup::class.java), emptySet(), "tabGroup")
    private val sectionsAdapter: JsonAdapter<List<FilterSection>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            FilterSection::class.java), emptySet(), "section")

    override fun fromJson(reader: JsonReader): FilterList {
        var tabGroup: List<FilterTabGroup>? = null
        var section: List<FilterSection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tabGroup = groupsAdapter.fromJson(reader)
                1 -> section = sectionsAdapter.fromJson(reader)
                else -> {
                    // Unknown keys are skipped with their whole value, nested objects and arrays
                    // included, so extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterList(
                tabGroup = tabGroup,
                section = section
                )
    }

    /**
     * A null FilterList is rejected here; callers that may pass null need the nullSafe() wrapper
     * named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: FilterList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groups")
        groupsAdapter.toJson(writer, value_.tabGroup)
        writer.name("sections")
        sectionsAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FilterList").append(')')
    }
}
