/*
 * Converts LanteVikProductImage to and from a JSON object with an id number and an image_url
 * string, looking keys up by options index and skipping any others.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class LanteVikProductImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanteVikProductImage>() {

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("LanteVikProductImage")
        append(')')
    }

    /**
     * id is index 0 and image_url is index 1, matching the when branches and the write order in
     * toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "image_url"
    )

    /**
     * javaObjectType selects the boxed Long adapter, so a JSON null id becomes null instead of
     * failing.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "imageUrl"
    )

    /**
     * Both values default to null, so an object lacking either key still builds, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): LanteVikProductImage {
        var id: Long? = null
        var imageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = longAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return LanteVikProductImage(
            id = id,
            imageUrl = imageUrl
        )
    }

    /**
     * Throws for a null image; otherwise it names id, then image_url.
     */
    override fun toJson(writer: JsonWriter2, value_: LanteVikProductImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
