/*
 * Maps SurveyCategory to and from a JSON object keyed "id", "label" and "is_selected". fromJson
 * reads the members in any order and uses each one's index in a fixed options table to pick the
 * Int, String or Boolean delegate. It ignores unknown keys and then builds the category. toJson
 * writes the three keys in table order.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SurveyCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyCategory>() {
    /**
     * selectName returns 0, 1 and 2 for id, label and is_selected in this order, which the
     * branches in fromJson depend on.
     */
    private val options: JsonReader.Options =
      JsonReader.Options.of("id", "label", "is_selected")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "label")

    /**
     * The boxed Boolean class matches the nullable isSelected property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaObjectType, emptySet(), "isSelected")

    /**
     * The capacity of 36 equals the label's length.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(SurveyCategory)")
    }

    override fun fromJson(reader: JsonReader): SurveyCategory {
        // Null starting values mean a missing key yields a null property, and duplicates
        // overwrite: two "label" members leave the second one.
        var id: Int? = null
        var label: String? = null
        var isSelected: Boolean? = null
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
        // No field is required, so an empty object {} produces SurveyCategory with id, label and
        // isSelected all null.
        return SurveyCategory(
            id = id,
            label = label,
            isSelected = isSelected
        )
    }

    override fun toJson(writer: JsonWriter, value: SurveyCategory?) {
        // A null SurveyCategory is refused instead of serialized.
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
