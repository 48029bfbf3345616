/*
 * Converts GiftCardRecommendationResponse to and from JSON with Moshi. fromJson reads the object
 * once and routes each key, by its index in a fixed option table, to a delegate adapter. It then
 * builds the data class from the four content fields and copies the error fields onto it. toJson
 * writes all eight keys in option-table order.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.detail.recommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

class GiftCardRecommendationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftCardRecommendationResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; reordering one side without the other sends values to the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "guide_message_contents_decorate_app", "sub_guide_message_contents_decorate_app",
        "products", "banner_message_contents_decorate_app", "code", "errorType", "message",
        "status"
    )

    /**
     * One adapter serves title, subTitle and bannerDescription, since all three are
     * List<DecoratedString>.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, DecoratedString::class.java
            ), emptySet(), "title"
        )

    private val productsListAdapter: JsonAdapter<List<ProductsResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, ProductsResponse::class.java
            ), emptySet(), "list"
        )

    /**
     * javaObjectType requests the boxed Integer, so a JSON null reads as null instead of failing;
     * code and status share this adapter.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorType")

    override fun fromJson(reader: JsonReader): GiftCardRecommendationResponse {
        var title: List<DecoratedString>? = null
        var subTitle: List<DecoratedString>? = null
        var list: List<ProductsResponse>? = null
        var bannerDescription: List<DecoratedString>? = null
        var code: Int? = null
        var errorType: String? = null
        var message: String? = null
        var status: Int? = null

        // These flags separate an absent key from an explicit null: for {} nothing is assigned and
        // the AbstractError values stay as they were, while {"code": null} assigns null.
        var codeSet = false
        var errorTypeSet = false
        var messageSet = false
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = decoratedStringListAdapter.fromJson(reader)
                1 -> subTitle = decoratedStringListAdapter.fromJson(reader)
                2 -> list = productsListAdapter.fromJson(reader)
                3 -> bannerDescription = decoratedStringListAdapter.fromJson(reader)
                4 -> {
                    code = intAdapter.fromJson(reader)
                    codeSet = true
                }
                5 -> {
                    errorType = stringAdapter.fromJson(reader)
                    errorTypeSet = true
                }
                6 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                7 -> {
                    status = intAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value pending, so skipValue consumes it,
                    // nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Error fields are not constructor parameters, so they are assigned after construction and
        // only when their key was seen.
        return GiftCardRecommendationResponse(
            title, subTitle, list, bannerDescription
        ).apply {
            if (codeSet) this.code = code
            if (errorTypeSet) this.errorType = errorType
            if (messageSet) this.message = message
            if (statusSet) this.status = status
        }
    }

    /**
     * Null properties are passed to the delegates as null; whether the key then appears in the
     * output depends on the writer's null-serialization setting.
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
        productsListAdapter.toJson(writer, value.list)
        writer.name("banner_message_contents_decorate_app")
        decoratedStringListAdapter.toJson(writer, value.bannerDescription)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("errorType")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 52 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 30
        // for the class name and 1 for the closing parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("GiftCardRecommendationResponse").append(')')
        }
    }
}
