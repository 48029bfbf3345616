/*
 * Moshi JSON adapter for VideoListResponse: fromJson reads an object's "item" and "next" fields
 * through nested adapters and builds the response, and toJson writes both fields back under the
 * same names. The options table and the nested adapters are built once per adapter instance and
 * reused on every call.
 */
package kr.zalnobex.me.idus.api.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VideoListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoListResponse?>() {
    /**
     * The order here fixes the indexes that selectName returns: "item" is 0 and "next" is 1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("item", "next")

    /**
     * The JSON key is "item", while "items" is only the field name passed to Moshi for its error
     * messages.
     */
    private val itemsAdapter: JsonAdapter<List<VideoInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoInfo::class.java), emptySet(), "items")

    private val nextAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "next")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VideoListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoListResponse {
        var items: List<VideoInfo>? = null
        var next: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is missing or repeated leaves the field null or set to its last
                // value.
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> next = nextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue drop an unknown field whole, so the loop resumes
                    // at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoListResponse(
                items = items,
                next = next
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoListResponse?) {
        if (value == null) {
            // Null is rejected here, so callers that need to write null must wrap the adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        itemsAdapter.toJson(writer, value.items)
        writer.name("next")
        nextAdapter.toJson(writer, value.next)
        writer.endObject()
    }
}
