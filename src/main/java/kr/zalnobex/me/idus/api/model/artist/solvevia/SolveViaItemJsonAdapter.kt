/*
 * Converts between a JSON object and SolveViaItem. One Options table fixes each key's index.
 * fromJson matches every name to that index and passes the value to the typed sub-adapter that the
 * constructor built once for it, then builds the item after the object closes. toJson writes the
 * same eleven keys back in table order. Four keys are renamed on the way: article_image_url
 * becomes imageUrl, display_published_at becomes publishedDate, has_emotion becomes isEmpathy and
 * emotion_count becomes empathyCount.
 */
package kr.zalnobex.me.idus.api.model.artist.solvevia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.v2.api.model.magazine.ArticleComponent
import kr.zalnobex.me.idus.v2.api.model.artist.solvevia.SolveVia

/**
 * Reads and writes SolveViaItem against snake_case JSON keys; every field is nullable, so a
 * missing key leaves that property null and never fails the parse.
 */
class SolveViaItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SolveViaItem>() {
    /**
     * The position of each key in this list is the number matched in fromJson, from 0 for id to 10
     * for emotion_count, so inserting or reordering a key means renumbering every branch.
     */
    private val options: Options =
        Options.of(
            "id", "artist", "display_published_at", "article_image_url",
            "title", "content", "article_component_list", "detail_url", "coupon_notices",
            "has_emotion", "emotion_count"
        )
    /**
     * This one adapter serves all six String-valued keys, even though it is looked up under the
     * label id.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )
    private val artistAdapter: JsonAdapter<SolveVia?> =
        moshi.adapter(
            SolveVia::class.java,
            emptySet(),
            "artist"
        )
    private val articleComponentListAdapter: JsonAdapter<List<ArticleComponent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ArticleComponent::class.java
            ),
            emptySet(),
            "articleComponentList"
        )
    private val couponNoticesAdapter: JsonAdapter<List<FavoriteArtistCouponItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FavoriteArtistCouponItem::class.java
            ),
            emptySet(),
            "couponNotices"
        )
    /**
     * javaObjectType requests the boxed Boolean, so a JSON null comes back as null instead of
     * failing the way a primitive boolean would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isEmpathy"
        )
    /**
     * Boxed Int for the same reason; a fractional number such as 3.5 is rejected by the reader,
     * not truncated.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "empathyCount"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SolveViaItem)"
    }

    /**
     * Each value goes into its own local first, so keys may arrive in any order and a repeated key
     * overwrites the earlier value. Example: {"id":"a1","emotion_count":3,"x":1} selects 0, then
     * 10, then -1 for x, giving id a1, empathyCount 3 and every other property null.
     */
    override fun fromJson(reader: JsonReader): SolveViaItem? {
        var tmpId: String? = null
        var tmpArtist: SolveVia? = null
        var tmpDisplayPublishedAt: String? = null
        var tmpArticleImageUrl: String? = null
        var tmpTitle: String? = null
        var tmpContent: String? = null
        var tmpArticleComponentList: List<ArticleComponent>? = null
        var tmpDetailUrl: String? = null
        var tmpCouponNotices: List<FavoriteArtistCouponItem>? = null
        var tmpIsEmpathy: Boolean? = null
        var tmpEmpathyCount: Int? = null

        // This expects an object, so a top-level JSON null fails here unless the caller wraps the
        // adapter with nullSafe().
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tmpId = stringAdapter.fromJson(reader)
                1 -> tmpArtist = artistAdapter.fromJson(reader)
                2 -> tmpDisplayPublishedAt = stringAdapter.fromJson(reader)
                3 -> tmpArticleImageUrl = stringAdapter.fromJson(reader)
                4 -> tmpTitle = stringAdapter.fromJson(reader)
                5 -> tmpContent = stringAdapter.fromJson(reader)
                6 -> tmpArticleComponentList = articleComponentListAdapter.fromJson(reader)
                7 -> tmpDetailUrl = stringAdapter.fromJson(reader)
                8 -> tmpCouponNotices = couponNoticesAdapter.fromJson(reader)
                9 -> tmpIsEmpathy = booleanAdapter.fromJson(reader)
                10 -> tmpEmpathyCount = integerAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both skipName and skipValue
                    // are needed to step past the key and its whole value, even a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SolveViaItem(
            id = tmpId,
            artist = tmpArtist,
            publishedDate = tmpDisplayPublishedAt,
            imageUrl = tmpArticleImageUrl,
            title = tmpTitle,
            content = tmpContent,
            articleComponentList = tmpArticleComponentList,
            detailUrl = tmpDetailUrl,
            couponNotices = tmpCouponNotices,
            isEmpathy = tmpIsEmpathy,
            empathyCount = tmpEmpathyCount
        )
    }

    /**
     * Writes all eleven keys in Options order, including properties that are null; these names
     * must stay identical to the table so that fromJson can read the output back.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: SolveViaItem?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("artist")
        artistAdapter.toJson(writer, value_.artist)
        writer.name("display_published_at")
        stringAdapter.toJson(writer, value_.publishedDate)
        writer.name("article_image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("article_component_list")
        articleComponentListAdapter.toJson(writer, value_.articleComponentList)
        writer.name("detail_url")
        stringAdapter.toJson(writer, value_.detailUrl)
        writer.name("coupon_notices")
        couponNoticesAdapter.toJson(writer, value_.couponNotices)
        writer.name("has_emotion")
        booleanAdapter.toJson(writer, value_.isEmpathy)
        writer.name("emotion_count")
        integerAdapter.toJson(writer, value_.empathyCount)
        writer.endObject()
    }
}
