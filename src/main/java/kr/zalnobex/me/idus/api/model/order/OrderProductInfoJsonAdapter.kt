/*
 * Converts an OrderProductInfo to and from a JSON object with the keys "p_images" and
 * "p_productname", reading each value through a per-field adapter obtained from the Moshi instance
 * passed to the constructor.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ProductImages

class OrderProductInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderProductInfo>() {

    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * means reordering the branches in fromJson as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "p_images", "p_productname"
    )
    /**
     * The last argument is the property name, which Moshi uses in error messages when building the
     * adapter.
     */
    private val productMainImageAdapter: JsonAdapter<ProductImages?> = moshi.adapter(ProductImages::class.java, emptySet(), "productMainImage")

    private val productNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productName")

    override fun fromJson(reader: JsonReader): OrderProductInfo {
        var productMainImage: ProductImages? = null
        var productName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is simply read again, so the later value wins; a key that
            // never appears leaves its field null.
            when (reader.selectName(options)) {
                0 -> productMainImage = productMainImageAdapter.fromJson(reader)
                1 -> productName = productNameAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderProductInfo(
            productMainImage,
            productName
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderProductInfo?) {
        // A null top-level value is rejected here; the message points callers to nullSafe() for
        // that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, even when a property is null; how a null is written is
        // left to the field adapter.
        writer.beginObject()
        writer.name("p_images")
        productMainImageAdapter.toJson(writer, value.productMainImage)
        writer.name("p_productname")
        productNameAdapter.toJson(writer, value.productName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderProductInfo)"
}
