/*
 * Converts ReviewDetail to and from a JSON object of eighteen keys. The constructor resolves one
 * adapter per distinct value type from the given Moshi instance, including adapters for Product,
 * Writer, Badge lists and lists of string lists. Each adapter is shared by every field of that
 * type. fromJson reads the object in a single pass, dispatching each key by its position in a
 * prebuilt key table, and constructs the result once the object closes. toJson writes all eighteen
 * keys back in that same fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.reviewdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.reviewdetail.Product

class ReviewDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewDetail>() {
    /**
     * The index in this list is the branch number in fromJson, from id at 0 to like_count at 17.
     * Inserting a key anywhere but the end shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id",
            "artist_uuid",
            "contents",
            "created_date",
            "images",
            "is_block",
            "is_deleted",
            "is_editable",
            "option",
            "options",
            "order_uuid",
            "product",
            "rate",
            "uuid",
            "writer",
            "badges",
            "is_like",
            "like_count")

    /**
     * javaObjectType requests the boxed Long so that the field can hold null. The trailing string
     * only labels the field in diagnostics; it is not a JSON key.
     */
    private val reviewIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "reviewId")

    /**
     * Shared by all six string fields (artistUuid, contents, createdDate, option, orderUuid,
     * uuid), even though it is labelled for artistUuid.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "artistUuid")

    private val imagesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "images")

    /**
     * Serves isBlock, isDeleted, isEditable and isLike alike.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBlock")

    /**
     * The type List<List<String>> is built by nesting newParameterizedType, so options reads as an
     * array of string arrays such as [["a","b"],["c"]].
     */
    private val optionsAdapter: JsonAdapter<List<List<String>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
            emptySet(), "options")

    /**
     * Product, Writer and Badge values go through whatever adapter Moshi resolves for their class,
     * so each nested object is decoded by its own adapter.
     */
    private val productAdapter: JsonAdapter<Product?> =
        moshi.adapter(Product::class.java, emptySet(), "product")

    /**
     * Float keeps a rating such as 4.5 fractional, while like_count below uses a boxed Int.
     */
    private val rateAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "rate")

    private val writerAdapter: JsonAdapter<Writer?> =
        moshi.adapter(Writer::class.java, emptySet(), "writer")

    private val badgesAdapter: JsonAdapter<List<Badge>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(),
            "badges")

    private val likeCountAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "likeCount")

    /**
     * Every field starts null and is set only when its key appears; a later duplicate key
     * overwrites an earlier one.
     */
    override fun fromJson(reader: JsonReader): ReviewDetail {
        var reviewId: Long? = null
        var artistUuid: String? = null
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
        // beginObject fails if the next token is not an object, for example a bare JSON null.
        // Callers that need to accept null input must wrap this adapter in nullSafe.
        reader.beginObject()
        while (reader.hasNext()) {
            // this.options is required here because the local options variable, which holds the
            // value of the options key, shadows the key table field.
            when (reader.selectName(this.options)) {
                0 -> {
                    reviewId = reviewIdAdapter.fromJson(reader)
                }
                1 -> {
                    artistUuid = stringAdapter.fromJson(reader)
                }
                2 -> {
                    contents = stringAdapter.fromJson(reader)
                }
                3 -> {
                    createdDate = stringAdapter.fromJson(reader)
                }
                4 -> {
                    images = imagesAdapter.fromJson(reader)
                }
                5 -> {
                    isBlock = booleanAdapter.fromJson(reader)
                }
                6 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                }
                7 -> {
                    isEditable = booleanAdapter.fromJson(reader)
                }
                8 -> {
                    option = stringAdapter.fromJson(reader)
                }
                9 -> {
                    options = optionsAdapter.fromJson(reader)
                }
                10 -> {
                    orderUuid = stringAdapter.fromJson(reader)
                }
                11 -> {
                    // The nested product object is handed to productAdapter, which consumes it up
                    // to its own closing brace before the loop continues.
                    product = productAdapter.fromJson(reader)
                }
                12 -> {
                    rate = rateAdapter.fromJson(reader)
                }
                13 -> {
                    uuid = stringAdapter.fromJson(reader)
                }
                14 -> {
                    writer = writerAdapter.fromJson(reader)
                }
                15 -> {
                    badges = badgesAdapter.fromJson(reader)
                }
                16 -> {
                    isLike = booleanAdapter.fromJson(reader)
                }
                17 -> {
                    likeCount = likeCountAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested arrays or objects, so
                    // unknown keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments keep this mapping independent of the constructor's parameter order.
        return ReviewDetail(
            reviewId = reviewId,
            artistUuid = artistUuid,
            contents = contents,
            createdDate = createdDate,
            images = images,
            isBlock = isBlock,
            isDeleted = isDeleted,
            isEditable = isEditable,
            option = option,
            options = options,
            orderUuid = orderUuid,
            product = product,
            rate = rate,
            uuid = uuid,
            writer = writer,
            badges = badges,
            isLike = isLike,
            likeCount = likeCount
        )
    }

    override fun toJson(writer: JsonWriter, value: ReviewDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its value is null. Whether a null actually appears in the
        // output is decided by the JsonWriter's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        reviewIdAdapter.toJson(writer, value.reviewId)
        writer.name("artist_uuid")
        stringAdapter.toJson(writer, value.artistUuid)
        writer.name("contents")
        stringAdapter.toJson(writer, value.contents)
        writer.name("created_date")
        stringAdapter.toJson(writer, value.createdDate)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("is_block")
        booleanAdapter.toJson(writer, value.isBlock)
        writer.name("is_deleted")
        booleanAdapter.toJson(writer, value.isDeleted)
        writer.name("is_editable")
        booleanAdapter.toJson(writer, value.isEditable)
        writer.name("option")
        stringAdapter.toJson(writer, value.option)
        writer.name("options")
        optionsAdapter.toJson(writer, value.options)
        writer.name("order_uuid")
        stringAdapter.toJson(writer, value.orderUuid)
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("rate")
        rateAdapter.toJson(writer, value.rate)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("writer")
        writerAdapter.toJson(writer, value.writer)
        writer.name("badges")
        badgesAdapter.toJson(writer, value.badges)
        writer.name("is_like")
        booleanAdapter.toJson(writer, value.isLike)
        writer.name("like_count")
        likeCountAdapter.toJson(writer, value.likeCount)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 matches the result length: 21 prefix characters, 12 for ReviewDetail and 1
        // for the parenthesis.
        return StringBuilder(34).run {
            append("GeneratedJsonAdapter(")
            append("ReviewDetail")
            append(')')
            toString()
        }
    }
}
