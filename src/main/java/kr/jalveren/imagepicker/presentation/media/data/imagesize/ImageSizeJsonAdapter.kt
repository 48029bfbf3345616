package kr.jalveren.imagepicker.presentation.media.data.imagesize

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageSizeJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSize>() {

    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    override fun toString(): String = "GeneratedJsonAdapter(ImageSize)"

    override fun fromJson(reader: JsonReader): ImageSize {
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> width = nullableIntAdapter.fromJson(reader)
                1 -> height = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageSize(width, height)
    }

    override fun toJson(writer: JsonWriter, value_: ImageSize?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("width"); nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height"); nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
