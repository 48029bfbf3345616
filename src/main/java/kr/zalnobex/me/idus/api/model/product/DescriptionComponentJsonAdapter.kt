/*
 * Converts a description component between a JSON object with keys type, label and value and a
 * DescriptionComponent. fromJson walks the object's names, matching each against options by index,
 * and builds the component from whatever it found. toJson writes the three keys back in a fixed
 * order. The type key goes through Moshi's adapter for DescriptionType, while label and value
 * share one string adapter.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

class DescriptionComponentJsonAdapter(moshi: Moshi) : JsonAdapter<DescriptionComponent>() {

    /**
     * Order matters here: selectName returns the index of the matched name, so the branches 0, 1
     * and 2 in fromJson must stay aligned with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "label", "value")

    private val typeAdapter: JsonAdapter<DescriptionType> =
        moshi.adapter(
            DescriptionType::class.java,
            emptySet(), "type"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): DescriptionComponent? {
        var type: DescriptionType? = null
        var label: String? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and a key that never appears leaves
            // its variable null when the constructor is called.
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                }
                1 -> {
                    label = stringAdapter.fromJson(reader)
                }
                2 -> {
                    value = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescriptionComponent(type, label, value)
    }

    override fun toJson(writer: l_2, value: DescriptionComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("value")
        stringAdapter.toJson(writer, value.value)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DescriptionComponent" + ")"
    }
}
