/*
 * Converts FeedProductItem to and from a JSON object with twelve snake_case keys. fromJson starts
 * every field as null and reads keys in any order by matching them against options. A repeated key
 * overwrites the earlier value, and unknown keys are skipped. The collected values then go to the
 * constructor. toJson writes all twelve keys in the order of options. The four child adapters that
 * handle the individual values are obtained from the Moshi instance once, at construction, and
 * reused for every call.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge

class FeedProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<FeedProductItem>() {
    /**
     * Each key's position is the index selectName returns and the when branch that handles it,
     * from 0 for view_type to 11 for app_scheme. Reordering this list without renumbering the
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "view_type",
        "content_type", "id", "uuid", "thumbnail_image", "sub_image", "is_favorite",
        "sub_title", "title", "decorated_title", "thumbnail_badge", "app_scheme"
    )

    /**
     * This one adapter serves all nine String fields, at indexes 0 to 5, 7, 8 and 11, although it
     * is requested under the name viewType.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "viewType"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isFavorite"
    )
    /**
     * Requests an adapter for a List of DecoratedString rather than a raw List, so that each
     * element is decoded as a DecoratedString.
     */
    private val decoratedTitleAdapter: JsonAdapter<List<DecoratedString>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DecoratedString::class.java
            ),
            emptySet(), "decoratedTitle"
        )
    private val thumbnailBadgeAdapter: JsonAdapter<Badge?> = moshi.adapter(
        Badge::class.java,
        emptySet(), "thumbnailBadge"
    )

    override fun toString(): String {
        // The capacity 37 matches the text length: 21 for the prefix with its opening parenthesis,
        // 15 for FeedProductItem and 1 for the closing parenthesis.
        return buildString(37) { append("GeneratedJsonAdapter(FeedProductItem)") }
    }

    override fun fromJson(reader: JsonReader): FeedProductItem {
        var viewType: String? = null
        var contentType: String? = null
        var id: String? = null
        var uuid: String? = null
        // The locals thumbImageUrl, subImageUrl and scheme hold the values for thumbnailImage,
        // subImage and appScheme. The constructor call below maps them through named arguments.
        var thumbImageUrl: String? = null
        var subImageUrl: String? = null
        var isFavorite: Boolean? = null
        var subTitle: String? = null
        var title: String? = null
        var decoratedTitle: List<DecoratedString>? = null
        var thumbnailBadge: Badge? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 and leaves an unmatched name unread, so the name and
                    // then its whole value, however deeply nested, are skipped to leave the reader
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    viewType = stringAdapter.fromJson(reader)
                }

                1 -> {
                    contentType = stringAdapter.fromJson(reader)
                }

                2 -> {
                    id = stringAdapter.fromJson(reader)
                }

                3 -> {
                    uuid = stringAdapter.fromJson(reader)
                }

                4 -> {
                    thumbImageUrl = stringAdapter.fromJson(reader)
                }

                5 -> {
                    subImageUrl = stringAdapter.fromJson(reader)
                }

                6 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                }

                7 -> {
                    subTitle = stringAdapter.fromJson(reader)
                }

                8 -> {
                    title = stringAdapter.fromJson(reader)
                }

                9 -> {
                    decoratedTitle = decoratedTitleAdapter.fromJson(reader)
                }

                10 -> {
                    thumbnailBadge = thumbnailBadgeAdapter.fromJson(reader)
                }

                11 -> {
                    scheme = stringAdapter.fromJson(reader)
                }

                else -> {}
            }
        }
        reader.endObject()
        return FeedProductItem(
            viewType = viewType,
            contentType = contentType,
            id = id,
            uuid = uuid,
            thumbnailImage = thumbImageUrl,
            subImage = subImageUrl,
            isFavorite = isFavorite,
            subTitle = subTitle,
            title = title,
            decoratedTitle = decoratedTitle,
            thumbnailBadge = thumbnailBadge,
            appScheme = scheme
        )
    }

    override fun toJson(writer: JsonWriter2, value_: FeedProductItem?) {
        // Null is rejected rather than written, because this adapter always emits an object.
        // Callers that need to write null use the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("view_type")
        stringAdapter.toJson(writer, value_.viewType)
        writer.name("content_type")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("thumbnail_image")
        stringAdapter.toJson(writer, value_.thumbnailImage)
        writer.name("sub_image")
        stringAdapter.toJson(writer, value_.subImage)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("decorated_title")
        decoratedTitleAdapter.toJson(writer, value_.decoratedTitle)
        writer.name("thumbnail_badge")
        thumbnailBadgeAdapter.toJson(writer, value_.thumbnailBadge)
        writer.name("app_scheme")
        stringAdapter.toJson(writer, value_.appScheme)
        writer.endObject()
    }
}
