/*
 * Reads and writes ZalnoTraMireTecQuickFilter JSON objects with the keys label, query and
 * selected. fromJson matches keys by index in options, decodes both strings through one shared
 * String adapter and decodes the flag through a boxed Boolean adapter. toJson writes the three
 * keys back under the same names it accepts.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class ZalnoTraMireTecQuickFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ZalnoTraMireTecQuickFilter?>() {
    /**
     * Indices 0, 1 and 2 here are the when branches in fromJson, so the order matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "query", "selected")

    private val stringAdapter: JsonAdapter<String?>

    private val booleanAdapter: JsonAdapter<Boolean?>

    init {
        this.stringAdapter = moshi.adapter<String?>(
            String::class.java,
            emptySet<Annotation>(), "label"
        )
        // javaObjectType asks for java.lang.Boolean rather than the primitive, so the adapter can
        // carry a null flag.
        this.booleanAdapter = moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet<Annotation>(), "selected"
        )
    }

    override fun fromJson(reader: JsonReader): ZalnoTraMireTecQuickFilter {
        var label: String? = null
        var query: String? = null
        // Absent keys stay null, a repeated key keeps its last value, and unrecognised keys are
        // skipped name and value.
        var selected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> label = this.stringAdapter.fromJson(reader)
                1 -> query = this.stringAdapter.fromJson(reader)
                2 -> selected = this.booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalnoTraMireTecQuickFilter(
            label = label,
            query = query,
            selected = selected
        )
    }

    override fun toJson(writer: JsonWriter2, value_: ZalnoTraMireTecQuickFilter?) {
        // Null input throws; wrap with nullSafe to emit null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        this.stringAdapter.toJson(writer, value_.label)
        writer.name("query")
        this.stringAdapter.toJson(writer, value_.query)
        writer.name("selected")
        this.booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ZalnoTraMireTecQuickFilter)"
    }
}
