/*
 * Reads and writes the JSON object behind LanteVikRequiredActionMessage, mapping label, font_color
 * and background_color onto its three string properties. The options table and the when branches
 * in fromJson share one index order, so each position in the table must match the branch that
 * assigns that field. One shared String adapter handles all three values in both directions.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for LanteVikRequiredActionMessage; all three fields are nullable strings, so
 * a missing key and an explicit null both yield null.
 */
class LanteVikRequiredActionMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LanteVikRequiredActionMessage>() {
    private val options: Options = Options.of(
        "label",
        "font_color",
        "background_color"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "label")

    override fun fromJson(reader: JsonReader): LanteVikRequiredActionMessage? {
        var label: String? = null
        var fontColor: String? = null
        var backgroundColor: String? = null
        // beginObject throws unless the next token opens an object, so a JSON null or array fails
        // here, and this method never returns null even though its return type allows it.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching options entry, or -1 for any other key.
            // A key repeated in the input is read again, and the last value wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = this.nullableStringAdapter.fromJson(reader)
                1 -> fontColor = this.nullableStringAdapter.fromJson(reader)
                2 -> backgroundColor = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LanteVikRequiredActionMessage(
            label = label,
            fontColor = fontColor,
            backgroundColor = backgroundColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: LanteVikRequiredActionMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)

        writer.name("font_color")
        this.nullableStringAdapter.toJson(writer, value_.fontColor)

        writer.name("background_color")
        this.nullableStringAdapter.toJson(writer, value_.backgroundColor)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"LanteVikRequiredActionMessage"})"
}
