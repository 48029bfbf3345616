/*
 * Converts Profile to and from JSON objects with the keys label, title_html and captions. Keys are
 * matched by their position in a fixed option list, and unknown keys are skipped. Both string
 * fields share one String adapter, while captions goes through a List<Caption> adapter taken from
 * the same Moshi instance.
 */
package kr.jalveren.clazz.online.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Profile>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is label, 1 is title_html
     * and 2 is captions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "title_html",
            "captions")

    private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "label")

    private val captionsAdapter: JsonAdapter<List<Caption>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Caption::class.java),
            emptySet(), "captions")

    override fun fromJson(reader: JsonReader): Profile {
        var label: String? = null
        var titleHtml: String? = null
        var captions: List<Caption>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                // Reuses labelAdapter because both fields are plain strings; a JSON null here
                // throws at once instead of at the end.
                1 -> titleHtml = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleHtml",
                        "title_html", reader)
                2 -> captions = captionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, which throws missingProperty;
        // captions may stay null since it is optional, and a repeated key keeps its last value.
        return Profile(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            titleHtml = titleHtml ?: throw Util.missingProperty("titleHtml", "title_html", reader),
            captions = captions
        )
    }

    /**
     * Writes keys in the same order as options; a null Profile is rejected here, so callers that
     * need nullable values wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Profile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("title_html")
        labelAdapter.toJson(writer, value.titleHtml)
        writer.name("captions")
        captionsAdapter.toJson(writer, value.captions)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Profile").append(')') }
}
