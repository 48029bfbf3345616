/*
 * Converts GiftCardRecommendationResponse to and from JSON with Moshi, covering its four own list
 * fields and four error strings set on the AbstractError parent. fromJson streams the object once
 * and sends each key, by its index in options, to one of three shared nested adapters. It then
 * builds the data class and copies over only the error fields whose keys appeared. toJson writes
 * all eight keys back in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.recommend

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.JsonWriter
import un.Types

class GiftCardRecommendationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardRecommendationResponse>() {
    /**
     * Each name's position is the index matched by fromJson's when branches, so inserting or
     * reordering names shifts every later case. The last four keys feed inherited error fields,
     * not constructor parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "guide_message_contents_decorate_app",
        "sub_guide_message_contents_decorate_app",
        "products",
        "banner_message_contents_decorate_app",
        "status", "type", "message", "code"
    )

    /**
     * One adapter serves title, subTitle and bannerDescription; the name argument labels only the
     * first of them.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "title")

    private val productListAdapter: JsonAdapter<List<ProductsResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(), "list")

    /**
     * Shared by all four error keys (status, type, message, code), although the name argument
     * mentions only strStatus.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "strStatus")

    /**
     * Absent keys leave their local at null, and a repeated key overwrites the earlier value, so
     * the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): GiftCardRecommendationResponse {
        var title: List<DecoratedString>? = null
        var subTitle: List<DecoratedString>? = null
        var list: List<ProductsResponse>? = null
        var bannerDescription: List<DecoratedString>? = null
        var strStatus: String? = null
        var errorType: String? = null
        var message: String? = null
        var strCode: String? = null
        reader.beginObject()

        // These flags record that a key appeared, separately from its value. A key present with an
        // explicit JSON null therefore still replaces the inherited value with null.
        var strStatusUpdated = false
        var errorTypeUpdate = false
        var messageUpdated = false
        var strCodeUpdated = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before its value; unknown keys are ignored rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> title = decoratedStringListAdapter.fromJson(reader)
                1 -> subTitle = decoratedStringListAdapter.fromJson(reader)
                2 -> list = productListAdapter.fromJson(reader)
                3 -> bannerDescription = decoratedStringListAdapter.fromJson(reader)
                4 -> {
                    strStatus = stringAdapter.fromJson(reader)
                    strStatusUpdated = true
                }

                5 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeUpdate = true
                }

                6 -> {
                    message = stringAdapter.fromJson(reader)
                    messageUpdated = true
                }

                7 -> {
                    strCode = stringAdapter.fromJson(reader)
                    strCodeUpdated = true
                }
            }
        }
        reader.endObject()
        // Only the four own fields can go through the constructor; the error fields are not
        // parameters and are assigned afterwards.
        val result = GiftCardRecommendationResponse(
            title = title,
            subTitle = subTitle,
            list = list,
            bannerDescription = bannerDescription
        )

        // Inherited error fields keep their defaults unless present in the JSON
        if (strStatusUpdated) {
            result.strStatus = strStatus
        }
        if (errorTypeUpdate) {
            result.errorType = errorType
        }
        if (messageUpdated) {
            result.message = message
        }
        if (strCodeUpdated) {
            result.strCode = strCode
        }
        return result
    }

    /**
     * A null top-level value is rejected rather than written as JSON null; null properties such as
     * a missing title are still handed to their nested adapters.
     */
    override fun toJson(writer: JsonWriter, value: GiftCardRecommendationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("guide_message_contents_decorate_app")
        decoratedStringListAdapter.toJson(writer, value.title)

        writer.name("sub_guide_message_contents_decorate_app")
        decoratedStringListAdapter.toJson(writer, value.subTitle)

        writer.name("products")
        productListAdapter.toJson(writer, value.list)

        writer.name("banner_message_contents_decorate_app")
        decoratedStringListAdapter.toJson(writer, value.bannerDescription)

        writer.name("status")
        stringAdapter.toJson(writer, value.strStatus)

        writer.name("type")
        stringAdapter.toJson(writer, value.errorType)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("code")
        stringAdapter.toJson(writer, value.strCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the label's length: 21 characters for the prefix, 30 for the class name and 1 for
        // the closing parenthesis. Renaming the class changes it.
        return GenericCallbackHolder.concatWithCapacity(52, "GeneratedJsonAdapter(GiftCardRecommendationResponse)")
    }
}
