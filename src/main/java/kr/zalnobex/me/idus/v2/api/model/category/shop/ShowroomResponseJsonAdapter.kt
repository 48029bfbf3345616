/*
 * Moshi adapter for ShowroomResponse. `fromJson` reads `products` through a List of Product
 * adapter and `is_show_more` through a nullable Boolean adapter, skipping other keys. `toJson`
 * writes `products` first, then `is_show_more`.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.v2.api.model.main.Product

class ShowroomResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShowroomResponse>() {

    /**
     * Key order here differs from constructor order: index 0 is `products` and index 1 is
     * `is_show_more`.
     */
    private val options = JsonReader.Options.of("products", "is_show_more")

    private val productsAdapter = moshi.adapter<List<Product>?>(
        Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
        "products")

    /**
     * `javaObjectType` gives the boxed Boolean, so a JSON null reads as null instead of failing.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(),
        "isShowMore")

    override fun fromJson(reader: JsonReader): ShowroomResponse? {
        reader.beginObject()
        var isShowMore: Boolean? = null
        var products: List<Product>? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each element is decoded by the adapter Moshi supplies for Product.
                0 -> products = productsAdapter.fromJson(reader)
                1 -> isShowMore = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments go back in constructor order, `isShowMore` first.
        return ShowroomResponse(isShowMore, products)
    }

    override fun toJson(writer: JsonWriter, value: ShowroomResponse?) {
        // Non-null only; wrap the adapter with `nullSafe()` to allow null.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
                " to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("is_show_more")
        booleanAdapter.toJson(writer, value.isShowMore)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ShowroomResponse").append(')')}
}
