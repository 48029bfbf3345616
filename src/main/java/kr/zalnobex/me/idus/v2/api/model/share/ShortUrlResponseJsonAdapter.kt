/*
 * Converts ShortUrlResponse to and from a JSON object with the keys "short" and "header_and".
 * fromJson streams the object's members, sends each known key to one shared String adapter and
 * drops the rest, then builds the response. toJson writes both keys back in that fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ShortUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShortUrlResponse>() {
    /**
     * selectName returns 0 for "short" and 1 for "header_and", so the order here must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("short", "header_and")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "shortUrl")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ShortUrlResponse {
        // Both locals start at null, so a key missing from the JSON leaves that property null, and
        // a key seen twice keeps its last value.
        var shortUrl: String? = null
        var headerAnd: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shortUrl = stringAdapter.fromJson(reader)
                1 -> headerAnd = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name gives -1; the name and its value are both skipped so the
                    // reader lands on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ShortUrlResponse(shortUrl = shortUrl, headerAnd = headerAnd)
    }

    override fun toJson(writer: JsonWriter, value: ShortUrlResponse?) {
        // A null top-level value is refused here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Both keys are written every time; a null property is handed to the String adapter as
        // null rather than omitted here.
        writer.name("short")
        stringAdapter.toJson(writer, value.shortUrl)
        writer.name("header_and")
        stringAdapter.toJson(writer, value.headerAnd)

        writer.endObject()
    }

    override fun toString(): String {
        // 38 is exactly the length of the label, so the builder never has to grow.
        return buildString(38) {
            append("GeneratedJsonAdapter(ShortUrlResponse)")
        }
    }
}
