/*
 * Converts LandingPageInfo to and from JSON with Moshi's streaming reader and writer. Reading
 * walks the object once, matches each name against a fixed options table and decodes the values
 * through one shared String adapter. Writing emits the three names in a fixed order through that
 * same adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LandingPageInfoJsonAdapter(moshi: Moshi): JsonAdapter<LandingPageInfo>() {
    override fun fromJson(reader: JsonReader): LandingPageInfo? {
        var url: String? = null
        var date: String? = null
        var forceLandingScheme: String? = null
        reader.beginObject()
        loop@while (reader.hasNext()) {
            // selectName returns the position of the name in options, so 0, 1 and 2 must stay in
            // the same order as the table. A repeated key overwrites the earlier value.
            when(reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                1 -> date = stringAdapter.fromJson(reader)
                2 -> forceLandingScheme = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Keys that never appear stay null, so an empty object yields all three properties null.
        return LandingPageInfo(
            url = url,
            date = date,
            forceLandingScheme = forceLandingScheme
        )
    }

    override fun toJson(writer: JsonWriter, value: LandingPageInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("date")
        stringAdapter.toJson(writer, value.date)

        writer.name("force_landing_scheme")
        stringAdapter.toJson(writer, value.forceLandingScheme)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LandingPageInfo").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("url", "date", "force_landing_scheme")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )
}
