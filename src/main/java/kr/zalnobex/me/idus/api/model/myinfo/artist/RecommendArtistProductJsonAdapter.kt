/*
 * Maps a JSON object with a thumb_image_url key to RecommendArtistProduct and back, reading only
 * that key and skipping any others.
 */
package kr.zalnobex.me.idus.api.model.myinfo.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecommendArtistProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendArtistProduct>() {
    private val options: JsonReader.Options = JsonReader.Options.of("thumb_image_url")

    private val productImageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "productImage")

    override fun fromJson(reader: JsonReader): RecommendArtistProduct {
        var productImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key or a null value leaves productImage null, so the model is built
                // even from an empty object {}.
                0 -> productImage = productImageAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecommendArtistProduct(productImage)
    }

    override fun toJson(writer: JsonWriter, value: RecommendArtistProduct?) {
        // Only non-null values are accepted; callers who need to write null wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("thumb_image_url")
        productImageAdapter.toJson(writer, value.productImage)

        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(RecommendArtistProduct)")
}
