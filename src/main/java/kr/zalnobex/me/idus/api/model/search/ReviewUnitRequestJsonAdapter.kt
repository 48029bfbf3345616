/*
 * Converts ReviewUnitRequest to and from a JSON object keyed search_word and review_keyword, using
 * one nullable String adapter from Moshi for both. Reading matches each key through a prebuilt
 * options table, skips unknown keys and builds the object once the closing brace is consumed.
 * Writing emits both keys in that fixed order.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class ReviewUnitRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReviewUnitRequest>() {
    /**
     * Position in this list is what selectName returns: 0 for search_word, 1 for review_keyword,
     * -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("search_word", "review_keyword")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "searchWord")

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ReviewUnitRequest {
        reader.beginObject()
        // A key absent from the input leaves its variable null, so the result holds null instead
        // of failing.
        var searchWord: String? = null
        var reviewKeyword: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> searchWord = stringAdapter.fromJson(reader)
                1 -> reviewKeyword = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ReviewUnitRequest(searchWord, reviewKeyword)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun toJson(writer: JsonWriter, value: ReviewUnitRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("search_word")
        stringAdapter.toJson(writer, value.searchWord)
        writer.name("review_keyword")
        stringAdapter.toJson(writer, value.reviewKeyword)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ReviewUnitRequest").append(')')
    }
}
