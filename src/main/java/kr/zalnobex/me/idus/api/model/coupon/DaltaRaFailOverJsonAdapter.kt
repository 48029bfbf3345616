/*
 * Converts between a three-key JSON object and DaltaRaFailOver. fromJson matches each key through
 * the options table and reads every recognised value with one shared string adapter. It builds the
 * object only after the closing brace is consumed. toJson writes the same three keys back in a
 * fixed order. The options indices 0–2 and the when branches must stay aligned, and the app_scheme
 * key maps to the appScheme property.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import kr.zalnobex.me.idus.v2.api.model.coupon.DaltaRaFailOver

class DaltaRaFailOverJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DaltaRaFailOver>() {

    /**
     * selectName returns a name's position in this list, so reordering these names means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "app_scheme",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * Absent keys leave their field null, and unknown keys are skipped, so any object, even an
     * empty one, yields a DaltaRaFailOver.
     */
    override fun fromJson(reader: JsonReader): DaltaRaFailOver {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var scheme: String? = null

        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DaltaRaFailOver(
            title,
            description,
            scheme,
        )
    }

    override fun toJson(writer: JsonWriter, value: DaltaRaFailOver?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("app_scheme")
        stringAdapter.toJson(writer, value.appScheme)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DaltaRaFailOver)"
}
