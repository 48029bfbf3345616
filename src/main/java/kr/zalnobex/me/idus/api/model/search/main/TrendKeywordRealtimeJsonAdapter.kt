/*
 * Reads and writes TrendKeywordRealtime as a JSON object, mapping the keys type, title,
 * update_time_to_string, selected and items to its five fields. The delegate adapters that handle
 * each field are obtained once from Moshi when the adapter is constructed. fromJson matches each
 * key by its index in options and builds the object only after the closing brace; toJson writes
 * the same keys in the same order.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.JsonWriter
import un.Types

class TrendKeywordRealtimeJsonAdapter(moshi: Moshi) : JsonAdapter<TrendKeywordRealtime>() {

    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * requires renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title",
            "update_time_to_string", "selected", "items")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "typeStr")

    /**
     * Shared by title and baseTime, since both are lists of DecoratedString.
     */
    private val nullableListOfDecoratedStringAdapter:
            JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
                DecoratedString::class.java), emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "selected")

    private val nullableListOfKeywordRankAdapter:
            JsonAdapter<List<KeywordRank>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
                KeywordRank::class.java), emptySet(), "keywordRanks")

    /**
     * The capacity 42 equals the length of the produced text,
     * GeneratedJsonAdapter(TrendKeywordRealtime).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TrendKeywordRealtime").append(')')
    }

    /**
     * Keys may arrive in any order; a repeated key keeps its last value and an absent key leaves
     * its field null. For {"type":"X","extra":1,"items":[]} the branches taken are 0, -1 (skipping
     * extra) and 4, giving only typeStr and keywordRanks.
     */
    override fun fromJson(reader: JsonReader): TrendKeywordRealtime? {
        reader.beginObject()
        var typeStr: String? = null
        var title: List<DecoratedString>? = null
        var baseTime: List<DecoratedString>? = null
        var selected: Boolean? = null
        var keywordRanks: List<KeywordRank>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> typeStr = stringAdapter.fromJson(reader)
                1 -> title = nullableListOfDecoratedStringAdapter.fromJson(reader)
                2 -> baseTime = nullableListOfDecoratedStringAdapter.fromJson(reader)
                3 -> selected = nullableBooleanAdapter.fromJson(reader)
                4 -> keywordRanks = nullableListOfKeywordRankAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Constructing here runs the init check on typeStr.
        return TrendKeywordRealtime(
                typeStr = typeStr,
                title = title,
                baseTime = baseTime,
                selected = selected,
                keywordRanks = keywordRanks)
    }

    /**
     * Every key is written even when its field is null; whether null values reach the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TrendKeywordRealtime?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.typeStr)
        writer.name("title")
        nullableListOfDecoratedStringAdapter.toJson(writer, value.title)
        writer.name("update_time_to_string")
        nullableListOfDecoratedStringAdapter.toJson(writer, value.baseTime)
        writer.name("selected")
        nullableBooleanAdapter.toJson(writer, value.selected)
        writer.name("items")
        nullableListOfKeywordRankAdapter.toJson(writer, value.keywordRanks)
        writer.endObject()
    }
}
