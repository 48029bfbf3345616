/*
 * Converts DescriptionComponent to and from a JSON object with keys type, label and value. type
 * goes through a DescriptionType enum adapter, and both strings share one String adapter. Absent
 * keys leave their field null, and unknown keys are skipped.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.m_2

class DescriptionComponentJsonAdapter(moshi: Moshi) : JsonAdapter<DescriptionComponent>() {
    val options: JsonReader.Options = JsonReader.Options.of("type", "label", "value")

    /**
     * A type string that is not one of the six DescriptionType constant names makes fromJson throw
     * rather than return null, and the exception also aborts any enclosing Description read.
     */
    val descriptionTypeAdapter: JsonAdapter<DescriptionType?> =
        moshi.adapter(DescriptionType::class.java, emptySet(), "type")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    override fun toString(): String {
        // 42 is the exact length of GeneratedJsonAdapter(DescriptionComponent).
        return buildString(42) {
            append("GeneratedJsonAdapter(DescriptionComponent)")
        }
    }

    override fun toJson(writer: m_2, value: DescriptionComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.descriptionTypeAdapter.toJson(writer, value.type)
        writer.name("label")
        this.stringAdapter.toJson(writer, value.label)
        writer.name("value")
        this.stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DescriptionComponent {
        reader.beginObject()
        var type: DescriptionType? = null
        var label: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> type = this.descriptionTypeAdapter.fromJson(reader)
                1 -> label = this.stringAdapter.fromJson(reader)
                2 -> value = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Discarding an unknown key's value also skips any nested object or array it
                    // holds.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescriptionComponent(type, label, value)
    }
}
