/*
 * Converts LanteVikBannerResponse to and from a JSON object with four keys. It uses a boxed Long
 * adapter for "id" and one shared String adapter for the three text keys. Unknown keys are skipped
 * when reading, and every key is written on output.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class LanteVikBannerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LanteVikBannerResponse>() {

    /**
     * Positions 0 to 3 here are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "end_date",
        "left_days_message",
        "scheme",
    )

    /**
     * javaObjectType gives the boxed Long adapter, so the nullable id can hold JSON null.
     */
    private val idAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by end_date, left_days_message and scheme despite its "endDate" label.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "endDate")

    override fun fromJson(reader: JsonReader): LanteVikBannerResponse {
        var id: Long? = null
        var endDate: String? = null
        var leftDaysMessage: String? = null
        var scheme: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> endDate = stringAdapter.fromJson(reader)
                2 -> leftDaysMessage = stringAdapter.fromJson(reader)
                3 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the JSON leave their fields null in the built object.
        return LanteVikBannerResponse(
            id = id,
            endDate = endDate,
            leftDaysMessage = leftDaysMessage,
            scheme = scheme,
        )
    }

    override fun toJson(writer: JsonWriter2, value_: LanteVikBannerResponse?) {
        // Throws for null rather than writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("end_date")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("left_days_message")
        stringAdapter.toJson(writer, value_.leftDaysMessage)
        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
            .append("LanteVikBannerResponse")
            .append(')')
    }
}
