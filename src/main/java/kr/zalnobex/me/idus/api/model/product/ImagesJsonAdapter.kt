/*
 * Converts Images to and from a JSON object whose four keys match the property names exactly. All
 * four fields are strings, so a single string adapter reads and writes every value. fromJson
 * collects the values in locals while it scans the object, and toJson emits them in options order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import kr.zalnobex.me.idus.v2.api.model.product.Images as V2Images

class ImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Images>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "picType",
        "picPath",
        "width",
        "height"
    )

    /**
     * The trailing "picType" names only the first field, though this adapter also serves picPath,
     * width and height.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "picType")

    public override fun fromJson(reader: JsonReader): Images {
        var picType: String? = null
        var picPath: String? = null
        var width: String? = null
        var height: String? = null
        // Example: {"picPath":"a","width":"10","x":1} gives picPath "a" and width "10", skips the
        // unknown "x", and leaves picType and height null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> picType = stringAdapter.fromJson(reader)

                1 -> picPath = stringAdapter.fromJson(reader)

                2 -> width = stringAdapter.fromJson(reader)

                3 -> height = stringAdapter.fromJson(reader)

                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Images(
            picType = picType,
            picPath = picPath,
            width = width,
            height = height
        )
    }

    /**
     * A null value_ is refused up front, before any output starts.
     */
    public override fun toJson(writer: JsonWriter, value_: Images?): Unit {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("picType")
        stringAdapter.toJson(writer, value_.picType)
        writer.name("picPath")
        stringAdapter.toJson(writer, value_.picPath)
        writer.name("width")
        stringAdapter.toJson(writer, value_.width)
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    /**
     * 28 = 21, plus 6 for "Images", plus 1.
     */
    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Images").append(')')
    }
}
