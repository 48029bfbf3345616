package kr.jalveren.imagepicker.presentation.media.data.filesize

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kr.jalveren.imagepicker.presentation.media.data.DefaultValueMessage

class FileSizeMbJsonAdapter(moshi: Moshi) : JsonAdapter<FileSizeMb>() {

    private val options: JsonReader.Options = JsonReader.Options.of("max")

    private val defaultValueMessageAdapter: JsonAdapter<DefaultValueMessage?> =
        moshi.adapter(DefaultValueMessage::class.java, emptySet(), "max")

    override fun toString(): String = "GeneratedJsonAdapter(FileSizeMb)"

    override fun fromJson(reader: JsonReader): FileSizeMb {
        var max: DefaultValueMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> max = defaultValueMessageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FileSizeMb(max)
    }

    override fun toJson(writer: JsonWriter, value_: FileSizeMb?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("max"); defaultValueMessageAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
