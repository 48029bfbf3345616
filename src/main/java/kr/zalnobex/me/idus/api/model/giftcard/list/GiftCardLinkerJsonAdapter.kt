/*
 * Converts GiftCardLinker to and from a JSON object with the keys label, web_url and scheme_url.
 * fromJson walks the object once, matches each key against a prepared name set, and sends the
 * value through one shared string adapter. toJson writes the three keys back in that fixed order.
 * A key absent from the input leaves its property null, and a key seen twice keeps its last value.
 */
package kr.zalnobex.me.idus.api.model.giftcard.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

/**
 * GiftCardLinker 클레스의 [JsonAdapter]입니다.
 */
class GiftCardLinkerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftCardLinker>() {

    /**
     * The order of these names gives the indices 0 to 2 that fromJson tests, so reordering them
     * here needs the same change there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "web_url", "scheme_url")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): GiftCardLinker {
        var label: String? = null
        var webUrl: String? = null
        var schemeUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = stringAdapter.fromJson(reader)
                1 -> webUrl = stringAdapter.fromJson(reader)
                2 -> schemeUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return GiftCardLinker(label, webUrl, schemeUrl)
    }

    override fun toJson(writer: JsonWriter2, value: GiftCardLinker?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)

        writer.name("web_url")
        stringAdapter.toJson(writer, value.web_url)

        writer.name("scheme_url")
        stringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GiftCardLinker)"
}
