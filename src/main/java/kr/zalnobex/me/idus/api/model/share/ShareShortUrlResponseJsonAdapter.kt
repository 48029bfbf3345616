/*
 * Converts ShareShortUrlResponse to and from a JSON object with the keys short and header_and.
 * Both are read and written through one String adapter from moshi. fromJson accepts the keys in
 * any order, ignores others and leaves missing ones null. toJson writes both keys in the order
 * short, header_and.
 */
package kr.zalnobex.me.idus.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter2

internal class ShareShortUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareShortUrlResponse>() {
    /**
     * Position 0 maps to shortUrl and 1 to headerAnd in fromJson, so this list and the branches
     * must stay aligned.
     */
    private val options: Options = Options.of("short",
        "header_and")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shortUrl")

    /**
     * 43 is the exact output length: 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ShareShortUrlResponse").append(')') }

    override fun fromJson(reader: JsonReader): ShareShortUrlResponse {
        var shortUrl: String? = null
        var headerAnd: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> shortUrl = this.stringAdapter.fromJson(reader)
                1 -> headerAnd = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShareShortUrlResponse(shortUrl,
                headerAnd)
    }

    override fun toJson(writer: JsonWriter2, value: ShareShortUrlResponse?) {
        // A null value is refused with an exception rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("short")
        this.stringAdapter.toJson(writer, value.shortUrl)
        writer.name("header_and")
        this.stringAdapter.toJson(writer, value.headerAnd)
        writer.endObject()
    }
}
