/*
 * Reads and writes GiftCardRecommendProductResponse JSON with Moshi. fromJson loops over the
 * object's keys and maps each one through selectName to an index into options. It decodes the
 * value with the matching adapter into a local and builds the model once the object closes. toJson
 * writes the five keys back in options order. Absent keys become null, and unrecognised keys are
 * skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

class GiftCardRecommendProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardRecommendProductResponse>() {
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("GiftCardRecommendProductResponse").append(')')
    }

    private val options: JsonReader.Options =
            JsonReader.Options.of("products", "title", "idus_recommend_message", "guide_message", "is_suggest_product")

    /**
     * Builds the List<ProductsResponse> parameterized type, so Moshi decodes a JSON array whose
     * elements each go through the ProductsResponse adapter.
     */
    private val productsAdapter: JsonAdapter<List<ProductsResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductsResponse::class.java), emptySet(), "products")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The boxed Boolean class matches the nullable isSuggestProduct type; an absent key leaves the
     * flag null, which is distinct from false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuggestProduct")

    override fun fromJson(reader: JsonReader): GiftCardRecommendProductResponse {
        var products: List<ProductsResponse>? = null
        var title: String? = null
        var idusRecommendMessage: String? = null
        var guideMessage: String? = null
        var isSuggestProduct: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The whole products array is consumed in this one call, so the loop resumes at
                // the next key of the outer object.
                0 -> products = productsAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> idusRecommendMessage = stringAdapter.fromJson(reader)
                3 -> guideMessage = stringAdapter.fromJson(reader)
                4 -> isSuggestProduct = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"x","extra":1} gives title "x", skips extra, and leaves products, both
        // messages and isSuggestProduct null.
        return GiftCardRecommendProductResponse(
                products = products,
                title = title,
                idusRecommendMessage = idusRecommendMessage,
                guideMessage = guideMessage,
                isSuggestProduct = isSuggestProduct
        )
    }

    override fun toJson(writer: JsonWriter, value_: GiftCardRecommendProductResponse?) {
        // Only a null top-level value is rejected; a null products list or flag is still passed to
        // its adapter below.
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
        stringAdapter.toJson(writer, value_.guideMessage)
        writer.name("is_suggest_product")
        booleanAdapter.toJson(writer, value_.isSuggestProduct)
        writer.endObject()
    }
}
