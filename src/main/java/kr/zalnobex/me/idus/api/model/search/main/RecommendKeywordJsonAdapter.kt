package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes RecommendKeyword. Every property is nullable, so a missing or null key leaves it null.
 */
class RecommendKeywordJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendKeyword>() {
    private val options: JsonReader.Options = JsonReader.Options.of("keyword")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "keyword")

    override fun fromJson(reader: JsonReader): RecommendKeyword {
        var keyword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> keyword = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RecommendKeyword(
            keyword = keyword
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RecommendKeyword?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value_.keyword)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendKeyword)"
}
