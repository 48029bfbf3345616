/*
 * Converts HomeHighlightTitle values to and from JSON objects keyed prefix_text and suffix_text.
 * fromJson reads the keys in any order, matches each by its position in the options table and
 * reads both values through the one shared string adapter. toJson writes both keys in a fixed
 * order through that same adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter

class HomeHighlightTitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeHighlightTitle>() {
    /**
     * selectName returns 0 for prefix_text and 1 for suffix_text, and the when branches in
     * fromJson depend on those positions.
     */
    val options: JsonReader.Options = JsonReader.Options.of("prefix_text",
        "suffix_text")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "prefix")

    override fun fromJson(reader: JsonReader): HomeHighlightTitle? {
        reader.beginObject()
        var prefix: String? = null
        var suffix: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prefix = stringAdapter.fromJson(reader)
                1 -> suffix = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its variable null, so that part of the title is
        // built as null.
        return HomeHighlightTitle(
            prefix = prefix,
            suffix = suffix
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeHighlightTitle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prefix_text")
        stringAdapter.toJson(writer, value_.prefix)
        writer.name("suffix_text")
        stringAdapter.toJson(writer, value_.suffix)
        writer.endObject()
    }

    /**
     * The capacity only presizes the builder: "GeneratedJsonAdapter(" is 21 characters,
     * "HomeHighlightTitle" 18 and ")" 1, giving 40.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HomeHighlightTitle").append(')')
    }
}
