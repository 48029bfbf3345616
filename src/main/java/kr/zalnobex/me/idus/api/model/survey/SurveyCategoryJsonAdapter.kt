/*
 * Converts SurveyCategory to and from a JSON object with the keys id, label and is_selected.
 * fromJson fills three locals as the keys arrive, in any order, and builds the category at the
 * end, so an absent key gives a null field. toJson always writes the three keys in that order.
 */
package kr.zalnobex.me.idus.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class SurveyCategoryJsonAdapter(moshi: Moshi) :
	JsonAdapter<SurveyCategory>() {
	/**
	 * Index order matches the branches in fromJson: 0 is id, 1 is label and 2 is is_selected.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "is_selected")

	private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

	private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

	override fun fromJson(reader: JsonReader): SurveyCategory {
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
					// An unrecognised key is dropped along with its value instead of failing the
					// parse.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return SurveyCategory(id, label, isSelected)
	}

	override fun toJson(writer: JsonWriter2, value_: SurveyCategory?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("id")
		intAdapter.toJson(writer, value_.id)

		writer.name("label")
		stringAdapter.toJson(writer, value_.label)

		writer.name("is_selected")
		booleanAdapter.toJson(writer, value_.isSelected)

		writer.endObject()
	}

	override fun toString(): String {
		// 36 is only the builder's starting capacity.
		return buildString(36) {
			append("GeneratedJsonAdapter(").append("SurveyCategory").append(')')
		}
	}
}
