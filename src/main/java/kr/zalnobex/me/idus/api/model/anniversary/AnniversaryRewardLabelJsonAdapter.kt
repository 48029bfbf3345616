/*
 * Reads and writes AnniversaryRewardLabel as a JSON object with the keys text and label, both
 * handled by one nullable String adapter obtained from Moshi. fromJson collects the two values in
 * locals and builds the object only after endObject, while toJson writes both keys in that fixed
 * order.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnniversaryRewardLabelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnniversaryRewardLabel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "label"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text"
        )

    override fun fromJson(reader: JsonReader): AnniversaryRewardLabel {
        var text: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"label":"L","x":1} gives index 1, then -1, which skips x, so the result is
            // text=null, label="L"; missing keys stay null and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnniversaryRewardLabel(
            text = text,
            label = label
        )
    }

    override fun toJson(writer: JsonWriter, value: AnniversaryRewardLabel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("AnniversaryRewardLabel")
        append(')')
    }
}
