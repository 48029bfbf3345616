/*
 * Reads and writes SurveyUserGroup as a JSON object with the keys id, label and is_selected. Each
 * value type has its own delegate adapter, taken from the Moshi instance given to the constructor.
 * fromJson walks the object key by key, matches each name against options and sends the value to
 * the matching delegate. toJson writes all three keys in a fixed order. Keys that are absent leave
 * the property null, and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SurveyUserGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyUserGroup>() {

    /**
     * The index order here is what the when branches in fromJson match on: id is 0, label is 1 and
     * is_selected is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "is_selected")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "label")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isSelected")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SurveyUserGroup").append(')')
    }

    override fun fromJson(reader: JsonReader): SurveyUserGroup {
        var id: Int? = null
        var label: String? = null
        var isSelected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key repeats, each occurrence overwrites the local, so the last one in the
            // input wins.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> isSelected = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveyUserGroup(id, label, isSelected)
    }

    override fun toJson(writer: JsonWriter, value: SurveyUserGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }
}
