/*
 * Converts MaxAddPoint to and from a JSON object whose label and desc keys each hold a list of
 * DecoratedString. fromJson walks the object key by key, routes both keys through one shared list
 * adapter, and builds the result from whatever keys were seen. toJson writes the same two keys in
 * a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class MaxAddPointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaxAddPoint>() {
    /**
     * The index order must match the when branches below: 0 is label and 1 is desc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "desc")

    /**
     * One adapter serves both keys because they share a type; the label string only names the
     * field in Moshi's error messages.
     */
    private val listAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter<List<DecoratedString>?>(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(), "label")

    override fun fromJson(reader: JsonReader): MaxAddPoint {
        var label: List<DecoratedString>? = null
        var desc: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = listAdapter.fromJson(reader)
                1 -> desc = listAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is discarded together with its value, so extra fields in the
                    // response don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MaxAddPoint(
            label = label,
            desc = desc
        )
    }

    override fun toJson(writer: JsonWriter, value: MaxAddPoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        listAdapter.toJson(writer, value.label)
        writer.name("desc")
        listAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MaxAddPoint").append(')')
    }
}
