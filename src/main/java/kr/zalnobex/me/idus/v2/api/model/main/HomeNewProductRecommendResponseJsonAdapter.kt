/*
 * Converts HomeNewProductRecommendResponse to and from JSON. fromJson loops over the object's
 * keys, matches each against a ten-name options table by index, reads each value through one of
 * four shared adapters (string, product list, boolean, integer) and skips any key not in the
 * table. The six constructor values go to the constructor; the four inherited fields are assigned
 * afterwards, each only when its key was seen. toJson writes all ten keys back in table order.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter
import rf.Types

class HomeNewProductRecommendResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeNewProductRecommendResponse>() {
    /**
     * Indexes 0–5 map to the constructor properties and 6–9 to code, errorType, message and
     * status; the when in fromJson depends on this exact order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title",
        "products", "is_show_more", "model_type", "is_survey", "has_ads",
        "code", "errorType", "message", "status")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    val productListAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
            emptySet(), "items")

    /**
     * Boxed Boolean so a JSON null reaches the nullable isShowMore and isAdUnit as null; one
     * instance serves both keys.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isShowMore")

    val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "code")

    override fun fromJson(reader: JsonReader): HomeNewProductRecommendResponse? {
        reader.beginObject()
        var title: String? = null
        var items: List<Product>? = null
        var isShowMore: Boolean? = null
        var modelType: String? = null
        var isSurvey: String? = null
        var isAdUnit: Boolean? = null
        var code: Int? = null
        // The Set flags tell an absent key apart from a key present with a null value, which a
        // null Int alone could not.
        var codeSet: Boolean = false
        var errorType: String? = null
        var errorTypeSet: Boolean = false
        var message: String? = null
        var messageSet: Boolean = false
        var status: Int? = null
        var statusSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> items = productListAdapter.fromJson(reader)
                2 -> isShowMore = booleanAdapter.fromJson(reader)
                3 -> modelType = stringAdapter.fromJson(reader)
                // is_survey goes through the string adapter rather than the boolean one, so its
                // JSON value must be a string or null.
                4 -> isSurvey = stringAdapter.fromJson(reader)
                5 -> isAdUnit = booleanAdapter.fromJson(reader)
                6 -> {
                    code = integerAdapter.fromJson(reader)
                    codeSet = true
                }
                7 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                8 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                9 -> {
                    status = integerAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input give null constructor arguments, since no property here has a
        // default.
        val result: HomeNewProductRecommendResponse = HomeNewProductRecommendResponse(
            title = title,
            items = items,
            isShowMore = isShowMore,
            modelType = modelType,
            isSurvey = isSurvey,
            isAdUnit = isAdUnit
        )
        // With {"status":500} only statusSet is true, so status becomes 500 and code, errorType
        // and message keep the values they had after construction.
        result.apply {
            if (codeSet) {
                this.code = code
            }
            if (errorTypeSet) {
                this.errorType = errorType
            }
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HomeNewProductRecommendResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in the order of the options table, whatever order they were read in.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("products")
        productListAdapter.toJson(writer, value_.items)
        writer.name("is_show_more")
        booleanAdapter.toJson(writer, value_.isShowMore)
        writer.name("model_type")
        stringAdapter.toJson(writer, value_.modelType)
        writer.name("is_survey")
        stringAdapter.toJson(writer, value_.isSurvey)
        writer.name("has_ads")
        booleanAdapter.toJson(writer, value_.isAdUnit)
        writer.name("code")
        integerAdapter.toJson(writer, value_.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        integerAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("HomeNewProductRecommendResponse").append(')')
    }
}
