/*
 * Reads and writes Profiles as a JSON object with the keys title, image_url and contents. A single
 * String adapter, resolved from Moshi at construction, serves all three fields. fromJson matches
 * each key by its index in options and skips unknown keys. toJson writes all three keys in the
 * same order.
 */
package kr.zalnobex.me.idus.api.model.artist.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter2

class ProfilesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Profiles>() {

    /**
     * Order matters here: in fromJson, index 0 fills title, 1 fills imageUrl and 2 fills contents.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "image_url",
        "contents",
    )

    /**
     * Although it is requested under the name "title", this one adapter is shared by every string
     * field.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): Profiles? {
        reader.beginObject()

        var title: String? = null
        var imageUrl: String? = null
        var contents: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                }
                2 -> {
                    contents = stringAdapter.fromJson(reader)
                }
            }
        }

        // Any of the three fields missing from the input is passed to the constructor as null.
        reader.endObject()
        return Profiles(
            title,
            imageUrl,
            contents,
        )
    }

    override fun toJson(writer: JsonWriter2, value: Profiles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("contents")
        stringAdapter.toJson(writer, value.contents)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Profiles)"
    }
}
