/*
 * Moshi adapter that reads and writes SurveyShowState as an object with a single state string key.
 * fromJson ignores any other names, leaves state null if the key is missing and keeps the last
 * value if the key repeats. toJson rejects a null root and writes the state key.
 */
package kr.zalnobex.me.idus.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SurveyShowStateJsonAdapter (
        moshi: Moshi
): JsonAdapter<SurveyShowState>(){

    private val options = JsonReader.Options.of(
            "state"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "state"
    )

    override fun fromJson(reader: JsonReader): SurveyShowState {
        var state: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveyShowState(
                state
        )
    }

    /**
     * A null state goes through stringAdapter as a JSON null; whether the key then appears depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SurveyShowState?){
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SurveyShowState)"

}
