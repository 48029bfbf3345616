/*
 * Converts LanteVikThumbnailBadge to and from a JSON object keyed label, font_color and
 * background_color. A single String adapter, looked up once, handles all three fields. fromJson
 * skips unknown keys and leaves missing ones null. toJson writes all three keys in a fixed order.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import app.bridge.GenericCallbackHolder

class LanteVikThumbnailBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<LanteVikThumbnailBadge>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label", "font_color", "background_color")

    private val stringAdapter: JsonAdapter<String>

    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet<Annotation>(), "text")
    }

    override fun fromJson(reader: JsonReader): LanteVikThumbnailBadge {
        reader.beginObject()
        var label: String? = null
        var fontColor: String? = null
        var backgroundColor: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The JSON key label fills the text property and font_color fills color, so the
                // names differ between JSON and Kotlin.
                0 -> label = stringAdapter.fromJson(reader)
                1 -> fontColor = stringAdapter.fromJson(reader)
                2 -> backgroundColor = stringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // The positional arguments follow the constructor order: label, then font color, then
        // background color.
        return LanteVikThumbnailBadge(label, fontColor, backgroundColor)
    }

    override fun toJson(writer: JsonWriter2, value: LanteVikThumbnailBadge?) {
        // The elvis throws before beginObject, so a null badge leaves nothing written.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.text)
        writer.name("font_color")
        stringAdapter.toJson(writer, value.color)
        writer.name("background_color")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String {
        return GenericCallbackHolder.concatWithCapacity(49, "GeneratedJsonAdapter(LanteVikThumbnailBadge)")
    }
}
