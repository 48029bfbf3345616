/*
 * Converts HomeHighlightItemResponse to and from JSON with Moshi. One string adapter covers both
 * type and label. The thumbnail is handed to whatever adapter Moshi supplies for
 * HomeHighlightThumbnail, so that nested object's own fields are parsed there. Missing keys stay
 * null, and toJson writes all three keys in options order.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeHighlightItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomeHighlightItemResponse>() {

    /**
     * Indices 0, 1 and 2 in this list are the branch numbers fromJson uses, so the order here and
     * there must agree.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type",
            "label",
            "thumbnail")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "type")

    /**
     * The nested thumbnail object is passed to this adapter whole, so its keys are matched there
     * and not against the options here.
     */
    val thumbnailAdapter: JsonAdapter<HomeHighlightThumbnail?> =
            moshi.adapter<HomeHighlightThumbnail?>(HomeHighlightThumbnail::class.java, emptySet(),
                    "thumbnail")

    /**
     * Capacity 47 is 21 + 25 + 1 characters of appended text.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("HomeHighlightItemResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeHighlightItemResponse {
        var type: String? = null
        var label: String? = null
        var thumbnail: HomeHighlightThumbnail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                }

                1 -> {
                    label = stringAdapter.fromJson(reader)
                }

                2 -> {
                    thumbnail = thumbnailAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unrecognised keys are skipped with their values, so extra fields in the
                    // input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeHighlightItemResponse(
                type = type,
                label = label,
                thumbnail = thumbnail
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeHighlightItemResponse?) {
        // A null item is rejected. Use nullSafe() to allow JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("thumbnail")
        thumbnailAdapter.toJson(writer, value_.thumbnail)
        writer.endObject()
    }
}
