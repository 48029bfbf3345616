/*
 * Converts ProductsResponse values to and from JSON objects with snake_case keys. Each key's value
 * is handled by a Moshi adapter that is looked up once, in the constructor. fromJson matches each
 * key against the options table and keeps the values in locals. It also records in mask0 which of
 * the four default-valued properties were seen. When all four were read it calls the primary
 * constructor; otherwise it builds the object through Kotlin's defaults constructor, found by
 * reflection and cached in constructorRef. toJson writes all 39 keys in a fixed order, and parsing
 * fails unless both name and uuid are present and non-null.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter2
import un.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.v2.api.model.product.PointInformation
import kr.zalnobex.me.idus.v2.api.model.product.SocialProof
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge
import kr.zalnobex.me.idus.v2.api.model.product.VipDeliveryInformation

/**
 * The only mutable state is the constructor cache, so one instance can serve every parse. Keys
 * with the same value type share one adapter field; for example, nameAdapter serves both name and
 * uuid.
 */
@Suppress("PropertyName", "DEPRECATED_IDENTITY_EQUALS")
class ProductsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsResponse>() {

    /**
     * Key table for selectName. The position of each name here is its case number in fromJson's
     * when, so adding, removing or reordering a key means renumbering those cases. toJson writes
     * the same keys in the same order.
     */
    private val options = JsonReader.Options.of(
        "id",
        "artist_name",
        "badges",
        "is_favorite",
        "is_sale",
        "name",
        "price_info",
        "price_origin",
        "price_sale",
        "review",
        "review_extract",
        "sale_rate",
        "thumb_image_url",
        "image_urls",
        "gift_box_image_url",
        "uuid",
        "artist_uuid",
        "category_uuid",
        "max_lines",
        "thumbnail_badge",
        "thumbnail_badge_info",
        "social_proof",
        "hooking_message",
        "point_info",
        "vip_delivery_badge",
        "ticketdeal_image_url",
        "stock",
        "difference_price_label",
        "sale_status",
        "sale_status_label",
        "growth_rate",
        "has_ads",
        "ad_id",
        "priority_seq",
        "label",
        "frequently_purchase_count",
        "log_property",
        "ad_type",
        "artist_id"
    )

    /**
     * Each adapter below is fetched from Moshi once, here, and its last argument is the property
     * name Moshi uses in error messages. Boxed types are requested so that JSON null reads back as
     * null instead of failing.
     */
    private val productIdAdapter = moshi.adapter<Long>(
        Long::class.javaObjectType,
        emptySet(),
        "productId"
    )
    /**
     * Shared by every optional string key, such as artist_name, thumb_image_url,
     * gift_box_image_url, hooking_message, sale_status, log_property, ad_type and artist_id.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "artistName")
    private val badgesAdapter: JsonAdapter<List<Badge>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Badge::class.java),
        emptySet(),
        "badges"
    )
    /**
     * Shared by is_favorite, is_sale and has_ads.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isFavorite"
    )
    /**
     * Used only for the two required strings, name and uuid; fromJson rejects a null it returns.
     */
    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val priceInfoAdapter = moshi.adapter<ProductPriceInfo>(
        ProductPriceInfo::class.java,
        emptySet(),
        "priceInfo"
    )
    /**
     * Serves both price_origin and price_sale.
     */
    private val priceOriginAdapter = moshi.adapter<Float>(
        Float::class.javaObjectType,
        emptySet(),
        "priceOrigin"
    )
    private val reviewAdapter = moshi.adapter<Review>(Review::class.java, emptySet(), "review")
    /**
     * Serves the three keys with a list of DecoratedString as their value: review_extract,
     * difference_price_label and label.
     */
    private val reviewExtractAdapter: JsonAdapter<List<DecoratedString>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet(),
        "reviewExtract"
    )
    /**
     * Shared by every integer key: sale_rate, max_lines, stock, growth_rate, ad_id, priority_seq
     * and frequently_purchase_count.
     */
    private val integerAdapter = moshi.adapter<Int>(
        Int::class.javaObjectType,
        emptySet(),
        "saleRate"
    )
    /**
     * Reads the image_urls list; thumb_image_url is a single string and goes through stringAdapter
     * instead.
     */
    private val thumbImageUrlsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "thumbImageUrls"
    )
    private val thumbNailBadgeAdapter = moshi.adapter<ThumbNailBadge>(
        ThumbNailBadge::class.java,
        emptySet(),
        "thumbNailBadge"
    )
    /**
     * thumbnail_badge_info holds a single Badge, whereas badges holds a list of them.
     */
    private val thumbNailBadgeInfoAdapter = moshi.adapter<Badge>(
        Badge::class.java,
        emptySet(),
        "thumbNailBadgeInfo"
    )
    private val socialProofAdapter: JsonAdapter<List<SocialProof>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SocialProof::class.java),
        emptySet(),
        "socialProof"
    )
    private val pointInfoAdapter = moshi.adapter<PointInformation>(
        PointInformation::class.java,
        emptySet(),
        "pointInfo"
    )
    private val vipDeliveryInformationAdapter = moshi.adapter<VipDeliveryInformation>(
        VipDeliveryInformation::class.java,
        emptySet(),
        "vipDeliveryInformation"
    )
    @Volatile
    private var constructorRef: Constructor<ProductsResponse>? = null

    /**
     * Reads one JSON object. Each local starts null, so a nullable property whose key never
     * appears stays null. If a key appears twice, its last value wins.
     */
    override fun fromJson(reader: JsonReader): ProductsResponse {
        // Fails when the next token is not the start of an object, for example a JSON array.
        reader.beginObject()
        var productId: Long? = null
        var artistName: String? = null
        var badges: List<Badge>? = null
        var isFavorite: Boolean? = null
        var isSale: Boolean? = null
        var name: String? = null
        var priceInfo: ProductPriceInfo? = null
        var priceOrigin: Float? = null
        var priceSale: Float? = null
        var review: Review? = null
        var reviewExtract: List<DecoratedString>? = null
        var saleRate: Int? = null
        var thumbImageUrls: String? = null
        var imageUrls: List<String>? = null
        var giftBoxImageUrl: String? = null
        var uuid: String? = null
        var artistUuid: String? = null
        var categoryUuid: String? = null
        var maxLines: Int? = null
        var thumbnailBadge: ThumbNailBadge? = null
        var thumbNailBadgeInfo: Badge? = null
        var socialProof: List<SocialProof>? = null
        var hookingMessage: String? = null
        var pointInfo: PointInformation? = null
        var vipDeliveryBadge: VipDeliveryInformation? = null
        var ticketDealImageUrl: String? = null
        var stock: Int? = null
        var differentPriceLabels: List<DecoratedString>? = null
        var saleState: String? = null
        var saleStateLabel: String? = null
        var growthRate: Int? = null
        var hasAd: Boolean? = null
        var adId: Int? = null
        var prioritySeq: Int? = null
        var frequentlyPurchasedCountLabel: List<DecoratedString>? = null
        var frequentlyPurchasedCount: Int? = null
        var logProperty: String? = null
        var adType: String? = null
        var artistId: String? = null
        // mask0 starts with every bit set, and bit i stands for constructor parameter i. A set bit
        // tells the defaults constructor to use the declared default. The cases for review (9),
        // review_extract (10), max_lines (18) and thumbnail_badge_info (20) clear their bit when
        // read. mask1 covers parameters from index 32 on, and this method never changes it.
        var mask0 = -1
        var mask1 = -1
        // Members are handled in input order. Key order does not matter, because each value lands
        // in its own local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Keys without a null check accept JSON null and leave the property null.
                    productId = productIdAdapter.fromJson(reader)
                }
                1 -> {
                    artistName = stringAdapter.fromJson(reader)
                }
                2 -> {
                    badges = badgesAdapter.fromJson(reader)
                }
                3 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                }
                4 -> {
                    isSale = booleanAdapter.fromJson(reader)
                }
                // JSON null for name fails here at once with unexpectedNull. A name key that never
                // appears is caught after the loop as a missing property instead.
                5 -> {
                    name = nameAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                6 -> {
                    priceInfo = priceInfoAdapter.fromJson(reader)
                }
                7 -> {
                    priceOrigin = priceOriginAdapter.fromJson(reader)
                }
                8 -> {
                    priceSale = priceOriginAdapter.fromJson(reader)
                }
                // Bit 9 is cleared even when the value is JSON null, so an explicit null overrides
                // review's default rather than falling back to it.
                9 -> {
                    review = reviewAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    reviewExtract = reviewExtractAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    saleRate = integerAdapter.fromJson(reader)
                }
                // thumb_image_url goes into the local thumbImageUrls, which is passed to the
                // constructor as thumbImageUrl; image_urls becomes the property thumbImageUrls.
                12 -> {
                    thumbImageUrls = stringAdapter.fromJson(reader)
                }
                13 -> {
                    imageUrls = thumbImageUrlsAdapter.fromJson(reader)
                }
                14 -> {
                    giftBoxImageUrl = stringAdapter.fromJson(reader)
                }
                // Same rule as name: a null value fails here, and absence fails after the loop.
                15 -> {
                    uuid = nameAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                }
                16 -> {
                    artistUuid = stringAdapter.fromJson(reader)
                }
                17 -> {
                    categoryUuid = stringAdapter.fromJson(reader)
                }
                18 -> {
                    maxLines = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    thumbnailBadge = thumbNailBadgeAdapter.fromJson(reader)
                }
                20 -> {
                    thumbNailBadgeInfo = thumbNailBadgeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    socialProof = socialProofAdapter.fromJson(reader)
                }
                22 -> {
                    hookingMessage = stringAdapter.fromJson(reader)
                }
                23 -> {
                    pointInfo = pointInfoAdapter.fromJson(reader)
                }
                24 -> {
                    vipDeliveryBadge = vipDeliveryInformationAdapter.fromJson(reader)
                }
                25 -> {
                    ticketDealImageUrl = stringAdapter.fromJson(reader)
                }
                26 -> {
                    stock = integerAdapter.fromJson(reader)
                }
                // difference_price_label is read into differentPriceLabels and passed on as
                // differencePriceLabel.
                27 -> {
                    differentPriceLabels = reviewExtractAdapter.fromJson(reader)
                }
                28 -> {
                    saleState = stringAdapter.fromJson(reader)
                }
                29 -> {
                    saleStateLabel = stringAdapter.fromJson(reader)
                }
                30 -> {
                    growthRate = integerAdapter.fromJson(reader)
                }
                31 -> {
                    hasAd = booleanAdapter.fromJson(reader)
                }
                32 -> {
                    adId = integerAdapter.fromJson(reader)
                }
                33 -> {
                    prioritySeq = integerAdapter.fromJson(reader)
                }
                // The key "label" fills frequentlyPurchasedCountLabel.
                34 -> {
                    frequentlyPurchasedCountLabel = reviewExtractAdapter.fromJson(reader)
                }
                35 -> {
                    frequentlyPurchasedCount = integerAdapter.fromJson(reader)
                }
                36 -> {
                    logProperty = stringAdapter.fromJson(reader)
                }
                37 -> {
                    adType = stringAdapter.fromJson(reader)
                }
                38 -> {
                    artistId = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (mask0 == 0xFFEBF9FF.toInt()) {
            // name and uuid are checked again here, because a key that never appeared leaves its
            // local null without passing through the in-loop check.
            if (name == null) {
                throw Util.missingProperty(
                    "name",
                    "name",
                    reader
                )
            }
            if (uuid == null) {
                throw Util.missingProperty("uuid", "uuid", reader)
            }
            // The named arguments map locals to properties, which resolves the local names that
            // differ, such as thumbImageUrls, vipDeliveryBadge and differentPriceLabels.
            return ProductsResponse(
                productId = productId,
                artistName = artistName,
                badges = badges,
                isFavorite = isFavorite,
                isSale = isSale,
                name = name,
                priceInfo = priceInfo,
                priceOrigin = priceOrigin,
                priceSale = priceSale,
                review = review,
                reviewExtract = reviewExtract,
                saleRate = saleRate,
                thumbImageUrl = thumbImageUrls,
                thumbImageUrls = imageUrls,
                giftBoxImageUrl = giftBoxImageUrl,
                uuid = uuid,
                artistUuid = artistUuid,
                categoryUuid = categoryUuid,
                maxLines = maxLines,
                thumbNailBadge = thumbnailBadge,
                thumbNailBadgeInfo = thumbNailBadgeInfo,
                socialProof = socialProof,
                hookingMessage = hookingMessage,
                pointInfo = pointInfo,
                vipDeliveryInformation = vipDeliveryBadge,
                ticketDealImageUrl = ticketDealImageUrl,
                stock = stock,
                differencePriceLabel = differentPriceLabels,
                saleState = saleState,
                saleStateLabel = saleStateLabel,
                growthRate = growthRate,
                hasAd = hasAd,
                adId = adId,
                prioritySeq = prioritySeq,
                frequentlyPurchasedCountLabel = frequentlyPurchasedCountLabel,
                frequentlyPurchasedCount = frequentlyPurchasedCount,
                logProperty = logProperty,
                adType = adType,
                artistId = artistId
            )
        } else {
            // Synthetic defaults constructor: the masks mark which properties were absent
            var constructor = constructorRef
            // The parameter list is the 39 property types in declaration order, then two primitive
            // ints for mask0 and mask1, then the marker type. Any change to ProductsResponse's
            // properties must be mirrored here and in the newInstance call below.
            if (constructor == null) {
                constructor = ProductsResponse::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    ProductPriceInfo::class.java,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Review::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    ThumbNailBadge::class.java,
                    Badge::class.java,
                    List::class.java,
                    String::class.java,
                    PointInformation::class.java,
                    VipDeliveryInformation::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // The constructor is stored only after a successful lookup, since
                // getDeclaredConstructor throws NoSuchMethodException when no constructor matches
                // the list.
                constructorRef = constructor
            }
            // These checks repeat the primary branch's, so a missing name or uuid is reported the
            // same way on both paths.
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (uuid == null) {
                throw Util.missingProperty("uuid", "uuid", reader)
            }
            // Arguments follow the same positional order as the parameter types above, and the
            // trailing null fills the marker parameter. Example: input with every key except
            // max_lines leaves bit 18 set, so mask0 is 0xFFEFF9FF. maxLines then gets its declared
            // default, while every other property takes the value read.
            return constructor.newInstance(
                productId,
                artistName,
                badges,
                isFavorite,
                isSale,
                name,
                priceInfo,
                priceOrigin,
                priceSale,
                review,
                reviewExtract,
                saleRate,
                thumbImageUrls,
                imageUrls,
                giftBoxImageUrl,
                uuid,
                artistUuid,
                categoryUuid,
                maxLines,
                thumbnailBadge,
                thumbNailBadgeInfo,
                socialProof,
                hookingMessage,
                pointInfo,
                vipDeliveryBadge,
                ticketDealImageUrl,
                stock,
                differentPriceLabels,
                saleState,
                saleStateLabel,
                growthRate,
                hasAd,
                adId,
                prioritySeq,
                frequentlyPurchasedCountLabel,
                frequentlyPurchasedCount,
                logProperty,
                adType,
                artistId,
                mask0,
                mask1,
                null
            ) as ProductsResponse
        }
    }

    /**
     * A null ProductsResponse throws instead of writing JSON null; the message points to wrapping
     * the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter2, productsResponse: ProductsResponse?) {
        if (productsResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Writes the 39 keys in the same order as options, passing each property to the same
            // adapter that reads it.
            writer.beginObject()
            writer.name("id")
            productIdAdapter.toJson(writer, productsResponse.productId)
            writer.name("artist_name")
            stringAdapter.toJson(writer, productsResponse.artistName)
            writer.name("badges")
            badgesAdapter.toJson(writer, productsResponse.badges)
            writer.name("is_favorite")
            booleanAdapter.toJson(writer, productsResponse.isFavorite)
            writer.name("is_sale")
            booleanAdapter.toJson(writer, productsResponse.isSale)
            writer.name("name")
            nameAdapter.toJson(writer, productsResponse.name)
            writer.name("price_info")
            priceInfoAdapter.toJson(writer, productsResponse.priceInfo)
            writer.name("price_origin")
            priceOriginAdapter.toJson(writer, productsResponse.priceOrigin)
            writer.name("price_sale")
            priceOriginAdapter.toJson(writer, productsResponse.priceSale)
            writer.name("review")
            reviewAdapter.toJson(writer, productsResponse.review)
            writer.name("review_extract")
            reviewExtractAdapter.toJson(writer, productsResponse.reviewExtract)
            writer.name("sale_rate")
            integerAdapter.toJson(writer, productsResponse.saleRate)
            // The mirror of fromJson: the string thumbImageUrl is written as thumb_image_url and
            // the list thumbImageUrls as image_urls.
            writer.name("thumb_image_url")
            stringAdapter.toJson(writer, productsResponse.thumbImageUrl)
            writer.name("image_urls")
            thumbImageUrlsAdapter.toJson(writer, productsResponse.thumbImageUrls)
            writer.name("gift_box_image_url")
            stringAdapter.toJson(writer, productsResponse.giftBoxImageUrl)
            writer.name("uuid")
            nameAdapter.toJson(writer, productsResponse.uuid)
            writer.name("artist_uuid")
            stringAdapter.toJson(writer, productsResponse.artistUuid)
            writer.name("category_uuid")
            stringAdapter.toJson(writer, productsResponse.categoryUuid)
            writer.name("max_lines")
            integerAdapter.toJson(writer, productsResponse.maxLines)
            writer.name("thumbnail_badge")
            thumbNailBadgeAdapter.toJson(writer, productsResponse.thumbNailBadge)
            writer.name("thumbnail_badge_info")
            thumbNailBadgeInfoAdapter.toJson(writer, productsResponse.thumbNailBadgeInfo)
            writer.name("social_proof")
            socialProofAdapter.toJson(writer, productsResponse.socialProof)
            writer.name("hooking_message")
            stringAdapter.toJson(writer, productsResponse.hookingMessage)
            writer.name("point_info")
            pointInfoAdapter.toJson(writer, productsResponse.pointInfo)
            writer.name("vip_delivery_badge")
            vipDeliveryInformationAdapter.toJson(writer, productsResponse.vipDeliveryInformation)
            writer.name("ticketdeal_image_url")
            stringAdapter.toJson(writer, productsResponse.ticketDealImageUrl)
            writer.name("stock")
            integerAdapter.toJson(writer, productsResponse.stock)
            writer.name("difference_price_label")
            reviewExtractAdapter.toJson(writer, productsResponse.differencePriceLabel)
            writer.name("sale_status")
            stringAdapter.toJson(writer, productsResponse.saleState)
            writer.name("sale_status_label")
            stringAdapter.toJson(writer, productsResponse.saleStateLabel)
            writer.name("growth_rate")
            integerAdapter.toJson(writer, productsResponse.growthRate)
            writer.name("has_ads")
            booleanAdapter.toJson(writer, productsResponse.hasAd)
            writer.name("ad_id")
            integerAdapter.toJson(writer, productsResponse.adId)
            writer.name("priority_seq")
            integerAdapter.toJson(writer, productsResponse.prioritySeq)
            // frequentlyPurchasedCountLabel is written under "label", matching case 34 in
            // fromJson.
            writer.name("label")
            reviewExtractAdapter.toJson(writer, productsResponse.frequentlyPurchasedCountLabel)
            writer.name("frequently_purchase_count")
            integerAdapter.toJson(writer, productsResponse.frequentlyPurchasedCount)
            writer.name("log_property")
            stringAdapter.toJson(writer, productsResponse.logProperty)
            writer.name("ad_type")
            stringAdapter.toJson(writer, productsResponse.adType)
            writer.name("artist_id")
            stringAdapter.toJson(writer, productsResponse.artistId)
            writer.endObject()
        }
    }

    /**
     * The capacity 38 is the exact length of the returned text.
     */
    override fun toString(): String {
        return StringBuilder(38).append(
            "GeneratedJsonAdapter(ProductsResponse)"
        ).toString()
    }
}
