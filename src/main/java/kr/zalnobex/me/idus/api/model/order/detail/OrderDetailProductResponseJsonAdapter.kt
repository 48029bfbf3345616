/*
 * Maps OrderDetailProductResponse to and from JSON objects keyed "uuid", "created", "modified",
 * "p_images", "p_info" and "p_productname". Reading gathers values into locals in any key order
 * and skips unknown keys. It then calls the constructor positionally once the object ends. Writing
 * emits all six keys in a fixed order and hands the nested image and info objects to their own
 * Moshi adapters.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.product.ProductAllImages
import un.l_2
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderDetailProductInfo

class OrderDetailProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailProductResponse>() {


    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "created", "modified", "p_images", "p_info", "p_productname")

    /**
     * This single adapter handles both "uuid" and "p_productname"; the name argument is only a
     * label.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "uuid")
    /**
     * The boxed Long type keeps created and modified nullable, and one adapter serves both.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "created")
    private val productAllImagesAdapter = moshi.adapter<ProductAllImages>(ProductAllImages::class.java, emptySet(), "productAllImages")
    /**
     * The type requested here is the imported v2 OrderDetailProductInfo, so its adapter, not the
     * one in this package, handles "p_info".
     */
    private val productInfoAdapter = moshi.adapter<OrderDetailProductInfo>(OrderDetailProductInfo::class.java, emptySet(), "productInfo")

    /**
     * Each branch overwrites its local, so a repeated key keeps its last value, and a key that
     * never appears stays null.
     */
    override fun fromJson(reader: JsonReader): OrderDetailProductResponse {
        reader.beginObject()
        var uuidValue: String? = null
        var createdValue: Long? = null
        var modifiedValue: Long? = null
        var productAllImagesValue: ProductAllImages? = null
        var productInfoValue: OrderDetailProductInfo? = null
        var productNameValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuidValue = stringAdapter.fromJson(reader)
                1 -> createdValue = longAdapter.fromJson(reader)
                2 -> modifiedValue = longAdapter.fromJson(reader)
                // Nested objects are read fully by their own adapters, which leaves the reader
                // positioned at the next key.
                3 -> productAllImagesValue = productAllImagesAdapter.fromJson(reader)
                4 -> productInfoValue = productInfoAdapter.fromJson(reader)
                5 -> productNameValue = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are consumed with their entire value to keep the reader in
                    // step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Positional arguments must follow the constructor order: uuid, created, modified, images,
        // info, product name.
        return OrderDetailProductResponse(uuidValue, createdValue, modifiedValue, productAllImagesValue, productInfoValue, productNameValue)
    }

    override fun toJson(writer: l_2, value: OrderDetailProductResponse?) {
        if (value == null) {
            // A null value is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        writer.name("modified")
        longAdapter.toJson(writer, value.modified)
        writer.name("p_images")
        // Nested image and info objects are written by their own adapters between this adapter's
        // name calls.
        productAllImagesAdapter.toJson(writer, value.productAllImages)
        writer.name("p_info")
        productInfoAdapter.toJson(writer, value.productInfo)
        writer.name("p_productname")
        stringAdapter.toJson(writer, value.productName)
        writer.endObject()
    }

    override fun toString(): String = buildString(26 + OrderDetailProductResponse::class.java.simpleName.length) {
        append("GeneratedJsonAdapter(").append("OrderDetailProductResponse").append(')')
    }


}
