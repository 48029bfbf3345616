/*
 * Converts KeywordRank to and from a JSON object with keys rank, diff_rank and keyword. fromJson
 * gathers values into locals, skipping unknown keys, and constructs KeywordRank once the object
 * ends. toJson writes the three keys in the same order.
 */
package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class KeywordRankJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeywordRank>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rank", "diff_rank", "keyword")
    /**
     * A boxed Integer adapter, shared by rank and diffRank, so either may be JSON null without
     * failing.
     */
    private val rankAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "keyword")

    override fun fromJson(reader: JsonReader): KeywordRank {
        var rank: Int? = null
        var diffRank: Int? = null
        var keyword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"diff_rank":-2,"keyword":"cup"} gives rank null, diffRank -2 and
            // keyword cup, because key order in the input does not matter.
            when (reader.selectName(options)) {
                0 -> rank = rankAdapter.fromJson(reader)
                1 -> diffRank = rankAdapter.fromJson(reader)
                2 -> keyword = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KeywordRank(rank, diffRank, keyword)
    }

    override fun toJson(writer: JsonWriter2, value_: KeywordRank?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rank")
        rankAdapter.toJson(writer, value_.rank)
        writer.name("diff_rank")
        rankAdapter.toJson(writer, value_.diffRank)
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact length: 21 characters for GeneratedJsonAdapter(, 11 for
        // KeywordRank and 1 for the closing parenthesis.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("KeywordRank").append(')')
        }
    }
}
