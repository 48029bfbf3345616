/*
 * Converts TrendKeywordPopular to and from a JSON object with six keys. fromJson reads the keys in
 * any order and routes each, by its options index, to one of five adapters. It then passes all six
 * values, null where a key is absent, to the constructor, whose init runs next. toJson writes the
 * six keys in the order of options. The title and the update time share one adapter because both
 * are lists of DecoratedString.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.l_2
import com.squareup.moshi.Types

class TrendKeywordPopularJsonAdapter(moshi: Moshi) : JsonAdapter<TrendKeywordPopular>() {

    /**
     * The indexes run from 0 for "type" to 5 for "items", and the when in fromJson must follow the
     * same order; for example, "tabs" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title",
            "update_time_to_string", "tabs", "selected", "items")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "typeStr")

    private val titleAdapter: JsonAdapter<List<DecoratedString>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "title")

    private val tabsAdapter: JsonAdapter<List<TabButton>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, TabButton::class.java), emptySet(), "tabs")

    /**
     * The Boolean is boxed so that an absent "selected" stays null instead of defaulting to false.
     */
    private val selectedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    private val itemsAdapter: JsonAdapter<List<TabItem>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, TabItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): TrendKeywordPopular? {
        reader.beginObject()
        var typeStr: String? = null
        var title: List<DecoratedString>? = null
        var baseTime: List<DecoratedString>? = null
        var tabs: List<TabButton>? = null
        var selected: Boolean? = null
        var items: List<TabItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> typeStr = typeAdapter.fromJson(reader)
                1 -> title = titleAdapter.fromJson(reader)
                // Index 2 is "update_time_to_string"; its list is decoded exactly like title and
                // stored as baseTime.
                2 -> baseTime = titleAdapter.fromJson(reader)
                3 -> tabs = tabsAdapter.fromJson(reader)
                4 -> selected = selectedAdapter.fromJson(reader)
                5 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Constructing the object runs TrendKeywordPopular's init block on the decoded typeStr,
        // after every key has been read.
        return TrendKeywordPopular(
                typeStr,
                title,
                baseTime,
                tabs,
                selected,
                items)
    }

    override fun toJson(writer: l_2, value: TrendKeywordPopular?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.typeStr)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("update_time_to_string")
        titleAdapter.toJson(writer, value.baseTime)
        writer.name("tabs")
        tabsAdapter.toJson(writer, value.tabs)
        writer.name("selected")
        selectedAdapter.toJson(writer, value.selected)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 41 matches the appended length, 21 + 19 + 1 characters.
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("TrendKeywordPopular").append(')')
        return sb.toString()
    }
}
