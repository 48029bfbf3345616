/*
 * Reads and writes RisingArtistTitle as a JSON object with prefix_text and suffix_text, sharing
 * one nullable String adapter for both fields. fromJson walks the keys, skips unrecognised ones
 * and constructs the title after endObject. toJson always writes both keys, prefix first.
 */
package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class RisingArtistTitleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RisingArtistTitle>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("prefix_text", "suffix_text")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "prefix")

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): RisingArtistTitle {
        reader.beginObject()
        var prefix: String? = null
        var suffix: String? = null
        while (reader.hasNext()) {
            // selectName yields 0 for prefix_text, 1 for suffix_text and -1 for unknown keys,
            // whose name and whole value are skipped so nested content does not derail the loop.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> prefix = stringAdapter.fromJson(reader)
                1 -> suffix = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RisingArtistTitle(prefix, suffix)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun toJson(writer: JsonWriter, value: RisingArtistTitle?) {
        // A null title is rejected instead of written as JSON null; nullSafe() handles null before
        // this method is reached.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prefix_text")
        stringAdapter.toJson(writer, value.prefix)
        writer.name("suffix_text")
        stringAdapter.toJson(writer, value.suffix)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RisingArtistTitle").append(')')
    }
}
