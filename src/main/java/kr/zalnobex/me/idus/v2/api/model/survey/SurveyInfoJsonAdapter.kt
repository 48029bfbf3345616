/*
 * Converts SurveyInfo to and from a JSON object with four keys, one of which nests a SurveyResult
 * handled by the adapter Moshi supplies for that type. fromJson collects the four members by
 * option index, skips unknown ones and passes them to the constructor, where surveyType is then
 * derived from currentStep. toJson writes only the four stored properties, so surveyType never
 * appears in the output and is recomputed on each read.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SurveyInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SurveyInfo>() {
    /**
     * This order sets the indices 0 to 3 used in fromJson: is_show_survey, current_step,
     * survey_result, then api_uri.
     */
    private val options: JsonReader.Options =
      JsonReader.Options.of("is_show_survey", "current_step",
        "survey_result", "api_uri")

    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaObjectType, emptySet(), "isShowSurvey")

    /**
     * Shared by currentStep and apiUri.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "currentStep")

    /**
     * Delegates the nested object to whatever adapter Moshi resolves for SurveyResult.
     */
    private val nullableSurveyResultAdapter: JsonAdapter<SurveyResult> =
        moshi.adapter<SurveyResult>(SurveyResult::class.java, emptySet(), "surveyResult")

    /**
     * 32 equals the label's length.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(SurveyInfo)")
    }

    override fun fromJson(reader: JsonReader): SurveyInfo {
        // These nulls replace the constructor's own null defaults, since all four arguments are
        // passed explicitly.
        var isShowSurvey: Boolean? = null
        var currentStep: String? = null
        var surveyResult: SurveyResult? = null
        var apiUri: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isShowSurvey = nullableBooleanAdapter.fromJson(reader)
                1 -> currentStep = nullableStringAdapter.fromJson(reader)
                2 -> surveyResult = nullableSurveyResultAdapter.fromJson(reader)
                3 -> apiUri = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building the object computes surveyType; for example a missing current_step leaves
        // currentStep null, so surveyType falls back to USER_GROUP.
        return SurveyInfo(isShowSurvey = isShowSurvey, currentStep = currentStep, surveyResult =
        surveyResult, apiUri = apiUri)
    }

    override fun toJson(writer: JsonWriter, value: SurveyInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_show_survey")
        nullableBooleanAdapter.toJson(writer, value.isShowSurvey)
        writer.name("current_step")
        nullableStringAdapter.toJson(writer, value.currentStep)
        // The nested result is written through its own adapter, and the derived surveyType is not
        // written at all.
        writer.name("survey_result")
        nullableSurveyResultAdapter.toJson(writer, value.surveyResult)
        writer.name("api_uri")
        nullableStringAdapter.toJson(writer, value.apiUri)
        writer.endObject()
    }
}
