/*
 * Reads and writes a SingleWeldaTroResponse as a JSON object with the keys "product" and
 * "has_ads". The product goes through Moshi's ProductsResponse adapter and the flag through a
 * boxed Boolean adapter, so either value may be null. Missing keys leave their field null, unknown
 * keys are skipped, and toJson always writes both names.
 */
package kr.zalnobex.me.idus.api.model.recommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import un.JsonWriter

class SingleWeldaTroResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SingleWeldaTroResponse?>() {

    /**
     * Index 0 is "product" and index 1 is "has_ads", which matches the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("product", "has_ads")
    private val nullableProductAdapter = moshi.adapter<ProductsResponse?>(ProductsResponse::class.java, emptySet(), "item")
    /**
     * javaObjectType selects the boxed Boolean, so the adapter can read and write JSON null
     * instead of only true or false.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isAdUnit")

    override fun fromJson(reader: JsonReader): SingleWeldaTroResponse? {
        reader.beginObject()

        var item: ProductsResponse? = null
        var isAdUnit: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key repeats in the object, each later value overwrites the earlier one, so
                // the last occurrence wins.
                0 -> item = nullableProductAdapter.fromJson(reader)
                1 -> isAdUnit = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return SingleWeldaTroResponse(
            item = item,
            isAdUnit = isAdUnit
        )
    }

    override fun toJson(writer: JsonWriter, value: SingleWeldaTroResponse?) {
        // A null top-level value throws instead of writing JSON null, so callers that may pass
        // null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product")
        nullableProductAdapter.toJson(writer, value.item)
        writer.name("has_ads")
        nullableBooleanAdapter.toJson(writer, value.isAdUnit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SingleWeldaTroResponse)"
}
