/*
 * Converts between a JSON object and DiscoveryTabMenu, reading the four keys in any order and
 * writing them in a fixed order. The three String fields share one delegate. is_default uses a
 * boxed Boolean delegate, so a missing flag stays null rather than becoming false.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class DiscoveryTabMenuJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscoveryTabMenu>() {
    private val options = JsonReader.Options.of(
        "label",
        "type",
        "is_default",
        "path",
    )

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "label",
    )

    /**
     * javaObjectType gives java.lang.Boolean rather than the primitive type, which lets the
     * delegate carry null.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isDefault",
    )

    override fun fromJson(reader: JsonReader): DiscoveryTabMenu {
        var label: String? = null
        var type: String? = null
        var isDefault: Boolean? = null
        var path: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> isDefault = booleanAdapter.fromJson(reader)
                3 -> path = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional; for example, {"label":"A","is_default":true} yields
        // DiscoveryTabMenu("A", null, true, null).
        return DiscoveryTabMenu(
            label,
            type,
            isDefault,
            path
        )
    }

    override fun toJson(writer: JsonWriter2, value_: DiscoveryTabMenu?) {
        // Passing null throws NullPointerException; once the adapter is wrapped with nullSafe(),
        // the wrapper writes null itself and never calls this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("is_default")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    /**
     * 38 matches the result exactly: 21 for the prefix, 16 for DiscoveryTabMenu and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DiscoveryTabMenu").append(')')
    }
}
