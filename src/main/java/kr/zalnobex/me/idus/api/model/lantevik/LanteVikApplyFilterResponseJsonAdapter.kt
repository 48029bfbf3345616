/*
 * Reads and writes LanteVikApplyFilterResponse, whose single "status" key is handed whole to a
 * ListFilterRadioResponse adapter; every other key is skipped on read.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class LanteVikApplyFilterResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LanteVikApplyFilterResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val statusAdapter: JsonAdapter<ListFilterRadioResponse?> =
        moshi.adapter(ListFilterRadioResponse::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): LanteVikApplyFilterResponse {
        var status: ListFilterRadioResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "status" is the only name in options, so it is the one key decoded; if it is
                // missing, status stays null.
                0 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and then the value moves past an unrecognised key and its
                    // whole nested value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LanteVikApplyFilterResponse(
            status = status,
        )
    }

    override fun toJson(writer: JsonWriter2, value_: LanteVikApplyFilterResponse?) {
        // Null input throws; only a nullSafe() wrapper allows null output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
            .append("LanteVikApplyFilterResponse")
            .append(')')
    }
}
