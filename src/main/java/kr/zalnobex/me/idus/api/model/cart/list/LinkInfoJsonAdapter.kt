/*
 * Maps a LinkInfo to and from a two-key JSON object with title and scheme, both read and written
 * through one shared String adapter. Unknown keys are skipped, and an absent key leaves its
 * property null.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import app.bridge.GenericCallbackHolder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2

class LinkInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "scheme")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): LinkInfo {
        var title: String? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is title and 1 is scheme, following the options order; -1 marks any other
            // key.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkInfo(
            title,
            scheme
        )
    }

    /**
     * A null LinkInfo throws rather than emitting JSON null. Otherwise both names are always
     * written, and each value is passed on as is.
     */
    override fun toJson(writer: JsonWriter2, value: LinkInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(
            30,
            "GeneratedJsonAdapter(LinkInfo)"
        )
    }
}
