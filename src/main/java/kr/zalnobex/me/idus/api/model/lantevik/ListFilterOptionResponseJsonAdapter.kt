/*
 * Reads and writes ListFilterOptionResponse JSON with the keys value, text and selected, ignoring
 * any other key. fromJson collects each value into a local that starts as null, so a missing key
 * yields a null property. toJson writes all three keys in the same order as the table.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListFilterOptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ListFilterOptionResponse>() {
    private val options = JsonReader.Options.of("value", "text", "selected")

    /**
     * One String adapter handles both value and text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * The boxed Boolean type lets a JSON null for selected decode as null rather than false or an
     * error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean::class.javaObjectType, emptySet(), "selected")

    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(ListFilterOptionResponse)") }

    override fun fromJson(reader: JsonReader): ListFilterOptionResponse {
        var value: String? = null
        var text: String? = null
        var selected: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> value = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                2 -> selected = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ListFilterOptionResponse(
            value = value,
            text = text,
            selected = selected,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ListFilterOptionResponse?) {
        // A null option throws here rather than producing JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
