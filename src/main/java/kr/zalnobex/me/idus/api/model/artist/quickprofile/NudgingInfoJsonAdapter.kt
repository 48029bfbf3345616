/*
 * Converts NudgingInfo to and from a JSON object with the keys icon and text. The icon goes
 * through a plain string adapter. The text needs a list adapter built for List<DecoratedString>,
 * so each element is handled by whatever adapter Moshi supplies for DecoratedString.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import kr.zalnobex.me.idus.api.model.base.DecoratedString

import un.JsonWriter
import un.Types

class NudgingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NudgingInfo>() {

    private val options = JsonReader.Options.of(
        "icon", "text")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "iconUrl")

    /**
     * Built from the parameterized List-of-DecoratedString type so that list elements are
     * converted as DecoratedString.
     */
    private val textsAdapter = moshi.adapter<List<DecoratedString>?>(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        setOf(), "text")

    override fun toString() = "GeneratedJsonAdapter(NudgingInfo)"

    override fun fromJson(reader: JsonReader): NudgingInfo? {
        var iconUrl: String? = null
        var text: List<DecoratedString>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped. If text appears twice, the second list
            // replaces the first.
            when (reader.selectName(options)) {
                0 -> iconUrl = stringAdapter.fromJson(reader)
                1 -> text = textsAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return NudgingInfo(
            iconUrl = iconUrl,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: NudgingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("text")
        textsAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
