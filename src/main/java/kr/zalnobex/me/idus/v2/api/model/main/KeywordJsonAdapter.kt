/*
 * Reads and writes Keyword JSON with Moshi, mapping label and is_selected to the two properties.
 * fromJson fills nullable locals in any key order, skips unknown keys, and passes the values to
 * the constructor. toJson writes both keys.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KeywordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Keyword>() {
    /**
     * Index 0 is label and 1 is is_selected, matching the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "label",
        "is_selected"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "label")

    /**
     * Boxed Boolean type, matching the nullable isSelected.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): Keyword {
        var label: String? = null
        var isSelected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> isSelected = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either value may still be null here when its key was absent, which the nullable
        // properties allow.
        return Keyword(
            label = label,
            isSelected = isSelected
        )
    }

    override fun toJson(writer: JsonWriter, value_: Keyword?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }

    /**
     * Capacity 29 is the label length: 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Keyword").append(')')
    }
}
