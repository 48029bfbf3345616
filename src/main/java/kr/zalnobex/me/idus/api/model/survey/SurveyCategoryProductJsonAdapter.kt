/*
 * Converts SurveyCategoryProduct to and from JSON with the keys category_id and product_uuid. Keys
 * may arrive in any order, an absent key leaves its field null and unknown keys are skipped.
 * toJson writes both keys, category_id first.
 */
package kr.zalnobex.me.idus.api.model.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class SurveyCategoryProductJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyCategoryProduct>() {
	/**
	 * Position 0 feeds categoryId and position 1 feeds productUuid in the when block below.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("category_id", "product_uuid")

	private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "categoryId")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productUuid")

	override fun fromJson(reader: JsonReader): SurveyCategoryProduct {
		var categoryId: Int? = null
		var productUuid: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> categoryId = intAdapter.fromJson(reader)
				1 -> productUuid = stringAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		// The object is built only after endObject, so the whole object must be read first.
		reader.endObject()
		return SurveyCategoryProduct(categoryId, productUuid)
	}

	override fun toJson(writer: JsonWriter2, value_: SurveyCategoryProduct?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("category_id")
		intAdapter.toJson(writer, value_.categoryId)

		writer.name("product_uuid")
		stringAdapter.toJson(writer, value_.productUuid)

		writer.endObject()
	}

	/**
	 * 43 is a size hint for the builder, not a limit.
	 */
	override fun toString(): String = buildString(43) {
		append("GeneratedJsonAdapter(").append("SurveyCategoryProduct").append(')')
	}
}
