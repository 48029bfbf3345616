/*
 * Converts OrderProductInfo to and from JSON with the keys p_images and p_productname. The image
 * object is read and written by whatever adapter the Moshi instance supplies for ProductImages, so
 * its nested shape is defined there. The name uses a string adapter. A missing key leaves its
 * property null.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.v2.api.model.product.ProductImages

import json.JsonWriter

class OrderProductInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderProductInfo>() {
    /**
     * A key's position in this list equals its when index in fromJson, so keep both in step when
     * adding a key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("p_images", "p_productname")

    private val productMainImageAdapter: JsonAdapter<ProductImages?> = moshi.adapter<ProductImages?>(
            ProductImages::class.java,
            emptySet(),
            "productMainImage")

    private val productNameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "productName")

    /**
     * beginObject expects an object at the reader's position, so a top-level JSON null is not
     * accepted here.
     */
    override fun fromJson(reader: JsonReader): OrderProductInfo {
        reader.beginObject()

        var productMainImage: ProductImages? = null
        var productName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productMainImage = productMainImageAdapter.fromJson(reader)
                1 -> productName = productNameAdapter.fromJson(reader)
            }
        }

        // endObject consumes the closing brace, which leaves the reader after this object for any
        // caller that is still reading.
        reader.endObject()
        return OrderProductInfo(
            productMainImage = productMainImage,
            productName = productName)
    }

    override fun toJson(writer: JsonWriter, value_: OrderProductInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("p_images")
        productMainImageAdapter.toJson(writer, value_.productMainImage)
        writer.name("p_productname")
        productNameAdapter.toJson(writer, value_.productName)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 = 21 for the prefix + 16 for the class name + 1 for the parenthesis.
        return StringBuilder(38).run {
            append("GeneratedJsonAdapter(")
            append("OrderProductInfo")
            append(')')
            toString()
        }
    }
}
