/*
 * Converts LanteVikProductImages to and from a JSON object whose only known key is images, holding
 * a list of image objects. Other keys are skipped on read, and toJson writes just the images key.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import un.Types

class LanteVikProductImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanteVikProductImages>() {

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("LanteVikProductImages")
        append(')')
    }

    /**
     * With a single entry, selectName returns 0 for images and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "images"
    )

    /**
     * Elements are parsed by the LanteVikProductImage adapter through this parameterized list
     * type.
     */
    private val imagesAdapter: JsonAdapter<List<LanteVikProductImage>?> = moshi.adapter<List<LanteVikProductImage>?>(
        Types.newParameterizedType(List::class.java, LanteVikProductImage::class.java),
        emptySet(),
        "images"
    )

    /**
     * A missing images key passes null to the constructor; a duplicated key keeps the last list
     * read.
     */
    override fun fromJson(reader: JsonReader): LanteVikProductImages {
        var images: List<LanteVikProductImage>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> images = imagesAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return LanteVikProductImages(
            images = images
        )
    }

    /**
     * A null argument throws NullPointerException instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter2, value_: LanteVikProductImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.endObject()
    }
}
