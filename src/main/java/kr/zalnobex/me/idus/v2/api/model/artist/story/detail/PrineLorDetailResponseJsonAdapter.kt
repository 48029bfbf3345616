/*
 * Converts PrineLorDetailResponse to and from JSON through Moshi. The nineteen key names in
 * options are matched by index in fromJson. Each value goes to a delegate adapter built once in
 * the constructor from the same Moshi instance: one for strings, one each for boxed Boolean and
 * Int, parameterized List adapters for the four list fields, and adapters for UserPicture and
 * untyped values. Parsed values collect in locals and go into the constructor once the object
 * ends. toJson writes every key in a fixed order that mirrors the options list.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.story.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistCouponItem
import kr.zalnobex.me.idus.v2.api.model.feed.ProductTag
import rf.JsonWriter
import rf.Types

class PrineLorDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PrineLorDetailResponse>() {

    /**
     * Positions 0 to 18 are the indexes the when branches test: "emo_list" is 4, "is_love" is 11
     * and "product_tags" is 18. Adding or moving a name requires renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("artistname", "comment", "created", "created_sns", "emo_list", "is_empathy",
            "emo_total_count", "comments_count", "images", "is_del", "is_hidden", "is_love", "my_emo_item", "name",
            "userpicture", "uuid", "writer_uuid", "coupon_notices", "product_tags")

    /**
     * This one instance handles every String field, including comment, isDel and isHidden, and its
     * declared type admits null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "artistName")

    /**
     * The parameterized type makes Moshi build a list adapter that decodes each element as an
     * Emoji.
     */
    private val nullableListOfEmojiAdapter: JsonAdapter<List<Emoji>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Emoji::class.java),
            emptySet(), "emojiList")

    /**
     * javaObjectType selects the boxed Boolean, so a JSON null can be decoded to null instead of
     * failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEmpathy")

    /**
     * Shared by empathyCount and commentsCount, and boxed for the same reason as the Boolean
     * adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "empathyCount")

    private val nullableListOfImageAdapter: JsonAdapter<List<Image>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
            "images")

    /**
     * With Any as the target, Moshi decodes my_emo_item into plain maps, lists, strings, doubles,
     * booleans or null, rather than into a model class.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "myEmoItem")

    private val nullableUserPictureAdapter: JsonAdapter<UserPicture?> =
        moshi.adapter(UserPicture::class.java, emptySet(), "userPicture")

    private val nullableListOfCouponNoticeAdapter: JsonAdapter<List<FavoriteArtistCouponItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FavoriteArtistCouponItem::class.java),
            emptySet(), "couponNotices")

    private val nullableListOfProductTagAdapter: JsonAdapter<List<ProductTag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductTag::class.java), emptySet(),
            "productTags")

    override fun fromJson(reader: JsonReader): PrineLorDetailResponse {
        var artistName: String? = null
        var comment: String? = null
        var created: String? = null
        // The locals follow the JSON key names; createdSns and isLove are passed to the properties
        // createdTime and isFollow.
        var createdSns: String? = null
        var emojiList: List<Emoji>? = null
        var isEmpathy: Boolean? = null
        var empathyCount: Int? = null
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

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value, because each branch simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> artistName = stringAdapter.fromJson(reader)
                1 -> comment = stringAdapter.fromJson(reader)
                2 -> created = stringAdapter.fromJson(reader)
                3 -> createdSns = stringAdapter.fromJson(reader)
                4 -> emojiList = nullableListOfEmojiAdapter.fromJson(reader)
                5 -> isEmpathy = nullableBooleanAdapter.fromJson(reader)
                6 -> empathyCount = nullableIntAdapter.fromJson(reader)
                7 -> commentsCount = nullableIntAdapter.fromJson(reader)
                8 -> images = nullableListOfImageAdapter.fromJson(reader)
                9 -> isDel = stringAdapter.fromJson(reader)
                10 -> isHidden = stringAdapter.fromJson(reader)
                11 -> isLove = nullableBooleanAdapter.fromJson(reader)
                12 -> myEmoItem = nullableAnyAdapter.fromJson(reader)
                13 -> name = stringAdapter.fromJson(reader)
                14 -> userPicture = nullableUserPictureAdapter.fromJson(reader)
                15 -> uuid = stringAdapter.fromJson(reader)
                16 -> writerUuid = stringAdapter.fromJson(reader)
                17 -> couponNotices = nullableListOfCouponNoticeAdapter.fromJson(reader)
                18 -> productTags = nullableListOfProductTagAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the constructor's property order
        // exactly.
        return PrineLorDetailResponse(
                artistName,
                comment,
                created,
                createdSns,
                emojiList,
                isEmpathy,
                empathyCount,
                commentsCount,
                images,
                isDel,
                isHidden,
                isLove,
                myEmoItem,
                name,
                userPicture,
                uuid,
                writerUuid,
                couponNotices,
                productTags
        )
    }

    /**
     * Only the response object itself must be non-null; null properties are still written under
     * their keys by the delegate adapters.
     */
    override fun toJson(writer: JsonWriter, value: PrineLorDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("artistname")
        stringAdapter.toJson(writer, value.artistName)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("created_sns")
        // createdTime is written back under "created_sns", so a decode followed by an encode keeps
        // the original key.
        stringAdapter.toJson(writer, value.createdTime)
        writer.name("emo_list")
        nullableListOfEmojiAdapter.toJson(writer, value.emojiList)
        writer.name("is_empathy")
        nullableBooleanAdapter.toJson(writer, value.isEmpathy)
        writer.name("emo_total_count")
        nullableIntAdapter.toJson(writer, value.empathyCount)
        writer.name("comments_count")
        nullableIntAdapter.toJson(writer, value.commentsCount)
        writer.name("images")
        nullableListOfImageAdapter.toJson(writer, value.images)
        writer.name("is_del")
        stringAdapter.toJson(writer, value.isDel)
        writer.name("is_hidden")
        stringAdapter.toJson(writer, value.isHidden)
        writer.name("is_love")
        // isFollow is written back under "is_love", matching the key that fromJson reads into it.
        nullableBooleanAdapter.toJson(writer, value.isFollow)
        writer.name("my_emo_item")
        nullableAnyAdapter.toJson(writer, value.myEmoItem)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("userpicture")
        nullableUserPictureAdapter.toJson(writer, value.userPicture)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("writer_uuid")
        stringAdapter.toJson(writer, value.writerUuid)
        writer.name("coupon_notices")
        nullableListOfCouponNoticeAdapter.toJson(writer, value.couponNotices)
        writer.name("product_tags")
        nullableListOfProductTagAdapter.toJson(writer, value.productTags)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity only presizes the builder; the resulting text is
        // "GeneratedJsonAdapter(PrineLorDetailResponse)".
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("PrineLorDetailResponse").append(')')
        }
    }
}
