/*
 * Maps GiftLinker to and from a JSON object whose three keys all hold strings. fromJson fills
 * local variables in whatever order the keys arrive, skips any other key and leaves missing ones
 * null. toJson writes label, app_banner_image and scheme_url in that fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class GiftLinkerJsonAdapter(moshi: Moshi) : JsonAdapter<GiftLinker>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "app_banner_image", "scheme_url")
    /**
     * A single String adapter is shared by all three fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GiftLinker").append(')')
    }

    override fun fromJson(reader: JsonReader): GiftLinker {
        var label: String? = null
        var imageUrl: String? = null
        var scheme: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The indexes 0, 1 and 2 follow the order of options, and changing either the
                // options list or these branches alone would put values into the wrong fields.
                0 -> label = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> scheme = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The locals imageUrl and scheme go into appBannerImage and schemeUrl.
        return GiftLinker(
            label = label,
            appBannerImage = imageUrl,
            schemeUrl = scheme
        )
    }

    override fun toJson(writer: JsonWriter, value: GiftLinker?) {
        // A null GiftLinker throws here, and a caller that needs JSON null must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("app_banner_image")
        stringAdapter.toJson(writer, value.appBannerImage)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value.schemeUrl)
        writer.endObject()
    }
}
