/*
 * Converts Picture to and from a JSON object with the keys picPath and picType. Both fields are
 * optional, so fromJson never throws for a missing key or a null value. It only hands the raw
 * strings to the Picture constructor, where picUrl is derived.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.o_2
import com.squareup.moshi.JsonWriter

class PictureJsonAdapter(moshi: o_2) : k_2<Picture>() {

    /**
     * The picPath key feeds the constructor parameter _picUrl, and picType maps by the same name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "picPath", "picType"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_picUrl"
    )

    override fun toString(): String = StringBuilder(29)
        .append("GeneratedJsonAdapter(Picture)")
        .toString()

    override fun fromJson(reader: JsonReader): Picture {
        reader.beginObject()

        var picPath: String? = null
        var picType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // With no null check, both a JSON null and a missing key leave the local null.
                0 -> picPath = stringAdapter.fromJson(reader)
                1 -> picType = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Any "none" path is filtered inside Picture, not here.
        return Picture(
            _picUrl = picPath,
            picType = picType
        )
    }

    override fun toJson(writer: JsonWriter, value: Picture?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("picPath")
        // Because the raw _picUrl is written, a path of "none" is written back as "none" and not
        // dropped.
        stringAdapter.toJson(writer, value._picUrl)
        writer.name("picType")
        stringAdapter.toJson(writer, value.picType)
        writer.endObject()
    }
}
