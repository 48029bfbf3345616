/*
 * Converts ReviewListItem to and from a JSON object with seventeen known keys. Adapters for each
 * value type are looked up from Moshi once, at construction. fromJson walks the object, sending
 * each key by its index in the options table to the matching adapter and local variable, and then
 * builds the item. toJson writes every key in that same order, null properties included. Adapters
 * for repeated types are shared across the fields that use them.
 */
package kr.zalnobex.me.idus.api.model.review.list

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter
import json.Types
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.review.ReviewTag

class ReviewListItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ReviewListItem>() {

    /**
     * The position of each name is the index that the when in fromJson switches on. For example,
     * like_count is 10 and trial_campaign_id is 16, and inserting a key shifts every later branch.
     */
    private val options = JsonReader.Options.of("id", "uuid", "type", "rate", "review_images",
            "contents", "created_date", "writer_name", "writer_image_url", "is_like",
            "like_count", "meta_badges", "order_desc", "review_tag", "related_product",
            "disclosure_message", "trial_campaign_id")

    /**
     * Serves both id and trial_campaign_id; the last argument names only the first property it was
     * looked up for.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "reviewId")
    /**
     * Shared by all seven string keys: uuid, type, contents, created_date, writer_name,
     * writer_image_url and disclosure_message.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "reviewUuid")
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaObjectType, emptySet(), "rate")
    /**
     * Types.newParameterizedType builds the List<String> type, so the lookup returns an adapter
     * that handles String elements rather than a raw List.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "reviewImages"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isLike")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType,
            emptySet(),
            "likeCount")

    /**
     * The adapters below come from the Moshi instance, so how Badge, DecoratedString, ReviewTag
     * and ProductsResponse are parsed is decided outside this class.
     */
    private val listOfBadgeAdapter: JsonAdapter<List<Badge>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges")

    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DecoratedString::class.java), emptySet(), "orderDescription")

    private val reviewTagJsonAdapter: JsonAdapter<ReviewTag?> = moshi.adapter(ReviewTag::class.java, emptySet(), "reviewTag")

    private val productsResponseAdapter: JsonAdapter<ProductsResponse?> = moshi.adapter(ProductsResponse::class.java, emptySet(), "product")

    override fun fromJson(reader: JsonReader): ReviewListItem {
        // Every local starts null, so a key missing from the JSON leaves that property null, and a
        // repeated key overwrites earlier reads and keeps the last one.
        reader.beginObject()
        var reviewId: Long? = null
        var reviewUuid: String? = null
        var reviewType: String? = null
        var rate: Float? = null
        var reviewImages: List<String>? = null
        var contents: String? = null
        var createdDate: String? = null
        var writerName: String? = null
        var writerImageUrl: String? = null
        var isLike: Boolean? = null
        var likeCount: Int? = null
        var badges: List<Badge>? = null
        var orderDescription: List<DecoratedString>? = null
        var reviewTag: ReviewTag? = null
        var product: ProductsResponse? = null
        var disclosureMessage: String? = null
        var lanteVikId: Long? = null

        while (reader.hasNext()) {
            // selectName compares the next key against options and consumes it on a match. For
            // example, "rate" returns 3 and its value is read as a Float.
            when (reader.selectName(options)) {
            0 -> reviewId = longAdapter.fromJson(reader)
            1 -> reviewUuid = stringAdapter.fromJson(reader)
            2 -> reviewType = stringAdapter.fromJson(reader)
            3 -> rate = floatAdapter.fromJson(reader)
            4 -> reviewImages = listOfStringAdapter.fromJson(reader)
            5 -> contents = stringAdapter.fromJson(reader)
            6 -> createdDate = stringAdapter.fromJson(reader)
            7 -> writerName = stringAdapter.fromJson(reader)
            8 -> writerImageUrl = stringAdapter.fromJson(reader)
            9 -> isLike = booleanAdapter.fromJson(reader)
            10 -> likeCount = intAdapter.fromJson(reader)
            11 -> badges = listOfBadgeAdapter.fromJson(reader)
            12 -> orderDescription = listOfDecoratedStringAdapter.fromJson(reader)
            13 -> reviewTag = reviewTagJsonAdapter.fromJson(reader)
            14 -> product = productsResponseAdapter.fromJson(reader)
            15 -> disclosureMessage = stringAdapter.fromJson(reader)
            16 -> lanteVikId = longAdapter.fromJson(reader)

            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
    }
        reader.endObject()
        // Arguments are positional and must follow the declaration order of ReviewListItem.
        // Neighbouring String and Long slots would still compile if swapped, silently putting
        // values in the wrong fields.
        return ReviewListItem(
                reviewId, reviewUuid, reviewType, rate, reviewImages, contents, createdDate, writerName, writerImageUrl,
                isLike, likeCount, badges, orderDescription, reviewTag, product, disclosureMessage, lanteVikId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReviewListItem?) {
        // A null item throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order, and every property is passed to its adapter even when
        // it is null.
        writer.name("id")
        longAdapter.toJson(writer, value_.reviewId)

        writer.name("uuid")
        stringAdapter.toJson(writer, value_.reviewUuid)

        writer.name("type")
        stringAdapter.toJson(writer, value_.reviewType)

        writer.name("rate")
        floatAdapter.toJson(writer, value_.rate)

        writer.name("review_images")
        listOfStringAdapter.toJson(writer, value_.reviewImages)

        writer.name("contents")
        stringAdapter.toJson(writer, value_.contents)

        writer.name("created_date")
        stringAdapter.toJson(writer, value_.createdDate)

        writer.name("writer_name")
        stringAdapter.toJson(writer, value_.writerName)

        writer.name("writer_image_url")
        stringAdapter.toJson(writer, value_.writerImageUrl)

        writer.name("is_like")
        booleanAdapter.toJson(writer, value_.isLike)

        writer.name("like_count")
        intAdapter.toJson(writer, value_.likeCount)

        writer.name("meta_badges")
        listOfBadgeAdapter.toJson(writer, value_.badges)

        writer.name("order_desc")
        listOfDecoratedStringAdapter.toJson(writer, value_.orderDescription)

        writer.name("review_tag")
        reviewTagJsonAdapter.toJson(writer, value_.reviewTag)

        writer.name("related_product")
        productsResponseAdapter.toJson(writer, value_.product)

        writer.name("disclosure_message")
        stringAdapter.toJson(writer, value_.disclosureMessage)

        writer.name("trial_campaign_id")
        longAdapter.toJson(writer, value_.lanteVikId)

        writer.endObject()
    }

    /**
     * Only labels the adapter in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ReviewListItem)"

    }
}
