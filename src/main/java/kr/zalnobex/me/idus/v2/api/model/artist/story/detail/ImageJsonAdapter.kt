/*
 * Converts Image to and from a JSON object with Moshi, using five keys: height, width and three
 * picture strings. fromJson reads the keys in any order, skips unknown ones and leaves any missing
 * field as null; toJson writes all five keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.story.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {

    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must
     * follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "height",
        "picFileUuid",
        "picPath",
        "picType",
        "width"
    )

    /**
     * height and width share this nullable Int adapter, and the three picture strings share the
     * String adapter below.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "height"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "picFileUuid"
    )

    /**
     * Because no field has a default, the constructor is called directly with no mask. If a key
     * appears twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()

        var height: Int? = null
        var picFileUuid: String? = null
        var picPath: String? = null
        var picType: String? = null
        var width: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> height = nullableIntAdapter.fromJson(reader)
                1 -> picFileUuid = nullableStringAdapter.fromJson(reader)
                2 -> picPath = nullableStringAdapter.fromJson(reader)
                3 -> picType = nullableStringAdapter.fromJson(reader)
                4 -> width = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Image(
            height = height,
            picFileUuid = picFileUuid,
            picPath = picPath,
            picType = picType,
            width = width
        )
    }

    /**
     * Passing a null value throws; every key is written even when its value is null.
     */
    override fun toJson(writer: m_2, value: Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("picFileUuid")
        nullableStringAdapter.toJson(writer, value.picFileUuid)
        writer.name("picPath")
        nullableStringAdapter.toJson(writer, value.picPath)
        writer.name("picType")
        nullableStringAdapter.toJson(writer, value.picType)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(27).append("GeneratedJsonAdapter(Image)").toString()
    }
}
