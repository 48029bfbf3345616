/*
 * Converts ArtistVideoResponse to and from JSON with Moshi, handing the title and items lists to
 * list adapters built from parameterized types. Neither property has a default, so fromJson always
 * uses the plain constructor and needs no mask or reflection.
 */
package kr.zalnobex.me.idus.api.model.artist.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.video.VideoInfo

class ArtistVideoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArtistVideoResponse>() {
    /**
     * Index 0 maps to title and index 1 to items in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

    private val nullableListOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter<List<DecoratedString>?>(
            Types.newParameterizedType(List::class.java, DecoratedString::class.java),
            emptySet(),
            "title",
        )

    private val nullableListOfVideoInfoAdapter: JsonAdapter<List<VideoInfo>?> = moshi.adapter<List<VideoInfo>?>(
        Types.newParameterizedType(List::class.java, VideoInfo::class.java),
        emptySet(),
        "items",
    )

    override fun fromJson(reader: JsonReader): ArtistVideoResponse {
        // An absent key leaves its value at null, and a JSON null also gives null.
        var title: List<DecoratedString>? = null
        var items: List<VideoInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableListOfDecoratedStringAdapter.fromJson(reader)
                1 -> items = nullableListOfVideoInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are skipped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArtistVideoResponse(
            title = title,
            items = items,
        )
    }

    override fun toJson(writer: JsonWriter2, value: ArtistVideoResponse?) {
        // A null response is rejected; wrap the adapter with nullSafe to allow one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        nullableListOfDecoratedStringAdapter.toJson(writer, value.title)
        writer.name("items")
        nullableListOfVideoInfoAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 41 is only the builder's starting capacity; the output is always
     * GeneratedJsonAdapter(ArtistVideoResponse).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ArtistVideoResponse").append(')')
    }
}
