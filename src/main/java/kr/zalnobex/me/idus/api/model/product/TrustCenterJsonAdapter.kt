/*
 * Converts TrustCenter to and from a JSON object whose only known key is app_url, stored in
 * appUrl. fromJson reads that key through a String adapter and skips all others, and toJson writes
 * it back.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class TrustCenterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrustCenter>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("app_url")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appUrl")

    /**
     * An object without app_url gives a TrustCenter whose appUrl is null; a repeated app_url keeps
     * the last value.
     */
    override fun fromJson(reader: JsonReader): TrustCenter {
        var _reader = reader
        _reader.beginObject()
        var appUrl: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> appUrl = stringAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return TrustCenter(
            appUrl = appUrl,
        )
    }

    override fun toJson(writer: JsonWriter2, value: TrustCenter?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("app_url")
        stringAdapter.toJson(writer, value.appUrl)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 + 11 for TrustCenter + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TrustCenter").append(')')
    }
}
