/*
 * Converts ZalnoTraShortcut to and from JSON with Moshi. fromJson reads title through a string
 * adapter and items through the list adapter, so decoding one shortcut also decodes its whole
 * nested item list. toJson writes both keys back, title first and then items.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

@Suppress("UNCHECKED_CAST")
class ZalnoTraShortcutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalnoTraShortcut>() {
    /**
     * selectName returns 0 for title and 1 for items, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "items"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * The parameterized List type makes Moshi look up the element adapter for
     * ZalnoTraShortcutItem.
     */
    private val itemListAdapter: JsonAdapter<List<ZalnoTraShortcutItem>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ZalnoTraShortcutItem::class.java
        ),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): ZalnoTraShortcut {
        var title: String? = null
        // Both stay null when their keys are missing, and a repeated key replaces the earlier
        // value.
        var items: List<ZalnoTraShortcutItem>? = null

        reader.beginObject()

        @Suppress("ConvertTwoComparisonsToRangeCheck")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    items = itemListAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Closing the object here leaves the reader just past it, ready for the next value in any
        // enclosing list.
        reader.endObject()

        return ZalnoTraShortcut(
            title = title,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalnoTraShortcut?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("items")
        itemListAdapter.toJson(writer, value.items)

        writer.endObject()
    }


    /**
     * 38 is the 21-character prefix, plus 16 for ZalnoTraShortcut and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ZalnoTraShortcut").append(')')
    }
}
