/*
 * Converts PrineLorDetailResponse to and from JSON. fromJson walks the object key by key, uses the
 * option table to find each key's index, and reads the value through a child adapter chosen by
 * type. Same-typed fields share one child adapter, and all child adapters are fetched once from
 * the Moshi instance. The result is built after the closing brace. toJson writes the nineteen keys
 * back in table order through the same adapters. Renamed pairs such as is_love and isFollow must
 * be kept in step in both directions.
 */
package kr.zalnobex.me.idus.api.model.artist.story.detail

import kr.zalnobex.me.idus.v2.api.model.artist.story.detail.Emoji
import kr.zalnobex.me.idus.v2.api.model.artist.story.detail.Image
import kr.zalnobex.me.idus.v2.api.model.artist.story.detail.UserPicture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.api.model.feed.ProductTag
import un.JsonWriter
import un.Types

class PrineLorDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PrineLorDetailResponse>() {

    /**
     * selectName returns the position of a key in this list, for example 12 for my_emo_item, so
     * the list order, the when branches and toJson must agree.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "artistname",
        "comment",
        "created",
        "created_sns",
        "emo_list",
        "is_empathy",
        "emo_total_count",
        "comments_count",
        "images",
        "is_del",
        "is_hidden",
        "is_love",
        "my_emo_item",
        "name",
        "userpicture",
        "uuid",
        "writer_uuid",
        "coupon_notices",
        "product_tags"
    )

    /**
     * One adapter serves all nine String? fields: artistname, comment, created, created_sns,
     * is_del, is_hidden, name, uuid and writer_uuid.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "artistName")
    private val emojiListAdapter: JsonAdapter<List<Emoji>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Emoji::class.java), emptySet(), "emojiList")
    /**
     * Shared by is_empathy and is_love; the boxed Boolean lets the adapter's type hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEmpathy")
    /**
     * Shared by emo_total_count and comments_count; the boxed Int lets the adapter's type hold
     * null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "empathyCount")
    private val imagesAdapter: JsonAdapter<List<Image>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "images")
    /**
     * Moshi's adapter for Any reads a value in whatever shape it arrives: a map, list, string,
     * Double, boolean or null. my_emo_item keeps that raw shape with no typed model.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "myEmoItem")
    private val userPictureAdapter: JsonAdapter<UserPicture?> =
        moshi.adapter(UserPicture::class.java, emptySet(), "userPicture")
    private val couponNoticesAdapter: JsonAdapter<List<FavoriteArtistCouponItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FavoriteArtistCouponItem::class.java),
            emptySet(),
            "couponNotices"
        )
    private val productTagsAdapter: JsonAdapter<List<ProductTag>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProductTag::class.java),
        emptySet(),
        "productTags"
    )

    /**
     * Any key not in the table is skipped, and any table key left absent stays null in the result.
     */
    @Suppress("ComplexMethod", "LongMethod", "UnsafeCast")
    override fun fromJson(reader: JsonReader): PrineLorDetailResponse {
        reader.beginObject()
        var artistName: String? = null
        var comment: String? = null
        var created: String? = null
        var createdSns: String? = null
        var emojiList: List<Emoji>? = null
        var isEmpathy: Boolean? = null
        var emoTotalCount: Int? = null
        var commentsCount: Int? = null
        var images: List<Image>? = null
        var isDel: String? = null
        var isHidden: String? = null
        var isLove: Boolean? = null
        var myEmoItem: Any? = null
        var name: String? = null
        var userPicture: UserPicture? = null
        var uuid: String? = null
        var writerUuid: String? = null
        var couponNotices: List<FavoriteArtistCouponItem>? = null
        var productTags: List<ProductTag>? = null

        // A repeated key overwrites the earlier value, because each branch simply reassigns its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> artistName = stringAdapter.fromJson(reader)
                1 -> comment = stringAdapter.fromJson(reader)
                2 -> created = stringAdapter.fromJson(reader)
                // The local keeps the JSON spelling but becomes createdTime in the result.
                3 -> createdSns = stringAdapter.fromJson(reader)
                4 -> emojiList = emojiListAdapter.fromJson(reader)
                5 -> isEmpathy = booleanAdapter.fromJson(reader)
                6 -> emoTotalCount = integerAdapter.fromJson(reader)
                7 -> commentsCount = integerAdapter.fromJson(reader)
                8 -> images = imagesAdapter.fromJson(reader)
                9 -> isDel = stringAdapter.fromJson(reader)
                10 -> isHidden = stringAdapter.fromJson(reader)
                // Read as isLove but passed on as isFollow.
                11 -> isLove = booleanAdapter.fromJson(reader)
                12 -> myEmoItem = anyAdapter.fromJson(reader)
                13 -> name = stringAdapter.fromJson(reader)
                14 -> userPicture = userPictureAdapter.fromJson(reader)
                15 -> uuid = stringAdapter.fromJson(reader)
                16 -> writerUuid = stringAdapter.fromJson(reader)
                17 -> couponNotices = couponNoticesAdapter.fromJson(reader)
                18 -> productTags = productTagsAdapter.fromJson(reader)
            }
        }

        // Succeeds only because the loop has consumed every member of the object.
        reader.endObject()

        // The locals map to properties by name except three: createdSns to createdTime,
        // emoTotalCount to empathyCount and isLove to isFollow.
        return PrineLorDetailResponse(
            artistName = artistName,
            comment = comment,
            created = created,
            createdTime = createdSns,
            emojiList = emojiList,
            isEmpathy = isEmpathy,
            empathyCount = emoTotalCount,
            commentsCount = commentsCount,
            images = images,
            isDel = isDel,
            isHidden = isHidden,
            isFollow = isLove,
            myEmoItem = myEmoItem,
            name = name,
            userPicture = userPicture,
            uuid = uuid,
            writerUuid = writerUuid,
            couponNotices = couponNotices,
            productTags = productTags
        )
    }

    @Suppress("UnsafeCast")
    override fun toJson(writer: JsonWriter, value: PrineLorDetailResponse?) {
        // A null response is rejected rather than written; wrapping this adapter with nullSafe()
        // is how a JSON null is produced.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order as the option table, and each null property is passed
        // to its child adapter instead of being skipped here.
        writer.beginObject()
        writer.name("artistname")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("created_sns")
        stringAdapter.toJson(writer, value.createdTime)
        // A raw string literal with no escapes yields the same key text as the quoted form used
        // elsewhere.
        writer.name("""emo_list""")
        emojiListAdapter.toJson(writer, value.emojiList)
        writer.name("is_empathy")
        booleanAdapter.toJson(writer, value.isEmpathy)
        writer.name("emo_total_count")
        integerAdapter.toJson(writer, value.empathyCount)
        writer.name("comments_count")
        integerAdapter.toJson(writer, value.commentsCount)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("is_del")
        stringAdapter.toJson(writer, value.isDel)
        writer.name("is_hidden")
        stringAdapter.toJson(writer, value.isHidden)
        writer.name("is_love")
        booleanAdapter.toJson(writer, value.isFollow)
        writer.name("my_emo_item")
        // Writes back whatever shape fromJson read for this field.
        anyAdapter.toJson(writer, value.myEmoItem)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("userpicture")
        userPictureAdapter.toJson(writer, value.userPicture)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("writer_uuid")
        stringAdapter.toJson(writer, value.writerUuid)
        writer.name("coupon_notices")
        couponNoticesAdapter.toJson(writer, value.couponNotices)
        writer.name("product_tags")
        productTagsAdapter.toJson(writer, value.productTags)
        writer.endObject()
    }

    /**
     * The capacity 47 covers the 44 characters of "GeneratedJsonAdapter(PrineLorDetailResponse)":
     * 21 for the prefix, 22 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("PrineLorDetailResponse")
        append(')')
    }
}
