/*
 * Converts ReviewDetail to and from a JSON object of 22 keys, such as id, meta_badges and
 * trial_campaign_id, whose names often differ from the property names. One adapter is held per
 * value type and shared by every field of that type, so the eight string fields all go through
 * stringAdapter and the four flags through booleanAdapter. fromJson reads keys in any order into
 * nullable locals and builds the object only after the closing brace. toJson writes every key back
 * in the fixed order of the options list, and an absent key simply stays null.
 */
package kr.zalnobex.me.idus.api.model.reviewdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.review.ReviewTag

class ReviewDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewDetail>() {
    /**
     * Each name's position is its branch number in fromJson: "id" is 0 and reaches reviewId,
     * "meta_badges" is 16 and reaches badges, and "trial_campaign_id" is 21 and reaches
     * lanteVikId. Inserting a name anywhere but the end shifts every later index, so the when
     * branches must be renumbered with it. Matching is on the exact name, so "option" and
     * "options" land in different branches.
     */
    val options = JsonReader.Options.of("id", "artist_uuid", "type", "contents", "created_date", "images", "is_block", "is_deleted", "is_editable",
        "option", "options", "order_uuid", "product", "rate", "uuid", "writer", "meta_badges", "is_like", "like_count", "review_tag",
        "disclosure_message", "trial_campaign_id")
    /**
     * Both reviewId and lanteVikId go through this one adapter; it is the boxed Long type so
     * that a JSON null yields null instead of failing.
     */
    val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "reviewId")
    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "artistUuid")
    /**
     * Types.newParameterizedType carries the String element type, so Moshi picks an adapter that
     * reads each element as a string.
     */
    val listOfStringAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")
    /**
     * Shared by is_block, is_deleted, is_editable and is_like, and it reads the boxed Boolean so a
     * JSON null stays representable.
     */
    val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isBlock")
    /**
     * The nested parameterized type describes a list whose elements are themselves string lists,
     * matching an options value shaped like [["a","b"],["c"]].
     */
    val nullableListOfListOfStringAdapter = moshi.adapter<List<List<String>>?>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "options")
    /**
     * Uses whatever adapter this Moshi instance supplies for Product, so a nested product object
     * is decoded there and not by this class.
     */
    val productAdapter = moshi.adapter<Product?>(Product::class.java, emptySet(), "product")
    val floatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "rate")
    val writerAdapter = moshi.adapter<Writer?>(Writer::class.java, emptySet(), "writer")
    val listOfBadgeAdapter = moshi.adapter<List<Badge>?>(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges")
    val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "likeCount")
    val nullableReviewTagAdapter = moshi.adapter<ReviewTag?>(ReviewTag::class.java, emptySet(), "reviewTag")


    /**
     * Each local starts null and is overwritten only when its key appears, and a repeated key
     * keeps the last value; beginObject throws JsonDataException if the input is not a JSON
     * object.
     */
    override fun fromJson(reader: JsonReader): ReviewDetail {
        var reviewId: Long? = null
        var artistUuid: String? = null
        var reviewType: String? = null
        var contents: String? = null
        var createdDate: String? = null
        var images: List<String>? = null
        var isBlock: Boolean? = null
        var isDeleted: Boolean? = null
        var isEditable: Boolean? = null
        var option: String? = null
        var options: List<List<String>>? = null
        var orderUuid: String? = null
        var product: Product? = null
        var rate: Float? = null
        var uuid: String? = null
        var writer: Writer? = null
        var badges: List<Badge>? = null
        var isLike: Boolean? = null
        var likeCount: Int? = null
        var reviewTag: ReviewTag? = null
        var disclosureMessage: String? = null
        var lanteVikId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for a name not in it, so
            // branch order follows that list rather than the order in which keys arrive.
            when (reader.selectName(this.options)) {
                0 -> reviewId = longAdapter.fromJson(reader)


                1 -> artistUuid = stringAdapter.fromJson(reader)


                2 -> reviewType = stringAdapter.fromJson(reader)


                3 -> contents = stringAdapter.fromJson(reader)


                4 -> createdDate = stringAdapter.fromJson(reader)


                5 -> images = listOfStringAdapter.fromJson(reader)


                6 -> isBlock = booleanAdapter.fromJson(reader)


                7 -> isDeleted = booleanAdapter.fromJson(reader)


                8 -> isEditable = booleanAdapter.fromJson(reader)


                9 -> option = stringAdapter.fromJson(reader)


                10 -> options = nullableListOfListOfStringAdapter.fromJson(reader)


                11 -> orderUuid = stringAdapter.fromJson(reader)


                12 -> product = productAdapter.fromJson(reader)


                13 -> rate = floatAdapter.fromJson(reader)


                14 -> uuid = stringAdapter.fromJson(reader)


                15 -> writer = writerAdapter.fromJson(reader)


                16 -> badges = listOfBadgeAdapter.fromJson(reader)


                17 -> isLike = booleanAdapter.fromJson(reader)


                18 -> likeCount = intAdapter.fromJson(reader)


                19 -> reviewTag = nullableReviewTagAdapter.fromJson(reader)


                20 -> disclosureMessage = stringAdapter.fromJson(reader)


                21 -> lanteVikId = longAdapter.fromJson(reader)


                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed and dropped along with their values, so input with
                    // extra keys still parses, but that data is not kept for toJson.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing document continues at
        // the next token.
        reader.endObject()
        // The arguments are positional and must follow ReviewDetail's constructor order exactly;
        // because eight are String? and four are Boolean?, a mismatch among same-typed parameters
        // would still compile and silently swap values.
        return ReviewDetail(reviewId, artistUuid, reviewType, contents, createdDate, images, isBlock, isDeleted, isEditable, option, options,
            orderUuid, product, rate, uuid, writer, badges, isLike, likeCount, reviewTag, disclosureMessage, lanteVikId)
    }


    /**
     * Writing needs a non-null value, as the exception text says, and wrapping the adapter with
     * nullSafe() allows null. Fields are written in options order whatever order the input had.
     */
    override fun toJson(writer: JsonWriter, reviewDetail: ReviewDetail?) {
        if (reviewDetail == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, reviewDetail.reviewId)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, reviewDetail.artistUuid)
        writer.name("type")
        stringAdapter.toJson(writer, reviewDetail.reviewType)
        writer.name("contents")
        stringAdapter.toJson(writer, reviewDetail.contents)
        writer.name("created_date")
        stringAdapter.toJson(writer, reviewDetail.createdDate)
        writer.name("images")
        listOfStringAdapter.toJson(writer, reviewDetail.images)
        writer.name("is_block")
        booleanAdapter.toJson(writer, reviewDetail.isBlock)
        writer.name("is_deleted")
        booleanAdapter.toJson(writer, reviewDetail.isDeleted)
        writer.name("is_editable")
        booleanAdapter.toJson(writer, reviewDetail.isEditable)
        writer.name("option")
        stringAdapter.toJson(writer, reviewDetail.option)
        writer.name("options")
        nullableListOfListOfStringAdapter.toJson(writer, reviewDetail.options)
        writer.name("order_uuid")
        stringAdapter.toJson(writer, reviewDetail.orderUuid)
        writer.name("product")
        productAdapter.toJson(writer, reviewDetail.product)
        writer.name("rate")
        floatAdapter.toJson(writer, reviewDetail.rate)
        writer.name("uuid")
        stringAdapter.toJson(writer, reviewDetail.uuid)
        writer.name("writer")
        writerAdapter.toJson(writer, reviewDetail.writer)
        writer.name("meta_badges")
        listOfBadgeAdapter.toJson(writer, reviewDetail.badges)
        writer.name("is_like")
        booleanAdapter.toJson(writer, reviewDetail.isLike)
        writer.name("like_count")
        intAdapter.toJson(writer, reviewDetail.likeCount)
        writer.name("review_tag")
        nullableReviewTagAdapter.toJson(writer, reviewDetail.reviewTag)
        writer.name("disclosure_message")
        stringAdapter.toJson(writer, reviewDetail.disclosureMessage)
        writer.name("trial_campaign_id")
        longAdapter.toJson(writer, reviewDetail.lanteVikId)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(ReviewDetail)"
}
