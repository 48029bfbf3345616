/*
 * Reads and writes ZalnoTraShortcut objects keyed "title" and "items". The title goes to a string
 * adapter, and the items array goes to a list adapter whose elements are ZalnoTraShortcutItem.
 * Both adapters are created once in the constructor and reused for every call.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import com.squareup.moshi.JsonWriter
import kr.zalnobex.me.idus.api.model.search.ZalnoTraShortcutItem

/**
 * Reads and writes ZalnoTraShortcut, a title plus a list of shortcut items.
 */
class ZalnoTraShortcutJsonAdapter(moshi: o_2) :
    k_2<ZalnoTraShortcut>() {
    /**
     * The order matters: selectName returns 0 for "title" and 1 for "items", matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "items")

    private val stringAdapter: k_2<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The list adapter is built from List parameterized with ZalnoTraShortcutItem, so each element
     * goes through that item's own adapter.
     */
    private val itemsAdapter: k_2<List<ZalnoTraShortcutItem>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            ZalnoTraShortcutItem::class.java), emptySet(), "items")

    /**
     * The capacity 38 is the length of "GeneratedJsonAdapter(ZalnoTraShortcut)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ZalnoTraShortcut").append(')')
        }

    /**
     * Missing keys leave title or items null, and unknown keys are skipped along with their
     * values. The reader must be positioned at the start of an object, or beginObject fails.
     */
    override fun fromJson(reader: JsonReader): ZalnoTraShortcut {
        var title: String? = null
        var items: List<ZalnoTraShortcutItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                1 -> items = itemsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ZalnoTraShortcut(
            title = title,
            items = items
        )
    }

    /**
     * Writes title first and then items; a null shortcut throws before anything is written.
     */
    override fun toJson(writer: JsonWriter, value: ZalnoTraShortcut?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("items")
        itemsAdapter.toJson(writer, value.items)

        writer.endObject()
    }
}
