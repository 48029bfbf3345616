/*
 * Converts RecommendArtistProduct to and from a JSON object with the single key thumb_image_url.
 * Reading walks the object's names and matches each one against the options table. Writing always
 * emits that key, even when the URL is null.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class RecommendArtistProductJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendArtistProduct>() {
    private val options: JsonReader.Options = JsonReader.Options.of("thumb_image_url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "productImage")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RecommendArtistProduct").append(')')
    }

    override fun fromJson(reader: JsonReader): RecommendArtistProduct {
        var productImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for thumb_image_url and -1 for any other name; for -1 both the
            // name and its value are skipped to keep the reader aligned, and a missing key leaves
            // the URL null.
            when (reader.selectName(this.options)) {
                0 -> productImage = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecommendArtistProduct(
            productImage = productImage
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendArtistProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumb_image_url")
        this.stringAdapter.toJson(writer, value_.productImage)
        writer.endObject()
    }
}
