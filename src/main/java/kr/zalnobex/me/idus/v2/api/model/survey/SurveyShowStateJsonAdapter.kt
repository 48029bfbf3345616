/*
 * Converts between a survey show state and a JSON object whose only known key is state. fromJson
 * reads the state string if present, ignores every other key, and leaves state null when the key
 * is absent. toJson always writes the state key, writing its value through the string adapter even
 * when it is null.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class SurveyShowStateJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyShowState>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): SurveyShowState {
        reader.beginObject()
        var state: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> state = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName yields -1 for any key other than state without consuming it, so
                    // the name and then its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveyShowState(state)
    }

    override fun toJson(writer: JsonWriter, value_: SurveyShowState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        this.stringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(SurveyShowState)").toString()
    }
}
