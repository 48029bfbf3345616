/*
 * Converts SingleWeldaTroResponse to and from a JSON object with the keys "product" and "has_ads".
 * Reading walks the object's names and hands each known value to a delegate adapter, then builds
 * the data class at the end. Writing emits both keys in a fixed order through the same delegates.
 * The delegates are fetched from the Moshi instance once, at construction.
 */
package kr.zalnobex.me.idus.v2.api.model.recommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse
import json.JsonWriter

@Suppress("ObjectLiteralToLambda", "unused")
class SingleWeldaTroResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<SingleWeldaTroResponse>() {
    /**
     * Each name's index in this list is its branch number in fromJson, so reordering the list
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "product",
            "has_ads",
    )

    private val productAdapter: JsonAdapter<ProductsResponse?> =
            moshi.adapter(ProductsResponse::class.java, emptySet(), "item")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
                                                                              emptySet(), "isAdUnit")

    override fun fromJson(reader: JsonReader): SingleWeldaTroResponse? {
        reader.beginObject()
        var product: ProductsResponse? = null
        var hasAds: Boolean? = null
        while (reader.hasNext()) {
            // A missing key leaves its variable null, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> product = productAdapter.fromJson(reader)

                1 -> hasAds = booleanAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested value, leaving the reader at the next name
                    // or at the end of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SingleWeldaTroResponse(
                item = product,
                isAdUnit = hasAds,
        )
    }

    /**
     * Both keys are always written, and null fields are passed to their delegate adapter rather
     * than having their name left out.
     */
    override fun toJson(writer: JsonWriter, value: SingleWeldaTroResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, value.item)
        writer.name("has_ads")
        booleanAdapter.toJson(writer, value.isAdUnit)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SingleWeldaTroResponse").append(')')
    }
}
