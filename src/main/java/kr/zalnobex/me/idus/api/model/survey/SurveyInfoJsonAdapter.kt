/*
 * Converts SurveyInfo to and from JSON. fromJson records in mask0 which of the four keys were
 * present. If all four were seen it calls the primary constructor; otherwise it calls the Kotlin
 * default-arguments constructor, so absent fields take their declared defaults. toJson writes all
 * four keys but never writes surveyType.
 */
package kr.zalnobex.me.idus.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import un.JsonWriter2
import kr.zalnobex.me.idus.v2.api.model.survey.SurveyResult

class SurveyInfoJsonAdapter(moshi: Moshi) :
	JsonAdapter<SurveyInfo>() {
	private val options: JsonReader.Options = JsonReader.Options.of("is_show_survey", "current_step", "survey_result", "api_uri")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowSurvey")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currentStep")
    private val surveyResultAdapter: JsonAdapter<SurveyResult?> =
        moshi.adapter(SurveyResult::class.java, emptySet(), "surveyResult")

	/**
	 * Caches the result of the reflective constructor lookup. The field is volatile so other
	 * threads see it, and a race between threads only repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<SurveyInfo>? = null

	override fun fromJson(reader: JsonReader): SurveyInfo {
		var isShowSurvey: Boolean? = null
		var currentStep: String? = null
		var surveyResult: SurveyResult? = null
		var apiUri: String? = null
		// Starts with every bit set. Each key that is present clears its bit, from bit 0 for
		// is_show_survey up to bit 3 for api_uri. A bit still set tells the constructor to use
		// that parameter's default.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					isShowSurvey = booleanAdapter.fromJson(reader)
					mask0 = mask0 and -2
				}
				1 -> {
					currentStep = stringAdapter.fromJson(reader)
					mask0 = mask0 and -3
				}
				2 -> {
					surveyResult = surveyResultAdapter.fromJson(reader)
					mask0 = mask0 and -5
				}
				3 -> {
					apiUri = stringAdapter.fromJson(reader)
					mask0 = mask0 and -9
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -16 means bits 0 to 3 are all clear, so every key appeared. For example, with only
		// is_show_survey and api_uri present the mask is -1 and -2 and -9 = -10, so bits 1 and 2
		// stay set and currentStep and surveyResult take their defaults.
		if (mask0 == -16) {
			return SurveyInfo(isShowSurvey, currentStep, surveyResult, apiUri)
		} else {
			val localConstructor = constructorRef ?: SurveyInfo::class.java
				.getDeclaredConstructor(
					Boolean::class.javaObjectType, String::class.java,
					SurveyResult::class.java, String::class.java, Int::class.javaPrimitiveType!!,
					DefaultConstructorMarker::class.java
				)
				.also { constructorRef = it }
			return localConstructor.newInstance(isShowSurvey, currentStep, surveyResult, apiUri, mask0, null)
		}
	}

	override fun toJson(writer: JsonWriter2, value_: SurveyInfo?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("is_show_survey")
		booleanAdapter.toJson(writer, value_.isShowSurvey)

		writer.name("current_step")
		stringAdapter.toJson(writer, value_.currentStep)

		writer.name("survey_result")
		surveyResultAdapter.toJson(writer, value_.surveyResult)

		writer.name("api_uri")
		stringAdapter.toJson(writer, value_.apiUri)

		writer.endObject()
	}

	override fun toString(): String = buildString(32) {
		append("GeneratedJsonAdapter(").append("SurveyInfo").append(')')
	}
}
