/*
 * Reads and writes RecommendQuery as a JSON object with title and keyword keys, both parsed by one
 * shared string adapter. Unknown keys are skipped, and absent ones stay null.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

@Suppress("UNCHECKED_CAST")
class RecommendQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendQuery>() {
    /**
     * Index 0 maps to title and index 1 to keyword in the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "keyword"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): RecommendQuery {
        var title: String? = null
        var keyword: String? = null

        reader.beginObject()

        @Suppress("ConvertTwoComparisonsToRangeCheck")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> keyword = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects and arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return RecommendQuery(
            title = title,
            keyword = keyword
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendQuery?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, in this order, whether or not the properties are null.
        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("keyword")
        stringAdapter.toJson(writer, value.keyword)

        writer.endObject()
    }


    /**
     * The capacity 36 is the 21-character prefix, plus 14 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RecommendQuery").append(')')
    }
}
