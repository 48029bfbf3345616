/*
 * Maps a JSON object with a single data key to Picture, handing the nested object to the adapter
 * Moshi provides for Data and skipping any other key.
 */
package kr.zalnobex.me.idus.api.model.facebook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import jsonlib.JsonWriter

class PictureJsonAdapter(moshi: Moshi) : JsonAdapter<Picture>() {
    private val options: Options = Options.of("data")
    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(
        Data::class.java,
        emptySet(), "data"
    )
    override fun fromJson(reader: JsonReader): Picture {
        var data: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 matches; any other key, such as a sibling "extra", is skipped with its
            // value, and a missing data key leaves Picture(null).
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Picture(data)
    }

    /**
     * The data key name is written unconditionally, even when value.data is null.
     */
    override fun toJson(writer: JsonWriter, value: Picture?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Picture)"

}
