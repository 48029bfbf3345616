/*
 * Maps VideoInfo to and from a JSON object with seven keys. fromJson matches each key against the
 * options list, sends id to a Long adapter and the other six values to a single String adapter,
 * and builds VideoInfo from locals that default to null. toJson writes the seven keys back in the
 * same order.
 */
package kr.zalnobex.me.idus.api.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.l_2

public class VideoInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoInfo>() {
  /**
   * The order sets the index that selectName returns, so "recommend_id" yields 6 and sets
   * recommendId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "thumbnail_image", "preview_clip_url", "clip_url", "recommend_id")

  /**
   * javaObjectType gives boxed Long, so a null id can pass through.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * This one adapter reads and writes all six string fields; "title" is only the label in error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): VideoInfo {
    // Keys absent from the input leave these nulls, and a repeated key keeps its last value.
    var id: Long? = null
    var title: String? = null
    var description: String? = null
    var thumbnailImage: String? = null
    var previewClipUrl: String? = null
    var clipUrl: String? = null
    var recommendId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> thumbnailImage = stringAdapter.fromJson(reader)
        4 -> previewClipUrl = stringAdapter.fromJson(reader)
        5 -> clipUrl = stringAdapter.fromJson(reader)
        6 -> recommendId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoInfo(
        id = id,
        title = title,
        description = description,
        thumbnailImage = thumbnailImage,
        previewClipUrl = previewClipUrl,
        clipUrl = clipUrl,
        recommendId = recommendId
    )
  }

  /**
   * Non-null only: a null value throws, so a caller that needs null wraps this adapter with
   * nullSafe().
   */
  override fun toJson(writer: l_2, value: VideoInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("thumbnail_image")
    stringAdapter.toJson(writer, value.thumbnailImage)
    writer.name("preview_clip_url")
    stringAdapter.toJson(writer, value.previewClipUrl)
    writer.name("clip_url")
    stringAdapter.toJson(writer, value.clipUrl)
    writer.name("recommend_id")
    stringAdapter.toJson(writer, value.recommendId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VideoInfo)"
}
