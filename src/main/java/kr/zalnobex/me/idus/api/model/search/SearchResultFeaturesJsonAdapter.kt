/*
 * Converts SearchResultFeatures to and from JSON by hand. fromJson walks the object's keys and
 * matches each one against the options table. It decodes each value with the String adapter or the
 * List<String> adapter, then builds the model. toJson writes the three keys back in a fixed order,
 * and both list fields share one adapter.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class SearchResultFeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultFeatures>() {
    /**
     * These positions are the indices that selectName returns and that the when in fromJson
     * switches on. Reordering this list without renumbering the branches would send values into
     * the wrong fields.
     */
    val options: Options = Options.of("spell_correction",
            "related_keywords",
            "review_phrases")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "spellCorrection")
    val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "relatedKeywords")
    override fun fromJson(reader: JsonReader): SearchResultFeatures {
        var spellCorrection: String? = null
        var relatedKeywords: List<String>? = null
        var reviewPhrases: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. A key that never
            // appears leaves its property null, and an unknown key returns -1 and is skipped
            // together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    spellCorrection = stringAdapter.fromJson(reader)
                }

                1 -> {
                    relatedKeywords = stringListAdapter.fromJson(reader)
                }

                2 -> {
                    reviewPhrases = stringListAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchResultFeatures(
                spellCorrection = spellCorrection,
                relatedKeywords = relatedKeywords,
                reviewPhrases = reviewPhrases
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultFeatures?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("spell_correction")
        stringAdapter.toJson(writer, value_.spellCorrection)
        writer.name("related_keywords")
        stringListAdapter.toJson(writer, value_.relatedKeywords)
        writer.name("review_phrases")
        stringListAdapter.toJson(writer, value_.reviewPhrases)
        writer.endObject()
    }

    /**
     * The capacity of 42 is exactly the length of the result: 21 characters for the prefix, 20 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("SearchResultFeatures")
        append(')')
    }
}
