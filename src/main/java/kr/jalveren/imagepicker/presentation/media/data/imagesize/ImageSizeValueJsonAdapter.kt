package kr.jalveren.imagepicker.presentation.media.data.imagesize

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageSizeValueJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSizeValue>() {

    private val options: JsonReader.Options = JsonReader.Options.of("px", "message")

    private val imageSizeAdapter: JsonAdapter<ImageSize?> =
        moshi.adapter(ImageSize::class.java, emptySet(), "px")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(ImageSizeValue)"

    override fun fromJson(reader: JsonReader): ImageSizeValue {
        var px: ImageSize? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> px = imageSizeAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageSizeValue(px, message)
    }

    override fun toJson(writer: JsonWriter, value_: ImageSizeValue?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("px"); imageSizeAdapter.toJson(writer, value_.px)
        writer.name("message"); nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
