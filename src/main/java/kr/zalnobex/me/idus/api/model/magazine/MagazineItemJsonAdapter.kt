/*
 * Converts a MagazineItem to and from a JSON object with sixteen snake_case keys. Four adapters,
 * built once from the Moshi instance, do the work for each value: strings, boxed Int, boxed
 * Boolean and lists of strings. fromJson collects values into nullable locals in whatever order
 * the keys arrive, skips unknown keys, then calls the constructor, which also works out
 * articleType. toJson writes the keys in a fixed order from the same fields.
 */
package kr.zalnobex.me.idus.api.model.magazine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types

class MagazineItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MagazineItem?>() {
    /**
     * selectName returns a key's position here, so index 12 means "tags". The when branches in
     * fromJson depend on this exact order, so a new key must be added both here and as a matching
     * branch there.
     */
    private val options = JsonReader.Options.of(
        "article_id",
        "article_type",
        "artist_id",
        "created_at",
        "emotion_count",
        "idus_talk_type",
        "image_url",
        "is_published",
        "modified_at",
        "showroom_id",
        "start_publish_datetime",
        "status",
        "tags",
        "title",
        "writer_id",
        "writer_type"
    )

    /**
     * Shared by all twelve String fields, for both reading and writing.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "articleId"
    )

    /**
     * javaObjectType gives the boxed Integer adapter, which suits the nullable Int fields
     * emotionCount and writerId.
     */
    private val integerAdapter = moshi.adapter<Int>(
        Int::class.javaObjectType,
        emptySet(), "emotionCount"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaObjectType,
        emptySet(), "isPublished"
    )

    /**
     * Types.newParameterizedType builds the List<String> type at runtime, because a generic class
     * literal can't carry its String argument.
     */
    private val listAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "tags"
    )

    /**
     * Returns a new MagazineItem once the object ends. A missing key leaves its field null, and a
     * repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): MagazineItem? {
        reader.beginObject()

        var articleId: String? = null
        var articleTypeString: String? = null
        var artistId: String? = null
        var createdAt: String? = null
        var emotionCount: Int? = null
        var idusTalkType: String? = null
        var imageUrl: String? = null
        var isPublished: Boolean? = null
        var modifiedAt: String? = null
        var showroomId: String? = null
        var startPublishDatetime: String? = null
        var status: String? = null
        var tags: List<String>? = null
        var title: String? = null
        var writerId: Int? = null
        var writerType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> articleId = stringAdapter.fromJson(reader)
                1 -> articleTypeString = stringAdapter.fromJson(reader)
                2 -> artistId = stringAdapter.fromJson(reader)
                3 -> createdAt = stringAdapter.fromJson(reader)
                4 -> emotionCount = integerAdapter.fromJson(reader)
                5 -> idusTalkType = stringAdapter.fromJson(reader)
                6 -> imageUrl = stringAdapter.fromJson(reader)
                7 -> isPublished = booleanAdapter.fromJson(reader)
                8 -> modifiedAt = stringAdapter.fromJson(reader)
                9 -> showroomId = stringAdapter.fromJson(reader)
                10 -> startPublishDatetime = stringAdapter.fromJson(reader)
                11 -> status = stringAdapter.fromJson(reader)
                12 -> tags = listAdapter.fromJson(reader)
                13 -> title = stringAdapter.fromJson(reader)
                14 -> writerId = integerAdapter.fromJson(reader)
                15 -> writerType = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace after the loop, before the item is built from the collected
        // locals.
        reader.endObject()
        return MagazineItem(
            articleId,
            articleTypeString,
            artistId,
            createdAt,
            emotionCount,
            idusTalkType,
            imageUrl,
            isPublished,
            modifiedAt,
            showroomId,
            startPublishDatetime,
            status,
            tags,
            title,
            writerId,
            writerType
        )
    }

    /**
     * Keys are written in the same order as options, each followed by its value from the matching
     * adapter.
     */
    override fun toJson(writer: JsonWriter2, value: MagazineItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article_id")
        stringAdapter.toJson(writer, value.articleId)
        writer.name("article_type")
        // The raw articleTypeString is written, not the derived articleType, so a value such as
        // "weekly_artist" comes back unchanged on a round trip instead of turning into UNKNOWN.
        stringAdapter.toJson(writer, value.articleTypeString)
        writer.name("artist_id")
        stringAdapter.toJson(writer, value.artistId)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("emotion_count")
        integerAdapter.toJson(writer, value.emotionCount)
        writer.name("idus_talk_type")
        stringAdapter.toJson(writer, value.idusTalkType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("is_published")
        booleanAdapter.toJson(writer, value.isPublished)
        writer.name("modified_at")
        stringAdapter.toJson(writer, value.modifiedAt)
        writer.name("showroom_id")
        stringAdapter.toJson(writer, value.showroomId)
        writer.name("start_publish_datetime")
        stringAdapter.toJson(writer, value.startPublishDatetime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("tags")
        listAdapter.toJson(writer, value.tags)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("writer_id")
        integerAdapter.toJson(writer, value.writerId)
        writer.name("writer_type")
        stringAdapter.toJson(writer, value.writerType)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(MagazineItem)"
}
