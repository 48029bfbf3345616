/*
 * Reads and writes MagazineItem as a JSON object through Moshi's streaming API. Four delegate
 * adapters, taken from Moshi when this adapter is built, cover strings, boxed integers, boxed
 * booleans and string lists, and each field uses the one that fits its declared type. fromJson
 * collects keys into nullable locals and builds the item after the closing brace, while toJson
 * emits the sixteen keys in a fixed order. Both directions carry the raw article_type string and
 * never the derived type.
 */
package kr.zalnobex.me.idus.v2.api.model.magazine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MagazineItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MagazineItem>() {

    /**
     * Position in this list is the index selectName returns. Branches 0 to 15 in fromJson depend
     * on this exact order, so inserting a key means renumbering every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
     * Shared by all twelve String fields, not only articleId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "articleId")

    /**
     * javaObjectType gives java.lang.Integer rather than primitive int, so the value can be null.
     * It serves emotionCount and writerId.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "emotionCount")

    /**
     * Boxed Boolean for the same reason, so isPublished can be true, false or null when the key is
     * absent.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isPublished")

    /**
     * List::class.java alone loses the element type to erasure, so the List<String> type is built
     * explicitly.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): MagazineItem {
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

        // Throws unless the next token starts an object, so an array or scalar fails here instead
        // of yielding an empty item.
        reader.beginObject()

        while (reader.hasNext()) {
            // Example: {"title":"A","extra":1} sets title through branch 13, skips extra through
            // -1 and leaves the other fifteen fields null. A repeated key keeps its last value.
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
                12 -> tags = listOfStringAdapter.fromJson(reader)
                13 -> title = stringAdapter.fromJson(reader)
                14 -> writerId = integerAdapter.fromJson(reader)
                15 -> writerType = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, leaving the reader after this object so an enclosing adapter
        // can continue.
        reader.endObject()
        return MagazineItem(
            articleId = articleId,
            articleTypeString = articleTypeString,
            artistId = artistId,
            createdAt = createdAt,
            emotionCount = emotionCount,
            idusTalkType = idusTalkType,
            imageUrl = imageUrl,
            isPublished = isPublished,
            modifiedAt = modifiedAt,
            showroomId = showroomId,
            startPublishDatetime = startPublishDatetime,
            status = status,
            tags = tags,
            title = title,
            writerId = writerId,
            writerType = writerType
        )
    }

    override fun toJson(writer: JsonWriter, value_: MagazineItem?) {
        if (value_ == null) {
            // Rejects null instead of writing JSON null, so nullable MagazineItem values need the
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article_id")
        stringAdapter.toJson(writer, value_.articleId)
        writer.name("article_type")
        // Writes the raw string back, so an unrecognised article type round-trips unchanged even
        // though type reads UNKNOWN.
        stringAdapter.toJson(writer, value_.articleTypeString)
        writer.name("artist_id")
        stringAdapter.toJson(writer, value_.artistId)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("emotion_count")
        integerAdapter.toJson(writer, value_.emotionCount)
        writer.name("idus_talk_type")
        stringAdapter.toJson(writer, value_.idusTalkType)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("is_published")
        booleanAdapter.toJson(writer, value_.isPublished)
        writer.name("modified_at")
        stringAdapter.toJson(writer, value_.modifiedAt)
        writer.name("showroom_id")
        stringAdapter.toJson(writer, value_.showroomId)
        writer.name("start_publish_datetime")
        stringAdapter.toJson(writer, value_.startPublishDatetime)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("writer_id")
        integerAdapter.toJson(writer, value_.writerId)
        writer.name("writer_type")
        stringAdapter.toJson(writer, value_.writerType)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("MagazineItem").append(')')
        }
}
