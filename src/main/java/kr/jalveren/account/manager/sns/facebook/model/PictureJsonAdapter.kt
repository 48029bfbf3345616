/*
 * Reads and writes Picture as a JSON object holding one data key. The value of that key goes to
 * the adapter Moshi supplies for Data. Other keys are skipped, and an absent data key leaves the
 * field null.
 */
package kr.jalveren.account.manager.sns.facebook.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PictureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Picture>() {
    /**
     * With only one name, selectName gives 0 for "data" and -1 for anything else.
     */
    private val options = JsonReader.Options.of("data")
    private val dataAdapter = moshi.adapter<Data>(Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): Picture {
        var `data`: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `data` = dataAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Picture(`data` = `data`)
    }

    /**
     * Writing always emits the single data key; a null Picture throws instead.
     */
    override fun toJson(writer: JsonWriter, value_: Picture?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Picture").append(')')
    }
}
