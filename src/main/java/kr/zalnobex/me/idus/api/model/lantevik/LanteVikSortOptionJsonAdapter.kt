/*
 * Converts LanteVikSortOption to and from a JSON object with the keys text, value and selected.
 * The String and Boolean adapters are looked up once, when the adapter is built, and reused on
 * every call. Reading fills one local per known key and builds the option at the end. Writing
 * emits all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import app.bridge.GenericCallbackHolder

class LanteVikSortOptionJsonAdapter(moshi: Moshi) : JsonAdapter<LanteVikSortOption>() {

    /**
     * selectName returns the position of the matched key in this list, so this order must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "value", "selected")

    private val stringAdapter: JsonAdapter<String>

    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        val emptySet = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "text")
        // javaObjectType asks for the boxed Boolean type, which matches the nullable selected
        // local.
        booleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "selected")
    }

    override fun fromJson(reader: JsonReader): LanteVikSortOption {
        var selected: Boolean? = null
        reader.beginObject()
        var text: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so {"text":"A","x":1}
                    // still yields text A, with value and selected left null.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                2 -> selected = booleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // The call passes selected first, so this positional order must match the constructor of
        // LanteVikSortOption.
        return LanteVikSortOption(selected, text, value)
    }

    override fun toJson(writer: JsonWriter2, value: LanteVikSortOption?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.endObject()
    }

    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(45, "GeneratedJsonAdapter(LanteVikSortOption)")
    }
}
