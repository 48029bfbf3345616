/*
 * Moves CategoryResponse to and from JSON for Moshi. fromJson reads the list through a
 * List<Category> adapter that Moshi builds from the parameterized type, which decodes each element
 * as a Category. It reads model_type and is_survey through one shared String adapter. toJson
 * writes the three keys in the same order.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("categories", "model_type", "is_survey")

    /**
     * Types.newParameterizedType keeps the element type, so each list element is decoded as a
     * Category.
     */
    private val listOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Category::class.java
            ), emptySet(), "categories"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "modelType")

    override fun fromJson(reader: JsonReader): CategoryResponse {
        var categories: List<Category>? = null
        var modelType: String? = null
        var isSurvey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0, 1 or 2 in options order; -1 means an unknown key, which is
            // skipped together with its value.
            when (reader.selectName(options)) {
                0 -> categories = listOfCategoryAdapter.fromJson(reader)
                1 -> modelType = stringAdapter.fromJson(reader)
                2 -> isSurvey = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryResponse(
            categories = categories, modelType = modelType, isSurvey = isSurvey
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("categories")
        listOfCategoryAdapter.toJson(writer, value_.categories)
        writer.name("model_type")
        stringAdapter.toJson(writer, value_.modelType)
        writer.name("is_survey")
        stringAdapter.toJson(writer, value_.isSurvey)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is 21 prefix characters, 16 for CategoryResponse and 1 for the parenthesis.
        return StringBuilder(38).run {
            append("GeneratedJsonAdapter(").append("CategoryResponse").append(')')
            this.toString()
        }
    }
}
