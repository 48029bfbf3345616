/*
 * Converts DescriptionTableItem to and from a JSON object whose label is a string and whose value
 * is an array of strings. fromJson routes each matched key to its adapter and skips unknown keys,
 * then builds the item from whatever was read. toJson writes label and then value.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter
import un.Types

class DescriptionTableItemJsonAdapter(moshi: Moshi) : JsonAdapter<DescriptionTableItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * The type built from List and String asks moshi for an adapter that reads a JSON array of
     * strings, not a single string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "value")

    override fun fromJson(reader: JsonReader): DescriptionTableItem {
        reader.beginObject()
        var label: String? = null
        var value: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> label = this.stringAdapter.fromJson(reader)
                1 -> value = this.listOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are consumed whole, both name and value, so that their contents
                    // never reach label or value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its field null, so {"label":"a"} gives an item whose value is null
        // rather than an empty list.
        return DescriptionTableItem(label, value)
    }

    override fun toJson(writer: JsonWriter, value_: DescriptionTableItem?) {
        if (value_ === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        this.stringAdapter.toJson(writer, value_.label)

        writer.name("value")
        this.listOfStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 42 equals the label length: 21 for the prefix, 20 for the type name and 1
        // for ")".
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("DescriptionTableItem").append(')')
        }
    }
}
