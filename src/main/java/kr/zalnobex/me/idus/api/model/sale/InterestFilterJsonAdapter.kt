/*
 * Reads and writes InterestFilter as a JSON object with the keys type, selected and label.
 * fromJson collects each known key into a local, skips the rest, and passes the locals to the
 * constructor, where filterType is derived from the parsed type. toJson writes only type, selected
 * and label, so filterType never appears in the output.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InterestFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InterestFilter>() {

    /**
     * Here type is index 0, selected is 1 and label is 2, and the when in fromJson depends on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "selected", "label")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "selected"
    )

    override fun fromJson(reader: JsonReader): InterestFilter? {
        reader.beginObject()
        var type: String? = null
        var selected: Boolean? = null
        var label: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> selected = booleanAdapter.fromJson(reader)
                2 -> label = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent or unrecognised type string ends up as a null filterType rather than as a
        // parse error.
        return InterestFilter(
            selected = selected,
            type = type,
            label = label
        )
    }

    override fun toJson(writer: JsonWriter, value_: InterestFilter?) {
        // A null input throws, so callers that need JSON null wrap the adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(InterestFilter)")
    }
}
