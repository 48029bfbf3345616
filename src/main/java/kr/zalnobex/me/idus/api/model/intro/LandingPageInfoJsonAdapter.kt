package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class LandingPageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LandingPageInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "date", "force_landing_scheme")

    /**
     * A single String adapter is shared by url, date and force_landing_scheme.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): LandingPageInfo? {
        var url: String? = null
        var date: String? = null
        var forceLandingScheme: String? = null
        reader.m()
        while (reader.r()) {
            when (reader.O(options)) {
                -1 -> {
                    reader.R()
                    reader.S()
                }
                0 -> url = stringAdapter.fromJson(reader)
                1 -> date = stringAdapter.fromJson(reader)
                2 -> forceLandingScheme = stringAdapter.fromJson(reader)
            }
        }
        reader.p()
        // Every property is nullable, so the object is built directly from whatever keys were
        // present, and absent keys give null.
        return LandingPageInfo(url = url, date = date, forceLandingScheme = forceLandingScheme)
    }

    override fun toJson(writer: l_2, value: LandingPageInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.m()
        writer.r("url")
        stringAdapter.toJson(writer, value.url)
        writer.r("date")
        stringAdapter.toJson(writer, value.date)
        writer.r("force_landing_scheme")
        stringAdapter.toJson(writer, value.forceLandingScheme)
        writer.p()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LandingPageInfo").append(")")
    }
}
