/*
 * Reads and writes TabItem as a JSON object with the keys "tab_id" and "items". fromJson matches
 * keys through options. It decodes the id as a boxed Long and the items as a list of KeywordRank,
 * then constructs the item. toJson writes both keys in that order.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2
import com.squareup.moshi.Types

class TabItemJsonAdapter(moshi: Moshi) : JsonAdapter<TabItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tab_id", "items")

    private val tabIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "tabId")

    /**
     * Types.newParameterizedType keeps the element type, so each element is decoded as a
     * KeywordRank rather than as an untyped value.
     */
    private val keywordRanksAdapter: JsonAdapter<List<KeywordRank>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, KeywordRank::class.java), emptySet(), "keywordRanks")

    override fun fromJson(reader: JsonReader): TabItem? {
        reader.beginObject()
        var tabId: Long? = null
        var keywordRanks: List<KeywordRank>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tabId = tabIdAdapter.fromJson(reader)
                // For example, {"tab_id":3,"items":[…],"x":1} yields index 0, then 1, then -1 for
                // "x", which is skipped.
                1 -> keywordRanks = keywordRanksAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TabItem(
                tabId,
                keywordRanks)
    }

    override fun toJson(writer: l_2, value: TabItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to " +
                    "write nullable values.")
        }
        writer.beginObject()
        writer.name("tab_id")
        tabIdAdapter.toJson(writer, value.tabId)
        writer.name("items")
        keywordRanksAdapter.toJson(writer, value.keywordRanks)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("TabItem").append(')')
        return sb.toString()
    }
}
