/*
 * Reads and writes HomeHighlightBadge as a JSON object holding one string under "label". fromJson
 * walks the object's keys, keeps the last "label" value it sees and skips everything else. toJson
 * writes that single key.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeHighlightBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<HomeHighlightBadge>() {

    val options: JsonReader.Options = JsonReader.Options.of("label")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "label")

    /**
     * Capacity 40 is 21 + 18 + 1, the exact length of the appended text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HomeHighlightBadge").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeHighlightBadge {
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown names are discarded together with their values. If no label key
                    // appears, the label stays null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeHighlightBadge(
                label = label
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeHighlightBadge?) {
        // A null badge is rejected. Wrap this adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
