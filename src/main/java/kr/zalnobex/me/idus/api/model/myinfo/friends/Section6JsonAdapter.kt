/*
 * Reads and writes Section6 as a JSON object with the keys title and desc, where desc maps to
 * description. fromJson matches keys by their index in options and skips unknown ones. toJson
 * writes both keys in that order.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter2

class Section6JsonAdapter(moshi: Moshi):JsonAdapter<Section6>() {
    /**
     * Index 0 is title and index 1 is desc, matching the branches in fromJson.
     */
    val options = JsonReader.Options.of("title", "desc")
    val stringAdapter:JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    override fun toString() = buildString(30) { append("GeneratedJsonAdapter(").append("Section6").append(')') }

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    override fun fromJson(reader: JsonReader): Section6 {
        // A key missing from the input leaves its property null, and a repeated key keeps its last
        // value.
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        // endObject consumes the closing brace, so the reader sits just after this object for
        // whatever encloses it.
        reader.endObject()
        return Section6(title, description)
    }

    override fun toJson(writer: JsonWriter2, value_: Section6?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
