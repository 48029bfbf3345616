/*
 * Reads and writes GiftCardLinker as a JSON object with the keys label, web_url and scheme_url.
 * fromJson walks the object key by key and hands each matched key to one shared String adapter;
 * other keys are skipped. toJson always writes all three names in a fixed order and passes each
 * value, null or not, to that String adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import json.ObjectWriter

class GiftCardLinkerJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardLinker>() {
    /**
     * The key order here fixes the indexes selectName returns: 0 is label, 1 is web_url and 2 is
     * scheme_url. The when below depends on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "web_url", "scheme_url")
    /**
     * This one adapter serves all three String properties; "label" only names the property passed
     * to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): GiftCardLinker {
        reader.beginObject()
        var label: String? = null
        var webUrl: String? = null
        var schemeUrl: String? = null
        // A missing key leaves its property null, and a repeated key overwrites the earlier value:
        // two label entries keep the second.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> webUrl = stringAdapter.fromJson(reader)
                2 -> schemeUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // -1 means no option matched. Skipping both the name and the value keeps the
                    // reader lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftCardLinker(label, webUrl, schemeUrl)
    }

    override fun toJson(writer: ObjectWriter, value: GiftCardLinker?) {
        if (value == null) {
            // A null top-level value is rejected; callers wrap this adapter in nullSafe() to allow
            // it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("web_url")
        stringAdapter.toJson(writer, value.webUrl)
        writer.name("scheme_url")
        stringAdapter.toJson(writer, value.schemeUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 36 is the exact length: 21 for the prefix, 14 for GiftCardLinker and 1 for
        // the closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("GiftCardLinker").append(')')
        }
    }
}
