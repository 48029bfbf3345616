/*
 * Reads and writes Section4 as a JSON object whose keys desc_01 and desc_02 map to topDescription
 * and bottomDescription. fromJson collects the value of each known key into a local, skips all
 * other keys and builds Section4 at the end. toJson writes both keys in that same order.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.JsonWriter2

class Section4JsonAdapter(moshi: Moshi):JsonAdapter<Section4>() {

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    override fun fromJson(reader: JsonReader): Section4 {
        // Both stay null if their key is missing, and a repeated key keeps its last value.
        var topDescription: String? = null
        var bottomDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> topDescription = stringAdapter.fromJson(reader)
                1 -> bottomDescription = stringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return Section4(topDescription, bottomDescription)
    }

    override fun toJson(writer: JsonWriter2, value_: Section4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc_01")
        stringAdapter.toJson(writer, value_.topDescription)
        writer.name("desc_02")
        stringAdapter.toJson(writer, value_.bottomDescription)
        writer.endObject()
    }

    override fun toString() = buildString(30) { append("GeneratedJsonAdapter(").append("Section4").append(')') }

    /**
     * These are declared after the methods but are set in the constructor, so both are ready
     * before fromJson or toJson can be called. Index 0 is desc_01 and index 1 is desc_02.
     */
    val options = JsonReader.Options.of("desc_01", "desc_02")

    val stringAdapter:JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "topDescription")
}
