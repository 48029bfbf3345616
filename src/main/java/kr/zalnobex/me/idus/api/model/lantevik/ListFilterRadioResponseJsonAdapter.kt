/*
 * Maps ListFilterRadioResponse to and from JSON objects with a label and an options array,
 * skipping unrecognised keys. The options array goes through a List adapter whose elements are
 * handled by whatever ListFilterOptionResponse adapter the Moshi instance resolves.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ListFilterRadioResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ListFilterRadioResponse>() {
    private val options = JsonReader.Options.of("label", "options")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    private val optionsAdapter: JsonAdapter<List<ListFilterOptionResponse>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ListFilterOptionResponse::class.java),
            emptySet(),
            "options"
        )

    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(ListFilterRadioResponse)") }

    override fun fromJson(reader: JsonReader): ListFilterRadioResponse {
        var label: String? = null
        var options: List<ListFilterOptionResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // this.options names the key table; a plain options here would be the local list
            // declared above, which shadows the field.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> label = stringAdapter.fromJson(reader)
                // A JSON null array leaves options null, while an empty array gives an empty list.
                1 -> options = optionsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Both properties stay null when their keys are absent.
        return ListFilterRadioResponse(
            label = label,
            options = options,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ListFilterRadioResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
