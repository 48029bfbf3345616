/*
 * Converts AdditionalInfo to and from a JSON object with the keys "text" and "image". fromJson
 * reads the object once and clears one bit of mask0 for each key it sees. It then calls the plain
 * constructor when both keys were present. Otherwise it calls a reflected Kotlin defaults
 * constructor, which fills the missing parameters from their declared defaults. toJson writes both
 * keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import un.JsonWriter
import com.squareup.moshi.internal.Util
import kr.zalnobex.me.idus.v2.api.model.artist.Picture

class AdditionalInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalInfo>() {

    /**
     * selectName returns an index into this list, so the order must match the when branches in
     * fromJson: 0 is text and 1 is image.
     */
    val options = JsonReader.Options.of(
        "text",
        "image"
    )

    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "_contents")
    val nullableImageAdapter = moshi.adapter<Picture>(Picture::class.java, emptySet(), "image")

    @Volatile
    var constructorRef: Constructor<AdditionalInfo>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AdditionalInfo? {
        var contents: String? = null
        var image: Picture? = null

        reader.beginObject()

        // All bits start set. Bit 0 stands for text and bit 1 for image, and a set bit tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contents = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and -0x3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()

        // -4 has only bits 0 and 1 cleared, meaning both keys were seen. For example, JSON holding
        // only "text" leaves mask0 at -2, and image then takes its default of null.
        return if (mask0 == -4) {
            AdditionalInfo(
                _contents = contents,
                image = image
            )
        } else {
            val localConstructor = constructorRef
                ?: AdditionalInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    Picture::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(contents, image, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdditionalInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_._contents)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("AdditionalInfo")
                .append(')')
        }
    }

}
