package kr.jalveren.imagepicker.presentation.media.data.imagesize

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageSizePxJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSizePx>() {

    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    private val imageSizeValueAdapter: JsonAdapter<ImageSizeValue?> =
        moshi.adapter(ImageSizeValue::class.java, emptySet(), "min")

    override fun toString(): String = "GeneratedJsonAdapter(ImageSizePx)"

    override fun fromJson(reader: JsonReader): ImageSizePx {
        var min: ImageSizeValue? = null
        var max: ImageSizeValue? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> min = imageSizeValueAdapter.fromJson(reader)
                1 -> max = imageSizeValueAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageSizePx(min, max)
    }

    override fun toJson(writer: JsonWriter, value_: ImageSizePx?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("min"); imageSizeValueAdapter.toJson(writer, value_.min)
        writer.name("max"); imageSizeValueAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
