/*
 * Converts GiftCardRecommendProductResponse to and from a JSON object keyed by five fixed names.
 * The constructor gets one delegate adapter per value type from Moshi. fromJson reads keys in any
 * order into locals and builds the object once the object ends. toJson writes all five keys in a
 * fixed order through the same delegates.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import json.JsonWriter2
import json.Types

/**
 * Moshi adapter reading and writing [GiftCardRecommendProductResponse] field by field.
 * */
class GiftCardRecommendProductResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GiftCardRecommendProductResponse>() {

    /**
     * The order of keys here sets the index selectName returns, so the when branches in fromJson
     * must follow it; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "products",
        "title",
        "idus_recommend_message",
        "guide_message",
        "is_suggest_product"
    )
    private val productsAdapter: JsonAdapter<List<ProductsResponse>?>
    /**
     * One adapter serves title, idus_recommend_message and guide_message, since all three are
     * strings.
     */
    private val stringAdapter: JsonAdapter<String?>
    private val booleanAdapter: JsonAdapter<Boolean?>

    init {
        val emptySet: Set<Annotation> = emptySet()
        this.productsAdapter =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet, "products")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "title")
        // javaObjectType requests the boxed Boolean, whose Moshi adapter reads a JSON null as null
        // instead of failing.
        this.booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "isSuggestProduct")
    }

    override fun fromJson(reader: JsonReader): GiftCardRecommendProductResponse {
        reader.beginObject()
        // A key missing from the input leaves its local at null, which goes straight into the
        // constructor; a key that appears twice keeps its last value.
        var products: List<ProductsResponse>? = null
        var title: String? = null
        var idusRecommendMessage: String? = null
        var guideMessage: String? = null
        var isSuggestProduct: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> products = productsAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> idusRecommendMessage = stringAdapter.fromJson(reader)
                3 -> guideMessage = stringAdapter.fromJson(reader)
                4 -> isSuggestProduct = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it cannot match, so both skips are needed
                    // to pass the whole pair; for {"extra": {...}, "title": "x"} the nested object
                    // is skipped and title is then read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftCardRecommendProductResponse(
            products,
            title,
            idusRecommendMessage,
            guideMessage,
            isSuggestProduct
        )
    }

    override fun toJson(writer: JsonWriter2, value_: GiftCardRecommendProductResponse?) {
        // The check runs before beginObject, so a null value writes nothing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("idus_recommend_message")
        stringAdapter.toJson(writer, value_.idusRecommendMessage)
        writer.name("guide_message")
        this.stringAdapter.toJson(writer, value_.guideMessage)
        writer.name("is_suggest_product")
        booleanAdapter.toJson(writer, value_.isSuggestProduct)
        writer.endObject()
    }

    override fun toString(): String {
        // 54 is the exact output length: 21 characters of prefix, 32 of class name and 1 closing
        // parenthesis.
        val sb = StringBuilder(54)
        sb.append("GeneratedJsonAdapter(")
        sb.append("GiftCardRecommendProductResponse")
        sb.append(')')
        return sb.toString()
    }
}
