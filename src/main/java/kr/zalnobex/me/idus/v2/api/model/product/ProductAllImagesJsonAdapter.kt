/*
 * Converts ProductAllImages to and from JSON. The single main image and the image list are
 * delegated to two ProductImages adapters obtained from Moshi. fromJson consumes the object's keys
 * in any order, skips unknown ones and builds the result once endObject succeeds. toJson writes
 * pp_mainimage, then pp_images.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class ProductAllImagesJsonAdapter(moshi: Moshi) : JsonAdapter<ProductAllImages>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pp_mainimage",
        "pp_images"
    )
    /**
     * Both adapters target ProductImages: this one reads a single object, and the next reads a
     * list of them, so the pp_images value must be a JSON array.
     */
    private val productMainImageAdapter: JsonAdapter<ProductImages?> = moshi.adapter(
        ProductImages::class.java,
        emptySet(),
        "productMainImage"
    )
    private val productImagesAdapter: JsonAdapter<List<ProductImages>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ProductImages::class.java
        ),
        emptySet(),
        "productImages"
    )

    override fun fromJson(reader: JsonReader): ProductAllImages {
        var productMainImage: ProductImages? = null
        var productImages: List<ProductImages>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productMainImage = productMainImageAdapter.fromJson(reader)
                // A repeated pp_images key replaces the earlier list instead of appending to it.
                1 -> productImages = productImagesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductAllImages(productMainImage, productImages)
    }

    override fun toJson(writer: JsonWriter, value_: ProductAllImages?) {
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

    /**
     * Capacity 38 equals the length of the appended text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(ProductAllImages)")
    }
}
