/*
 * Maps Section4 to and from a JSON object with keys desc_01 and desc_02, storing them as
 * topDescription and bottomDescription. Both keys go through the same String adapter. A missing
 * key stays null, and an unknown key is skipped whole, nested values included.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.friends

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Section4JsonAdapter(
    moshi: Moshi
) : JsonAdapter<Section4>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "desc_01",
        "desc_02"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "topDescription"
    )

    override fun fromJson(reader: JsonReader): Section4 {
        var topDescription: String? = null
        var bottomDescription: String? = null
        // beginObject must come before the loop and endObject after it, so the reader ends just
        // past the closing brace for whatever reads next.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> topDescription = stringAdapter.fromJson(reader)
                1 -> bottomDescription = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Section4(topDescription, bottomDescription)
    }

    /**
     * Writes desc_01 before desc_02, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: Section4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc_01")
        stringAdapter.toJson(writer, value_.topDescription)
        writer.name("desc_02")
        stringAdapter.toJson(writer, value_.bottomDescription)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Section4").append(')')
    }
}
