/*
 * Converts KakaoShareTemplate to and from a JSON object of six keys. Five string keys share one
 * String adapter, and "nudge_text" goes through a list adapter for DecoratedString. fromJson
 * gathers values in locals, skips any other key and builds the template once the object closes.
 * toJson writes the six keys in the same fixed order.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.JsonWriter
import un.Types

class KakaoShareTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KakaoShareTemplate>() {

    /**
     * selectName returns each name's position here, from "title" as 0 to "nudge_text" as 5, and
     * fromJson branches on these numbers.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of(
    "title",
    "description",
    "web_domain",
    "web_path",
    "image_url",
    "nudge_text")

    /**
     * A single String adapter covers title, description, web_domain, web_path and image_url;
     * "title" is only the name passed with the lookup.
     */
    private val `stringAdapter`: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * The parameterized List<DecoratedString> type lets Moshi supply an adapter that reads a JSON
     * array and decodes each element as a DecoratedString.
     */
    private val `decoratedStringListAdapter`: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(), "sendKakaoNudge")


    /**
     * Each local starts as null, so an absent key yields a null property, and when a key appears
     * twice the value read last wins.
     */
    override fun fromJson(reader: JsonReader): KakaoShareTemplate {
        var `title`: String? = null
        var `description`: String? = null
        var `webDomain`: String? = null
        var `webPath`: String? = null
        var `imageUrl`: String? = null
        var `sendKakaoNudge`: List<DecoratedString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `title` = stringAdapter.fromJson(reader)
                1 -> `description` = stringAdapter.fromJson(reader)
                2 -> `webDomain` = stringAdapter.fromJson(reader)
                3 -> `webPath` = stringAdapter.fromJson(reader)
                4 -> `imageUrl` = stringAdapter.fromJson(reader)
                // Index 5 is "nudge_text", and the list read here becomes the sendKakaoNudge
                // property.
                5 -> `sendKakaoNudge` = decoratedStringListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and its value keeps the reader on the next key, so
                    // an unknown key never breaks the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The template is built only after the closing brace, since keys may arrive in any order.
        return KakaoShareTemplate(
            title = `title`,
            description = `description`,
            webDomain = `webDomain`,
            webPath = `webPath`,
            imageUrl = `imageUrl`,
            sendKakaoNudge = `sendKakaoNudge`
        )
    }

    override fun toJson(writer: JsonWriter, value_: KakaoShareTemplate?) {
        // Only a non-null template can be written; a nullable value has to be wrapped with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even one whose property is null, which leaves null output to the
        // field adapter and the writer.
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
        // sendKakaoNudge goes back out under "nudge_text", matching the key fromJson reads.
        writer.name("nudge_text")
        decoratedStringListAdapter.toJson(writer, value_.sendKakaoNudge)
        writer.endObject()
    }

    /**
     * The capacity of 40 is 21 characters for "GeneratedJsonAdapter(", 18 for "KakaoShareTemplate"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("KakaoShareTemplate").append(')') }
}
