/*
 * Reads and writes KakaoShareTemplate with Moshi: seven string keys plus a list of DecoratedString
 * under nudge_text. fromJson takes keys in any order, skips unknown ones and leaves absent ones
 * null. toJson names all eight keys in a fixed order. Both directions reuse the two adapters that
 * the constructor resolves from Moshi.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString

class KakaoShareTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<KakaoShareTemplate>() {
    /**
     * Option indices 0 to 7 must match the when cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "web_domain", "web_path", "image_url", "button_text", "link_url", "nudge_text")
    /**
     * All seven string keys share this adapter; the "title" label does not tie it to that key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * The list type is built at runtime, and each element goes through the adapter Moshi has for
     * DecoratedString.
     */
    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(), "sendKakaoNudge")

    override fun fromJson(reader: JsonReader): KakaoShareTemplate {
        // All locals start null, so a key the payload omits, for example button_text, reaches the
        // constructor as an explicit null rather than through a default.
        var title: String? = null
        var description: String? = null
        var webDomain: String? = null
        var webPath: String? = null
        var imageUrl: String? = null
        var buttonText: String? = null
        var linkUrl: String? = null
        var sendKakaoNudge: List<DecoratedString>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> webDomain = stringAdapter.fromJson(reader)
                3 -> webPath = stringAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                5 -> buttonText = stringAdapter.fromJson(reader)
                6 -> linkUrl = stringAdapter.fromJson(reader)
                7 -> sendKakaoNudge = decoratedStringListAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its value, which keeps the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match KakaoShareTemplate's primary
        // constructor.
        return KakaoShareTemplate(title, description, webDomain, webPath, imageUrl, buttonText, linkUrl,
            sendKakaoNudge)
    }

    override fun toJson(writer: JsonWriter, value_: KakaoShareTemplate?) {
        // Writing a null template throws; wrap this adapter with nullSafe() wherever the value can
        // be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("web_domain")
        stringAdapter.toJson(writer, value_.webDomain)
        writer.name("web_path")
        stringAdapter.toJson(writer, value_.webPath)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("link_url")
        stringAdapter.toJson(writer, value_.linkUrl)
        writer.name("nudge_text")
        decoratedStringListAdapter.toJson(writer, value_.sendKakaoNudge)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the length of "GeneratedJsonAdapter(KakaoShareTemplate)": 21 + 18 + 1.
     */
    override fun toString(): String = buildString (40) {
            append("GeneratedJsonAdapter(").append("KakaoShareTemplate").append(')') }
}
