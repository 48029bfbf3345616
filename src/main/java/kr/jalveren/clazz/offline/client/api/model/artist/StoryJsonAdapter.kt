/*
 * Reads and writes Story as a JSON object through Moshi's streaming API, following the same
 * key-table pattern as ArtistJsonAdapter, with four keys.
 */
package kr.jalveren.clazz.offline.client.api.model.artist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoryJsonAdapter(moshi: Moshi) : JsonAdapter<Story>() {
    /**
     * selectName returns positions in this list, which must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "banner", "target_aos", "bg_color"
    )

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "banner")

    override fun toString(): String = "GeneratedJsonAdapter(Story)"

    /**
     * Since no field is required, any object, including {}, becomes a Story; keys left out stay
     * null and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Story {
        var id: Int? = null
        var banner: String? = null
        var targetAos: String? = null
        var bgColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> banner = stringAdapter.fromJson(reader)
                2 -> targetAos = stringAdapter.fromJson(reader)
                3 -> bgColor = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Story(
            id = id,
            banner = banner,
            targetAos = targetAos,
            bgColor = bgColor
        )
    }

    /**
     * Always writes all four keys in the same order as the options table; a null Story throws
     * unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Story?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("banner")
        stringAdapter.toJson(writer, value.banner)
        writer.name("target_aos")
        stringAdapter.toJson(writer, value.targetAos)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.bgColor)
        writer.endObject()
    }
}
