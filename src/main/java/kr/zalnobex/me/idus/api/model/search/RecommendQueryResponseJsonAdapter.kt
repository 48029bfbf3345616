/*
 * Reads and writes RecommendQueryResponse as a JSON object whose single recommend key holds a
 * nested RecommendQuery. That inner object is handed to the adapter Moshi supplies for
 * RecommendQuery.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.zalnobex.me.idus.v2.api.model.search.RecommendQuery

@Suppress("UNCHECKED_CAST")
class RecommendQueryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendQueryResponse>() {
    /**
     * selectName returns 0 only for recommend; any other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recommend"
    )

    private val recommendQueryAdapter: JsonAdapter<RecommendQuery?> = moshi.adapter(
        RecommendQuery::class.java,
        emptySet(),
        "recommendQuery"
    )

    /**
     * If recommend is absent, the response is built with a null recommendQuery; if it appears
     * twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): RecommendQueryResponse {
        var recommendQuery: RecommendQuery? = null

        reader.beginObject()

        @Suppress("ConvertTwoComparisonsToRangeCheck")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recommendQuery = recommendQueryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return RecommendQueryResponse(recommendQuery = recommendQuery)
    }

    /**
     * The JSON key recommend maps to the recommendQuery property, and the nested adapter writes
     * the inner object.
     */
    override fun toJson(writer: JsonWriter, value: RecommendQueryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("recommend")
        recommendQueryAdapter.toJson(writer, value.recommendQuery)

        writer.endObject()
    }


    /**
     * 44 is 21 plus 22 plus 1 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RecommendQueryResponse").append(')')
    }
}
