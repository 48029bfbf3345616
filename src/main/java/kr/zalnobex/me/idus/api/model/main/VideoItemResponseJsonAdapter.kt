package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.video.VideoInfo

/**
 * Moshi adapter for VideoItemResponse; unknown keys are skipped.
 */
class VideoItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoItemResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clips")

    private val clipsAdapter: JsonAdapter<List<VideoInfo>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VideoInfo::class.java), emptySet(), "clips")

    override fun toString(): String = "GeneratedJsonAdapter(VideoItemResponse)"

    override fun fromJson(reader: JsonReader): VideoItemResponse {
        var clips: List<VideoInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clips = clipsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoItemResponse(clips = clips)
    }

    override fun toJson(writer: JsonWriter, value: VideoItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clips")
        clipsAdapter.toJson(writer, value.clips)
        writer.endObject()
    }
}
