/*
 * Maps GiftLinker to and from a JSON object with the keys label, app_banner_image and scheme_url.
 * All three values are strings, so one delegate adapter reads and writes every field. fromJson
 * collects values by option index and constructs the object once the JSON object ends. toJson
 * writes the three keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import rf.JsonWriter
import kr.zalnobex.me.idus.v2.api.model.gift.GiftLinker

class GiftLinkerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftLinker>() {
    /**
     * Indices 0 to 2 here correspond to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "app_banner_image",
        "scheme_url"
    )

    /**
     * A single string adapter is reused for all three properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "label")

    override fun fromJson(reader: JsonReader): GiftLinker {
        var result: GiftLinker
        reader.beginObject()
        var label: String? = null
        var imageUrl: String? = null
        var schemeUrl: String? = null
        // Absent keys leave their value null, and a repeated key keeps its last value.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> schemeUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        result = GiftLinker(
            label = label,
            imageUrl = imageUrl,
            schemeUrl = schemeUrl
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: GiftLinker?) {
        // A null GiftLinker is rejected instead of being written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("app_banner_image")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value.schemeUrl)
        writer.endObject()
    }

    /**
     * Capacity 32 is the length of "GeneratedJsonAdapter(GiftLinker)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GiftLinker").append(')')
    }
}
