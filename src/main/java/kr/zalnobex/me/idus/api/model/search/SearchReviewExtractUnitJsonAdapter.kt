/*
 * Converts SearchReviewExtractUnit to and from JSON, using one List<DecoratedString> adapter for
 * both title and information. fromJson fills the two locals key by key and builds the model.
 * toJson writes both keys back in the same order.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import moshi.JsonWriter
import moshi.Types

class SearchReviewExtractUnitJsonAdapter(moshi: Moshi) : JsonAdapter<SearchReviewExtractUnit>() {
    /**
     * Index 0 is title and index 1 is information; the branches in fromJson rely on these
     * positions.
     */
    val options: Options = Options.of("title",
            "information")

    val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "title")
    override fun fromJson(reader: JsonReader): SearchReviewExtractUnit {
        var title: List<DecoratedString>? = null
        var information: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key returns -1 and is skipped together with its value. A missing key
            // leaves its list null, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    title = decoratedStringListAdapter.fromJson(reader)
                }

                1 -> {
                    information = decoratedStringListAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchReviewExtractUnit(
                title = title,
                information = information
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchReviewExtractUnit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        decoratedStringListAdapter.toJson(writer, value_.title)
        writer.name("information")
        decoratedStringListAdapter.toJson(writer, value_.information)
        writer.endObject()
    }

    /**
     * The capacity of 45 is 21 for the prefix, 23 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("SearchReviewExtractUnit")
        append(')')
    }
}
