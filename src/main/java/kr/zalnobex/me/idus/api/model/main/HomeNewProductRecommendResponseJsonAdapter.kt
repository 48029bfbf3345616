/*
 * Converts HomeNewProductRecommendResponse to and from JSON. fromJson walks the object's keys
 * once, dispatching each through options to a child adapter and storing the result in a local.
 * Unknown keys are skipped, and absent keys leave their locals null. The response is then
 * constructed from those locals, and only the error fields whose keys were seen are assigned onto
 * it. toJson emits all eleven keys in the same order that options lists them.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader

class HomeNewProductRecommendResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeNewProductRecommendResponse>() {
    /**
     * Index order here defines the when branch numbers in fromJson: 0-6 are the response's own
     * keys and 7-10 are the inherited error fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "unit_header",
            "products", "is_show_more", "model_type", "is_survey", "has_ads", "status", "type",
            "message", "code")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    val unitHeaderAdapter: JsonAdapter<UnitHeader?> = moshi.adapter(UnitHeader::class.java, emptySet(), "unitHeader")
    val productsAdapter: JsonAdapter<List<Product>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "items")
    /**
     * javaObjectType requests java.lang.Boolean rather than the primitive type, matching the
     * Boolean? properties; this one adapter serves both is_show_more and has_ads.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowMore")

    override fun fromJson(reader: JsonReader): HomeNewProductRecommendResponse {
        var title: String? = null
        var unitHeader: UnitHeader? = null
        var products: List<Product>? = null
        var isShowMore: Boolean? = null
        var modelType: String? = null
        var isSurvey: String? = null
        var hasAds: Boolean? = null
        // Consumes the opening brace; if the next token is not an object, the reader throws here
        // before any field is read.
        reader.beginObject()
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        // Each flag is set only when its key appears, even with a null value, so an absent error
        // key keeps whatever AbstractError already holds.
        var isStrStatusSet = false
        var isErrorTypeSet = false
        var isMessageSet = false
        var isStrCodeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    unitHeader = unitHeaderAdapter.fromJson(reader)
                }
                2 -> {
                    products = productsAdapter.fromJson(reader)
                }
                3 -> {
                    isShowMore = booleanAdapter.fromJson(reader)
                }
                4 -> {
                    modelType = stringAdapter.fromJson(reader)
                }
                5 -> {
                    // is_survey goes through the string adapter, matching its String? type rather
                    // than the Boolean adapter.
                    isSurvey = stringAdapter.fromJson(reader)
                }
                6 -> {
                    hasAds = booleanAdapter.fromJson(reader)
                }
                7 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    isStrStatusSet = true
                }
                8 -> {
                    errorType = stringAdapter.fromJson(reader)
                    isErrorTypeSet = true
                }
                9 -> {
                    message = stringAdapter.fromJson(reader)
                    isMessageSet = true
                }
                10 -> {
                    strCode = stringAdapter.fromJson(reader)
                    isStrCodeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The has_ads value lands in isAdUnit; because the constructor arguments are named, their
        // order need not match the key order.
        return HomeNewProductRecommendResponse(
                title = title,
                unitHeader = unitHeader,
                items = products,
                isShowMore = isShowMore,
                modelType = modelType,
                isSurvey = isSurvey,
                isAdUnit = hasAds
        ).apply {
            if (isStrStatusSet) {
                this.strStatus = strStatus
            }
            if (isErrorTypeSet) {
                this.errorType = errorType
            }
            if (isMessageSet) {
                this.message = message
            }
            if (isStrCodeSet) {
                this.strCode = strCode
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeNewProductRecommendResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("unit_header")
        unitHeaderAdapter.toJson(writer, value_.unitHeader)
        writer.name("products")
        productsAdapter.toJson(writer, value_.items)
        writer.name("is_show_more")
        booleanAdapter.toJson(writer, value_.isShowMore)
        writer.name("model_type")
        stringAdapter.toJson(writer, value_.modelType)
        writer.name("is_survey")
        stringAdapter.toJson(writer, value_.isSurvey)
        writer.name("has_ads")
        booleanAdapter.toJson(writer, value_.isAdUnit)
        writer.name("status")
        stringAdapter.toJson(writer, value_.strStatus)
        writer.name("type")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        stringAdapter.toJson(writer, value_.strCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 53 equals the length of the built string: 20 + 1 + 31 + 1.
        return buildString(53) {
            append("GeneratedJsonAdapter").append('(').append("HomeNewProductRecommendResponse").append(')')
        }
    }
}
