/*
 * Reads and writes ProductImages, whose two properties share one type, so a single Images adapter
 * serves both the ppi_origin and ppi_thumb keys. Reading fills the two values in one pass, skips
 * unknown keys and leaves missing ones null; writing emits both keys in that order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class ProductImagesJsonAdapter(moshi: Moshi) : JsonAdapter<ProductImages>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ppi_origin", "ppi_thumb")

    /**
     * This adapter is resolved once and also reused for thumbImage, so any change to how Images is
     * adapted affects both keys.
     */
    private val originImageAdapter: JsonAdapter<Images?>

    init {
        originImageAdapter = moshi.adapter<Images?>(Images::class.java, setOf(), "originImage")
    }

    override fun fromJson(reader: JsonReader): ProductImages? {
        reader.beginObject()

        var originImage: Images? = null
        var thumbImage: Images? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    originImage = originImageAdapter.fromJson(reader)
                }
                1 -> {
                    thumbImage = originImageAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Arguments are positional: origin first and thumb second, as the constructor declares.
        return ProductImages(originImage, thumbImage)
    }

    override fun toJson(writer: JsonWriter2, value_: ProductImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ppi_origin")
        originImageAdapter.toJson(writer, value_.originImage)
        writer.name("ppi_thumb")
        originImageAdapter.toJson(writer, value_.thumbImage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductImages)".toString()
}
