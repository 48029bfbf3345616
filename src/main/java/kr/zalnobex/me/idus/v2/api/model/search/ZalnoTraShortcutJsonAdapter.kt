package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.o_2
import rf.m_2

/**
 * Reads and writes ZalnoTraShortcut, a title plus a list of shortcut items.
 */
class ZalnoTraShortcutJsonAdapter(moshi: o_2) :
    k_2<ZalnoTraShortcut>() {
    /**
     * Index 0 is title and index 1 is items, matching the branches in the read loop.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a("title",
        "items")

    private val stringAdapter: k_2<String?> =
            moshi.c(String::class.java, emptySet(), "title")
    /**
     * The list adapter is built from List parameterized with ZalnoTraShortcutItem, so each element
     * goes through that item's own adapter.
     */
    private val itemsAdapter: k_2<List<ZalnoTraShortcutItem>?> =
        moshi.c(rf.o_2.d(List::class.java,
            ZalnoTraShortcutItem::class.java), emptySet(), "items")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ZalnoTraShortcut").append(')')
        }

    /**
     * A missing title or items key leaves that field null; an empty items array gives an empty
     * list, not null.
     */
    override fun a(reader: JsonReader): ZalnoTraShortcut {
        var title: String? = null
        var items: List<ZalnoTraShortcutItem>? = null
        reader.d()
        while (reader.q()) {
            when (reader.D(options)) {
                -1 -> {
                    reader.K()
                    // Unrecognized keys are skipped along with their whole value, including nested
                    // objects.
                    reader.P()
                }
                0 -> title = stringAdapter.a(reader)
                1 -> items = itemsAdapter.a(reader)
            }
        }
        reader.h()
        return ZalnoTraShortcut(
            title = title,
            items = items
        )
    }

    /**
     * Writing a null value throws; callers needing null output must wrap the adapter.
     */
    override fun f(writer: m_2, value: ZalnoTraShortcut?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("title")
        stringAdapter.f(writer, value.title)

        writer.r("items")
        itemsAdapter.f(writer, value.items)

        writer.l()
    }
}
