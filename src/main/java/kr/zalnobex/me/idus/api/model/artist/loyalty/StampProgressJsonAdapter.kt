package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes StampProgress. Every property is nullable, so a missing or null key leaves it null.
 */
class StampProgressJsonAdapter(moshi: Moshi) : JsonAdapter<StampProgress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "status", "image_url", "size", "position", "title_description")

    private val nullableStampTypeAdapter: JsonAdapter<StampType?> =
        moshi.adapter(StampType::class.java, emptySet(), "type")

    private val nullableStampStatusAdapter: JsonAdapter<StampStatus?> =
        moshi.adapter(StampStatus::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val nullableStampSizeAdapter: JsonAdapter<StampSize?> =
        moshi.adapter(StampSize::class.java, emptySet(), "size")

    private val nullableStampPositionAdapter: JsonAdapter<StampPosition?> =
        moshi.adapter(StampPosition::class.java, emptySet(), "position")

    private val nullableTitleDescriptionAdapter: JsonAdapter<TitleDescription?> =
        moshi.adapter(TitleDescription::class.java, emptySet(), "titleDescription")

    override fun fromJson(reader: JsonReader): StampProgress {
        var type: StampType? = null
        var status: StampStatus? = null
        var imageUrl: String? = null
        var size: StampSize? = null
        var position: StampPosition? = null
        var titleDescription: TitleDescription? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStampTypeAdapter.fromJson(reader)
                1 -> status = nullableStampStatusAdapter.fromJson(reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> size = nullableStampSizeAdapter.fromJson(reader)
                4 -> position = nullableStampPositionAdapter.fromJson(reader)
                5 -> titleDescription = nullableTitleDescriptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = StampProgress(
            type = type,
            status = status,
            imageUrl = imageUrl,
            size = size,
            position = position,
            titleDescription = titleDescription
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: StampProgress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStampTypeAdapter.toJson(writer, value_.type)
        writer.name("status")
        nullableStampStatusAdapter.toJson(writer, value_.status)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("size")
        nullableStampSizeAdapter.toJson(writer, value_.size)
        writer.name("position")
        nullableStampPositionAdapter.toJson(writer, value_.position)
        writer.name("title_description")
        nullableTitleDescriptionAdapter.toJson(writer, value_.titleDescription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StampProgress)"
}
