/*
 * Reads and writes ProductsResponse JSON with Moshi, mapping 29 snake_case keys to the class's
 * properties. fromJson walks the object once, matching each key by its index in options, keeping
 * values in locals and clearing a bit in mask for each defaulted property it reads. Once the
 * object closes, it checks the two required strings. It then builds the result with the plain
 * constructor when both defaulted keys were present, and otherwise with the reflective
 * default-argument constructor cached in constructorRef. toJson writes every property back under
 * the same keys and in the same order, using per-type delegate adapters that are resolved once at
 * construction.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.product.Review

/**
 * The Moshi instance is used only during construction to resolve delegates, so it must be able to
 * supply adapters for Badge, Review, ThumbNailBadge, SocialProof, PointInformation,
 * VipDeliveryInformation and DecoratedString, or construction fails.
 */
class ProductsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductsResponse>() {

    /**
     * Each key's position here is the index that selectName returns, and the when branches in
     * fromJson depend on it. The order also follows the constructor parameter order, so inserting
     * a key means renumbering every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "artist_name",
        "badges",
        "is_favorite",
        "is_sale",
        "name",
        "price_origin",
        "price_sale",
        "review",
        "sale_rate",
        "thumb_image_url",
        "uuid",
        "artist_uuid",
        "category_uuid",
        "max_lines",
        "thumbnail_badge",
        "social_proof",
        "point_info",
        "vip_delivery_badge",
        "ticketdeal_image_url",
        "stock",
        "difference_price_label",
        "sale_status",
        "sale_status_label",
        "has_ads",
        "ad_id",
        "priority_seq",
        "log_property",
        "ad_type",
        "artist_id"
    )

    /**
     * One adapter serves every nullable String property; the last argument only names the first
     * field for Moshi's lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "artistName"
    )
    /**
     * The parameterized List<Badge> type makes each element decode through Badge's adapter.
     */
    private val listOfBadgeAdapter: JsonAdapter<List<Badge>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Badge::class.java
        ),
        emptySet(), "badges"
    )
    /**
     * Boxed Boolean, so JSON null decodes to null; shared by is_favorite, is_sale and has_ads.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isFavorite"
    )
    /**
     * The name and uuid branches still check its result for null, because a JSON null there would
     * otherwise reach a non-null property.
     */
    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )
    /**
     * Boxed Float shared by price_origin and price_sale, nullable like those properties.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType, emptySet(),
        "priceOrigin"
    )
    private val reviewAdapter: JsonAdapter<Review?> = moshi.adapter(
        Review::class.java, emptySet(),
        "review"
    )
    /**
     * Boxed Int shared by sale_rate, max_lines, stock, ad_id and priority_seq.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "saleRate"
    )
    private val thumbNailBadgeAdapter: JsonAdapter<ThumbNailBadge?> = moshi.adapter(
        ThumbNailBadge::class.java,
        emptySet(), "thumbNailBadge"
    )
    private val listOfSocialProofAdapter: JsonAdapter<List<SocialProof>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SocialProof::class.java
        ),
        emptySet(), "socialProof"
    )
    private val pointInformationAdapter: JsonAdapter<PointInformation?> = moshi.adapter(
        PointInformation::class.java, emptySet(),
        "pointInfo"
    )
    private val vipDeliveryInformationAdapter: JsonAdapter<VipDeliveryInformation?> = moshi.adapter(
        VipDeliveryInformation::class.java,
        emptySet(), "vipDeliveryInformation"
    )
    private val listOfDecoratedStringAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DecoratedString::class.java
        ),
        emptySet(), "differencePriceLabel"
    )

    /**
     * The synthetic constructor is looked up the first time a defaulted key is missing and reused
     * afterwards; Volatile makes a value stored by one thread visible to later calls on other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<ProductsResponse>? = null

    /**
     * Consumes exactly one JSON object. Unknown keys are skipped, and a repeated key overwrites
     * its earlier value. Apart from type errors raised by the delegates, it fails only when name
     * or uuid is missing or null.
     */
    override fun fromJson(reader: JsonReader): ProductsResponse {
        reader.beginObject()
        // Each bit stands for one constructor parameter by index. All bits start set, meaning "use
        // the default", and reading review or max_lines, the only defaulted properties, clears bit
        // 7 or bit 13.
        var mask = -1
        var artistName: String? = null
        var badges: List<Badge>? = null
        var isFavorite: Boolean? = null
        var isSale: Boolean? = null
        var name: String? = null
        var priceOrigin: Float? = null
        var priceSale: Float? = null
        var review: Review? = null
        var saleRate: Int? = null
        var thumbImageUrl: String? = null
        var uuid: String? = null
        var artistUuid: String? = null
        var categoryUuid: String? = null
        var maxLines: Int? = null
        var thumbNailBadge: ThumbNailBadge? = null
        var socialProof: List<SocialProof>? = null
        var pointInformation: PointInformation? = null
        var vipDeliveryInformation: VipDeliveryInformation? = null
        var ticketDealImageUrl: String? = null
        var stock: Int? = null
        var differencePriceLabel: List<DecoratedString>? = null
        var saleState: String? = null
        var saleStateLabel: String? = null
        var hasAd: Boolean? = null
        var adId: Int? = null
        var prioritySeq: Int? = null
        var logProperty: String? = null
        var adType: String? = null
        var artistId: String? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped: skipName consumes the unmatched name and
                    // skipValue consumes the whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    artistName = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    badges = listOfBadgeAdapter.fromJson(reader)
                }

                2 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                }

                3 -> {
                    isSale = booleanAdapter.fromJson(reader)
                }

                4 -> {
                    // An explicit JSON null for name fails here with unexpectedNull, while a
                    // missing key is caught after the loop instead.
                    name = nonNullStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                }

                5 -> {
                    priceOrigin = floatAdapter.fromJson(reader)
                }

                6 -> {
                    priceSale = floatAdapter.fromJson(reader)
                }

                7 -> {
                    review = reviewAdapter.fromJson(reader)
                    // 0xFFFFFF7F clears bit 7 (0x80), review's parameter index, so the value read
                    // is used even when it is JSON null, rather than the default.
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    saleRate = integerAdapter.fromJson(reader)
                }

                9 -> {
                    thumbImageUrl = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    // Same null rule as name: JSON null throws here, and absence throws after
                    // endObject.
                    uuid = nonNullStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "uuid",
                            "uuid",
                            reader
                        )
                }

                11 -> {
                    artistUuid = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    categoryUuid = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    maxLines = integerAdapter.fromJson(reader)
                    // 0xFFFFDFFF clears bit 13 (0x2000). For example, "max_lines": null yields
                    // maxLines null, while omitting the key leaves the bit set and the constructor
                    // supplies 2.
                    mask = mask and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    thumbNailBadge = thumbNailBadgeAdapter.fromJson(reader)
                }

                15 -> {
                    socialProof = listOfSocialProofAdapter.fromJson(reader)
                }

                16 -> {
                    pointInformation = pointInformationAdapter.fromJson(reader)
                }

                17 -> {
                    vipDeliveryInformation = vipDeliveryInformationAdapter.fromJson(reader)
                }

                18 -> {
                    ticketDealImageUrl = nullableStringAdapter.fromJson(reader)
                }

                19 -> {
                    stock = integerAdapter.fromJson(reader)
                }

                20 -> {
                    differencePriceLabel = listOfDecoratedStringAdapter.fromJson(reader)
                }

                21 -> {
                    saleState = nullableStringAdapter.fromJson(reader)
                }

                22 -> {
                    saleStateLabel = nullableStringAdapter.fromJson(reader)
                }

                23 -> {
                    hasAd = booleanAdapter.fromJson(reader)
                }

                24 -> {
                    adId = integerAdapter.fromJson(reader)
                }

                25 -> {
                    prioritySeq = integerAdapter.fromJson(reader)
                }

                26 -> {
                    logProperty = nullableStringAdapter.fromJson(reader)
                }

                27 -> {
                    adType = nullableStringAdapter.fromJson(reader)
                }

                28 -> {
                    artistId = nullableStringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // The required-field checks run only after the whole object is consumed, so an absent key
        // is reported even if it could have appeared last.
        val nameNonNull = name ?: throw Util.missingProperty("name", "name", reader)
        val uuidNonNull = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)

        // -1 with bits 7 and 13 cleared is -1 - 0x80 - 0x2000 = -8321; any other value means at
        // least one defaulted key was absent.
        return if (mask == -8321) { // every defaulted property was read, so the plain constructor is used
            ProductsResponse(
                artistName = artistName,
                badges = badges,
                isFavorite = isFavorite,
                isSale = isSale,
                name = nameNonNull,
                priceOrigin = priceOrigin,
                priceSale = priceSale,
                review = review,
                saleRate = saleRate,
                thumbImageUrl = thumbImageUrl,
                uuid = uuidNonNull,
                artistUuid = artistUuid,
                categoryUuid = categoryUuid,
                maxLines = maxLines,
                thumbNailBadge = thumbNailBadge,
                socialProof = socialProof,
                pointInfo = pointInformation,
                vipDeliveryInformation = vipDeliveryInformation,
                ticketDealImageUrl = ticketDealImageUrl,
                stock = stock,
                differencePriceLabel = differencePriceLabel,
                saleState = saleState,
                saleStateLabel = saleStateLabel,
                hasAd = hasAd,
                adId = adId,
                prioritySeq = prioritySeq,
                logProperty = logProperty,
                adType = adType,
                artistId = artistId,
            )
        } else {
            // The parameter types must match the class's synthetic constructor exactly: the 29
            // property types in declaration order, then the Int mask and the
            // DefaultConstructorMarker. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor = constructorRef
                ?: ProductsResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Review::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    ThumbNailBadge::class.java,
                    List::class.java,
                    PointInformation::class.java,
                    VipDeliveryInformation::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments follow the same order. Where a parameter's mask bit is set, the passed
            // local is ignored in favour of the declared default; for example, an absent review
            // passes null, but bit 7 makes the constructor apply its own default. The marker
            // argument is null here.
            localConstructor.newInstance(
                artistName,
                badges,
                isFavorite,
                isSale,
                nameNonNull,
                priceOrigin,
                priceSale,
                review,
                saleRate,
                thumbImageUrl,
                uuidNonNull,
                artistUuid,
                categoryUuid,
                maxLines,
                thumbNailBadge,
                socialProof,
                pointInformation,
                vipDeliveryInformation,
                ticketDealImageUrl,
                stock,
                differencePriceLabel,
                saleState,
                saleStateLabel,
                hasAd,
                adId,
                prioritySeq,
                logProperty,
                adType,
                artistId,
                mask,
                /*DefaultConstructorMarker=*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ProductsResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order as options. Null-valued properties still go through
        // their delegates, so whether they appear as JSON null depends on the writer's
        // null-serialization setting.
        writer.beginObject()
        writer.name("artist_name")
        nullableStringAdapter.toJson(writer, value.artistName)
        writer.name("badges")
        listOfBadgeAdapter.toJson(writer, value.badges)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("is_sale")
        booleanAdapter.toJson(writer, value.isSale)
        writer.name("name")
        // name and uuid use the non-null adapter, since those properties cannot hold null.
        nonNullStringAdapter.toJson(writer, value.name)
        writer.name("price_origin")
        floatAdapter.toJson(writer, value.priceOrigin)
        writer.name("price_sale")
        floatAdapter.toJson(writer, value.priceSale)
        writer.name("review")
        reviewAdapter.toJson(writer, value.review)
        writer.name("sale_rate")
        integerAdapter.toJson(writer, value.saleRate)
        writer.name("thumb_image_url")
        nullableStringAdapter.toJson(writer, value.thumbImageUrl)
        writer.name("uuid")
        nonNullStringAdapter.toJson(writer, value.uuid)
        writer.name("artist_uuid")
        nullableStringAdapter.toJson(writer, value.artistUuid)
        writer.name("category_uuid")
        nullableStringAdapter.toJson(writer, value.categoryUuid)
        writer.name("max_lines")
        integerAdapter.toJson(writer, value.maxLines)
        writer.name("thumbnail_badge")
        thumbNailBadgeAdapter.toJson(writer, value.thumbNailBadge)
        writer.name("social_proof")
        listOfSocialProofAdapter.toJson(writer, value.socialProof)
        writer.name("point_info")
        pointInformationAdapter.toJson(writer, value.pointInfo)
        writer.name("vip_delivery_badge")
        vipDeliveryInformationAdapter.toJson(
            writer,
            value.vipDeliveryInformation
        )
        writer.name("ticketdeal_image_url")
        nullableStringAdapter.toJson(writer, value.ticketDealImageUrl)
        writer.name("stock")
        integerAdapter.toJson(writer, value.stock)
        writer.name("difference_price_label")
        listOfDecoratedStringAdapter.toJson(writer, value.differencePriceLabel)
        writer.name("sale_status")
        nullableStringAdapter.toJson(writer, value.saleState)
        writer.name("sale_status_label")
        nullableStringAdapter.toJson(writer, value.saleStateLabel)
        writer.name("has_ads")
        booleanAdapter.toJson(writer, value.hasAd)
        writer.name("ad_id")
        integerAdapter.toJson(writer, value.adId)
        writer.name("priority_seq")
        integerAdapter.toJson(writer, value.prioritySeq)
        writer.name("log_property")
        nullableStringAdapter.toJson(writer, value.logProperty)
        writer.name("ad_type")
        nullableStringAdapter.toJson(writer, value.adType)
        writer.name("artist_id")
        nullableStringAdapter.toJson(writer, value.artistId)
        writer.endObject()
    }

    /**
     * A capacity of 38 is the exact length of the built text: 21 for "GeneratedJsonAdapter(", 16
     * for "ProductsResponse" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(
        38
    ) { append("GeneratedJsonAdapter(").append("ProductsResponse").append(')') }


}
