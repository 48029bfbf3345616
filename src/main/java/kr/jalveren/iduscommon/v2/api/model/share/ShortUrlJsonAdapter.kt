/*
 * Converts ShortUrl to and from a JSON object with the keys short, header, header_and and origin.
 * Reading matches names against a fixed option list and fills four locals, which are all passed to
 * the constructor. Writing emits the same four keys in the same order.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShortUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortUrl>() {

    /**
     * The position of each name is the index handled in the when branches of fromJson, so the two
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "short",
        "header",
        "header_and",
        "origin"
    )

    /**
     * One nullable String adapter serves all four fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "short"
        )

    override fun fromJson(reader: JsonReader): ShortUrl {

        // Locals start null, so a key that is missing and a key that holds JSON null both end as
        // null in the result.
        var short: String? = null
        var header: String? = null
        var headerAnd: String? = null
        var origin: String? = null


        reader.beginObject()
        while (reader.hasNext()) {
            // Names outside the option list give -1 and are skipped together with their value; a
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    short = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    header = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    headerAnd = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    origin = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return ShortUrl(
            short = short,
            header = header,
            headerAnd = headerAnd,
            origin = origin
        )
    }

    override fun toJson(writer: JsonWriter, value: ShortUrl?) {
        // To write a null ShortUrl, wrap this adapter with nullSafe(); this adapter throws
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("short")
        nullableStringAdapter.toJson(writer, value.short)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value.header)
        writer.name("header_and")
        nullableStringAdapter.toJson(writer, value.headerAnd)
        writer.name("origin")
        nullableStringAdapter.toJson(writer, value.origin)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(30)
        .append("GeneratedJsonAdapter(").append("ShortUrl").append(')')
        .toString()
}
