/*
 * Converts LanteVikTargetProduct to and from a JSON object with the keys id, uuid, name,
 * image_list and product_clip. Scalar fields go through shared Long and String adapters, and the
 * two nested objects go through adapters for their own types; all are looked up once in init.
 * fromJson gathers each key into a local and builds the product after the object ends. toJson
 * writes all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.video.VideoInfo
import json.JsonWriter2
import app.bridge.GenericCallbackHolder

class LanteVikTargetProductJsonAdapter(moshi: Moshi) :
    JsonAdapter<LanteVikTargetProduct>() {

    /**
     * The position of each name is the index that selectName returns, and fromJson maps it to a
     * local: 3 goes to the image list and 4 to the clip.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "uuid", "name", "image_list", "product_clip")

    private val longAdapter: JsonAdapter<Long>

    private val stringAdapter: JsonAdapter<String>

    private val  imageListAdapter: JsonAdapter<LanteVikProductImages>

    private val productClipAdapter: JsonAdapter<VideoInfo>

    init {
        val emptySet = emptySet<Annotation>()
        longAdapter = moshi.adapter(Long::class.javaObjectType, emptySet, "id")
        stringAdapter = moshi.adapter(String::class.java, emptySet, "uuid")
        // Nested objects are parsed by the adapters Moshi supplies for LanteVikProductImages
        // and VideoInfo.
        imageListAdapter = moshi.adapter<LanteVikProductImages>(
            LanteVikProductImages::class.java,
            emptySet,
            "image"
        )
        productClipAdapter = moshi.adapter<VideoInfo>(VideoInfo::class.java, emptySet, "productClip")
    }

    override fun fromJson(reader: JsonReader): LanteVikTargetProduct {
        reader.beginObject()
        var productClip: VideoInfo? = null
        var productId: Long? = null
        var productUuid: String? = null
        var productName: String? = null
        var productImages: LanteVikProductImages? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each nested value is read whole by its own adapter before the loop moves on, so
                // keys inside image_list never reach this when.
                0 -> productId = longAdapter.fromJson(reader)
                1 -> productUuid = stringAdapter.fromJson(reader)
                2 -> productName = stringAdapter.fromJson(reader)
                3 -> productImages = imageListAdapter.fromJson(reader)
                4 -> productClip = productClipAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // The locals go in positional order to match the constructor: id, uuid, name, images,
        // clip.
        return LanteVikTargetProduct(productId, productUuid, productName, productImages, productClip)
    }

    override fun toJson(writer: JsonWriter2, value: LanteVikTargetProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image_list")
        // The property image is written under image_list, the same key fromJson reads it from, so
        // a round trip keeps it.
        imageListAdapter.toJson(writer, value.image)
        writer.name("product_clip")
        productClipAdapter.toJson(writer, value.productClip)
        writer.endObject()
    }

    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(48, "GeneratedJsonAdapter(LanteVikTargetProduct)")
    }
}
