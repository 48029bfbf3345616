/*
 * Maps CategoryResponse to and from a JSON object with the keys categories, model_type and
 * is_survey. The list is decoded element by element through the Category adapter that Moshi
 * resolves, and one string adapter handles both model_type and is_survey. Reading tolerates any
 * key order and skips unknown keys, and writing emits all three keys in table order.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types
import kr.zalnobex.me.idus.v2.api.model.category.shop.Category

class CategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryResponse>() {
    /**
     * Index 0 is categories, 1 is model_type and 2 is is_survey, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categories",
        "model_type",
        "is_survey"
    )
    private val categoriesAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
            "categories")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "modelType")

    override fun fromJson(reader: JsonReader): CategoryResponse? {
        reader.beginObject()
        var categories: List<Category>? = null
        var modelType: String? = null
        var isSurvey: String? = null
        // Each absent key yields null in the resulting response.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categories = categoriesAdapter.fromJson(reader)
                1 -> modelType = stringAdapter.fromJson(reader)
                2 -> isSurvey = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are named, so their order here need not match the constructor's.
        return CategoryResponse(
            modelType = modelType,
            categories = categories,
            isSurvey = isSurvey
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("model_type")
        stringAdapter.toJson(writer, value.modelType)
        writer.name("is_survey")
        stringAdapter.toJson(writer, value.isSurvey)
        writer.endObject()
    }

    /**
     * 38 = a 21-character prefix + the 16-character type name + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CategoryResponse").append(')')
    }
}
