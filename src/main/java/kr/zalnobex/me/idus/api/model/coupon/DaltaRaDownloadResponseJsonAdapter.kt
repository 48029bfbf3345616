/*
 * Reads and writes DaltaRaDownloadResponse as a JSON object with one field, bottom_html_tag,
 * mapped to extraDescription. fromJson loops over the object's names and keeps only that field.
 * toJson writes it back under the same name.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class DaltaRaDownloadResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DaltaRaDownloadResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bottom_html_tag")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "extraDescription")

    /**
     * The reader must sit at the start of an object, because beginObject is called before anything
     * else.
     */
    override fun fromJson(reader: JsonReader): DaltaRaDownloadResponse {
        var extraDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> extraDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If bottom_html_tag is missing, extraDescription stays null. If it appears twice, the
        // last value wins.
        return DaltaRaDownloadResponse(
                extraDescription = extraDescription
        )
    }

    override fun toJson(writer: JsonWriter, value_: DaltaRaDownloadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bottom_html_tag")
        nullableStringAdapter.toJson(writer, value_.extraDescription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DaltaRaDownloadResponse)"
}
