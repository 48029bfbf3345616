package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

/**
 * Reads and writes ViralProduct. Every property is nullable, so a missing or null key leaves it null.
 */
class ViralProductJsonAdapter(moshi: Moshi) : JsonAdapter<ViralProduct>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "caption", "title", "description", "product")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "caption")

    private val nullableProductsResponseAdapter: JsonAdapter<ProductsResponse?> =
        moshi.adapter(ProductsResponse::class.java, emptySet(), "product")

    override fun fromJson(reader: JsonReader): ViralProduct {
        var id: Long? = null
        var caption: String? = null
        var title: String? = null
        var description: String? = null
        var product: ProductsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> caption = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> product = nullableProductsResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ViralProduct(
            id = id,
            caption = caption,
            title = title,
            description = description,
            product = product
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ViralProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("caption")
        nullableStringAdapter.toJson(writer, value_.caption)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("product")
        nullableProductsResponseAdapter.toJson(writer, value_.product)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ViralProduct)"
}
