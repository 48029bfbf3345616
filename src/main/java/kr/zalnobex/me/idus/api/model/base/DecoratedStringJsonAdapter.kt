/*
 * Converts DecoratedString to and from JSON through Moshi. The constructor asks Moshi for three
 * delegate adapters, one per value type, and fromJson and toJson share them. fromJson walks the
 * object once. It matches each member name by its index in options and keeps the decoded value in
 * a local, then builds the data class only after the whole object is consumed. toJson writes the
 * four names in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types

class DecoratedStringJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DecoratedString>() {
    /**
     * selectName returns an index into this list, so the order here decides which when branch
     * handles a name: "size" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text",
            "color",
            "size",
            "types")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "size")

    private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "types")

    /**
     * An absent member stays null, and a repeated one keeps its last value. Example:
     * {"text":"a","x":1} yields text "a" with color, size and types null, and "x" is skipped.
     */
    override fun fromJson(reader: JsonReader): DecoratedString {
        var text: String? = null
        var color: String? = null
        var size: Int? = null
        var types: List<String>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = stringAdapter.fromJson(reader)
                }
                1 -> {
                    color = stringAdapter.fromJson(reader)
                }
                2 -> {
                    size = integerAdapter.fromJson(reader)
                }
                3 -> {
                    types = listAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the next hasNext
                    // and selectName would read from the wrong position.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return DecoratedString(text = text, color = color, size = size, types = types)
    }

    /**
     * A null value throws, so nullable uses need this adapter wrapped with nullSafe; a null field
     * is still handed to its delegate adapter after its name.
     */
    override fun toJson(writer: JsonWriter, value: DecoratedString?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("size")
        integerAdapter.toJson(writer, value.size)
        writer.name("types")
        listAdapter.toJson(writer, value.types)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DecoratedString)"
}
