/*
 * Reads a JSON object with title, description and app_scheme keys into a DaltaRaFailOver, and
 * writes one back, with every value a nullable string. fromJson matches keys by their index in
 * options, skips anything else and builds the object from whatever it found. toJson writes all
 * three keys in that same order.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

/**
 * Adapter for DaltaRaFailOver; all three fields share one nullable String adapter.
 */
class DaltaRaFailOverJsonAdapter(moshi: Moshi) : JsonAdapter<DaltaRaFailOver>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "app_scheme"
    )

    val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String {
        // The 37-character label fits the initial capacity of 43.
        val sb = StringBuilder(43).apply {
            append("GeneratedJsonAdapter(DaltaRaFailOver)")
        }
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): DaltaRaFailOver {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var appScheme: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // payload never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = titleAdapter.fromJson(reader)
                1 -> description = titleAdapter.fromJson(reader)
                // app_scheme is index 2; it fills appScheme, which is passed as the third
                // constructor argument.
                2 -> appScheme = titleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object {} yields DaltaRaFailOver(null, null, null).
        return DaltaRaFailOver(
            title,
            description,
            appScheme
        )
    }

    override fun toJson(writer: m_2, value_: DaltaRaFailOver?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("description")
        titleAdapter.toJson(writer, value_.description)
        writer.name("app_scheme")
        titleAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }
}
