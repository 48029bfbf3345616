/*
 * Reads and writes the JSON object behind ProductAllImages, handing the main image and the image
 * list to Moshi adapters resolved once at construction. Reading fills two locals in a single pass
 * over the keys and builds the model at the end, so a key absent from the input leaves its
 * property null. Writing always emits both keys, in the same order as the options table.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

class ProductAllImagesJsonAdapter(moshi: Moshi) : JsonAdapter<ProductAllImages>() {
    /**
     * Indexes 0 and 1 here are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pp_mainimage", "pp_images")

    private val productMainImageAdapter: JsonAdapter<ProductImages?>
    private val productImagesAdapter: JsonAdapter<List<ProductImages>?>

    init {
        productMainImageAdapter = moshi.adapter<ProductImages?>(ProductImages::class.java, setOf(), "productMainImage")
        productImagesAdapter = moshi.adapter<List<ProductImages>?>(Types.newParameterizedType(List::class.java, ProductImages::class.java), setOf(), "productImages")
    }

    override fun fromJson(reader: JsonReader): ProductAllImages? {
        reader.beginObject()

        var productMainImage: ProductImages? = null
        var productImages: List<ProductImages>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productMainImage = productMainImageAdapter.fromJson(reader)
                }
                1 -> {
                    productImages = productImagesAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key such as "pp_extra" is dropped; its name is consumed first
                    // because selectName did not consume it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ProductAllImages(productMainImage, productImages)
    }

    override fun toJson(writer: JsonWriter2, value_: ProductAllImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pp_mainimage")
        productMainImageAdapter.toJson(writer, value_.productMainImage)
        writer.name("pp_images")
        productImagesAdapter.toJson(writer, value_.productImages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductAllImages)".toString()
}
