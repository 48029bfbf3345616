/*
 * Converts Images to and from a JSON object with keys picType, picPath, width and height, all
 * handled by one shared String adapter. The JSON keys match the property names exactly.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

class ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Images>() {
    val options: JsonReader.Options = JsonReader.Options.of("picType", "picPath", "width", "height")

    /**
     * Moshi's string reading returns a numeric token as its text, so a width sent as the number
     * 640 is read as "640".
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "picType")

    override fun toString(): String {
        // 28 is the exact length of GeneratedJsonAdapter(Images).
        return buildString(28) {
            append("GeneratedJsonAdapter(Images)")
        }
    }

    override fun toJson(writer: m_2, value: Images?) {
        if (value == null) {
            // A null Images is rejected; only a nullSafe() wrapper writes JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("picType")
        this.stringAdapter.toJson(writer, value.picType)
        writer.name("picPath")
        this.stringAdapter.toJson(writer, value.picPath)
        writer.name("width")
        this.stringAdapter.toJson(writer, value.width)
        writer.name("height")
        this.stringAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Images {
        reader.beginObject()
        var picType: String? = null
        var picPath: String? = null
        var width: String? = null
        var height: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> picType = this.stringAdapter.fromJson(reader)
                1 -> picPath = this.stringAdapter.fromJson(reader)
                2 -> width = this.stringAdapter.fromJson(reader)
                3 -> height = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key not present keeps null, so {"picPath":"a.jpg"} yields Images(null, "a.jpg",
        // null, null).
        return Images(picType, picPath, width, height)
    }
}
