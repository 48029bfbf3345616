/*
 * Reads and writes TitleAndDescription as a JSON object with title and desc keys, both handled by
 * a single String adapter. fromJson collects the two values by key, and toJson writes them in the
 * same order.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class TitleAndDescriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TitleAndDescription>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "desc")

    /**
     * Used for desc too, although it was looked up under the label title.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Unknown keys are skipped; if a key never appears, its field stays null.
     */
    override fun fromJson(reader: JsonReader): TitleAndDescription {
        var _reader = reader
        _reader.beginObject()
        var title: String? = null
        var desc: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(_reader)
                1 -> desc = stringAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return TitleAndDescription(
            title = title,
            desc = desc,
        )
    }

    override fun toJson(writer: JsonWriter2, value: TitleAndDescription?) {
        // A null value throws instead of writing JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 + 19 for TitleAndDescription + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TitleAndDescription").append(')')
    }
}
