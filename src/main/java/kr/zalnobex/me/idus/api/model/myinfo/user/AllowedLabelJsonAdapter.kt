/*
 * Converts AllowedLabel to and from a JSON object holding one "label" string. fromJson matches
 * each name against the options table and keeps the last "label" value it reads. It skips any
 * other name along with its value, so a missing key leaves label null. toJson always writes the
 * "label" key and throws on a null AllowedLabel instead of writing JSON null.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class AllowedLabelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllowedLabel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),"label")

    override fun fromJson(reader: JsonReader): AllowedLabel {
        var label: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1, and that name is still pending, so it has to be
            // skipped before its value.
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AllowedLabel(label=label)
    }

    override fun toJson(writer: JsonWriter2, value: AllowedLabel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AllowedLabel)"
    }
}
