/*
 * Moshi adapter between a JSON object and SurveyUserGroup, sharing one adapter per value type
 * across the fields. fromJson reads keys in any order, matches them by options index, skips
 * unknown names and their values, and builds the group with missing keys left null. toJson writes
 * id, label and is_selected in that order and throws on a null root.
 */
package kr.zalnobex.me.idus.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SurveyUserGroupJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyUserGroup>() {

    /**
     * Indices 0..2 map to the branches in fromJson, so any added key must be added in both places.
     */
    private val options = JsonReader.Options.of(
        "id",
        "label",
        "is_selected"
    ) // 파싱할 항목

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label"
    )

    /**
     * The last argument is the field name Moshi uses in lookup errors; javaObjectType gives the
     * boxed Boolean, which reads a JSON null as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isSelected"
    )

    override fun fromJson(reader: JsonReader): SurveyUserGroup {
        var id : Int? = null
        var label : String? = null
        var isSelected : Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> isSelected = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SurveyUserGroup(
            id, label, isSelected
        )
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

    override fun toString(): String = "GeneratedJsonAdapter(SurveyUserGroup)"
}
