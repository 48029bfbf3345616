/*
 * Reads and writes LandingPageInfo as a JSON object with the keys "url", "date" and
 * "force_landing_scheme". Names are matched by index through options, and every value goes through
 * one shared nullable String adapter. Since no property has a default, the constructor is always
 * called directly, and missing keys stay null.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class LandingPageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LandingPageInfo>() {
    /**
     * The order here gives the indices 0 to 2 that the when below matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "date", "force_landing_scheme")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * A duplicate key keeps its last value, and an empty object gives a LandingPageInfo with all
     * fields null.
     */
    override fun fromJson(reader: JsonReader): LandingPageInfo? {
        var url: String? = null
        var date: String? = null
        var forceLandingScheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown name and its value are both consumed so that reading continues
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = stringAdapter.fromJson(reader)
                1 -> date = stringAdapter.fromJson(reader)
                2 -> forceLandingScheme = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LandingPageInfo(url = url, date = date, forceLandingScheme = forceLandingScheme)
    }

    /**
     * All three keys are always written, with nulls handed to the String adapter.
     */
    override fun toJson(writer: l_2, value: LandingPageInfo?) {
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

    /**
     * The capacity 37 matches the length of the built label.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LandingPageInfo").append(")")
    }
}
