/*
 * Converts between a JSON class-detail object and ClassDetail using Moshi, mapping snake_case keys
 * such as artist_id and star_avg to Kotlin properties. Reading walks the object once and matches
 * each key by index against the options table. It decodes each value with the adapter for its type
 * and holds it in a local; required values are checked only when the constructor arguments are
 * built. When all five keys add_images, keywords, conveniences, info_notice and cancel_policy were
 * read, the primary constructor is called. Otherwise a synthetic defaults constructor is looked up
 * by reflection and cached in constructorRef. Writing emits all 46 keys in options order.
 */
package kr.jalveren.clazz.offline.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kh.m_2
import com.squareup.moshi.Types

import kr.jalveren.clazz.offline.client.api.enums.Difficulty
import kr.jalveren.clazz.offline.client.api.model.Image
import kr.jalveren.clazz.offline.client.api.model.Keyword
import kr.jalveren.clazz.offline.client.api.model.TitleAndContents
import kr.jalveren.clazz.offline.client.api.model.reviews.WritableReview

import com.squareup.moshi.internal.Util

/**
 * Takes a Moshi instance and fetches one delegate adapter per distinct property type up front, so
 * each fromJson or toJson call reuses them instead of looking them up again.
 */
class ClassDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClassDetail>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * rely on it: id is 0 and writable_review is 45. Inserting or reordering a name shifts every
     * later index, so the branches must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "artist_id", "desc_introduce", "main_image_url", "price", "sale_price",
        "is_sale", "difficulty", "period", "desc_participant", "desc_more", "max_person",
        "desc_location", "way_guide", "is_adult", "address_name", "address_detail", "x",
        "y", "region_d1_code", "region_d1_name", "region_d2_code", "region_d2_name", "star_avg",
        "sale_rate", "category_depth1_id", "category_depth2_id", "category_depth1_name",
        "category_depth2_name", "artist_uuid", "artist_name", "artist_picture_url",
        "cnt_reserved_total", "cnt_favorite", "cnt_review", "cnt_view", "cnt_click", "cnt_share",
        "add_images", "keywords", "conveniences", "info_notice", "cancel_policy",
        "is_favorite", "writable_review"
    )

    /**
     * One adapter serves every property of its type; the third argument names only the first
     * property that uses it, here id, though artist_id, max_person, the region and category ids
     * and all the cnt_ counters go through it too.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Shared by all String properties; fromJson turns a null result into unexpectedNull for
     * whichever key is being read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Used for price, sale_price, x and y; each result must be non-null or fromJson throws.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "price")
    /**
     * Used for is_sale, is_adult and is_favorite, all of which are required.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSale")
    /**
     * Decodes the difficulty key into the Difficulty type; how a JSON value maps to a constant is
     * decided by the adapter Moshi supplies for that type.
     */
    private val difficultyAdapter: JsonAdapter<Difficulty> = moshi.adapter(Difficulty::class.java, emptySet(), "difficulty")
    /**
     * Reads period and star_avg, both required; sale_rate goes through nullableFloatAdapter
     * instead.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "period")
    /**
     * Float::class.javaObjectType asks for the boxed Float type, matching the nullable saleRate,
     * whose JSON null is stored rather than rejected.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "saleRate")
    
    /**
     * The list adapters are requested with parameterized List types built by
     * Types.newParameterizedType, so the element type reaches Moshi instead of a raw List.
     */
    private val imageListAdapter: JsonAdapter<List<Image>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "addImages")
    /**
     * Like the other list adapters, its result is stored as is, so an explicit JSON null leaves
     * keywords null while still clearing its mask bit.
     */
    private val keywordListAdapter: JsonAdapter<List<Keyword>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Keyword::class.java), emptySet(), "keywords")
    /**
     * Serves the conveniences key; its element type is Amenity even though the JSON key has a
     * different name.
     */
    private val amenityListAdapter: JsonAdapter<List<Amenity>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Amenity::class.java), emptySet(), "conveniences")
    
    /**
     * info_notice is a single object rather than a list; a null result is kept without error.
     */
    private val noticesOfClassAdapter: JsonAdapter<NoticesOfClass?> = moshi.adapter(NoticesOfClass::class.java, emptySet(), "infoNotice")
    /**
     * Reads cancel_policy as a list of TitleAndContents entries.
     */
    private val titleAndContentsListAdapter: JsonAdapter<List<TitleAndContents>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TitleAndContents::class.java), emptySet(), "cancelPolicy")
    /**
     * fromJson stores a null result from this adapter without throwing, and no mask bit is cleared
     * for writable_review.
     */
    private val writableReviewAdapter: JsonAdapter<WritableReview?> = moshi.adapter(WritableReview::class.java, emptySet(), "writableReview")

    @Volatile
    private var constructorRef: Constructor<ClassDetail>? = null

    /**
     * Preallocates 33 chars, exactly the result length: 21 for GeneratedJsonAdapter(, 11 for
     * ClassDetail and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ClassDetail").append(')')
    }

    /**
     * Throws unexpectedNull on a JSON null for a required key, and missingProperty on a required
     * key that never appeared; both name the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): ClassDetail {
        // The reader must be positioned at an object; the loop consumes every key inside it, and
        // endObject closes it afterwards.
        reader.beginObject()
        // Bits for properties with defaults are cleared once they have been read
        var mask0 = -1
        // Every local starts null, meaning not yet seen; required ones are checked only when
        // constructor arguments are evaluated, so keys may arrive in any order.
        var classId: Int? = null; var title: String? = null; var artistId: Int? = null; var descIntroduce: String? = null; var mainImageUrl: String? = null
        var price: Double? = null; var salePrice: Double? = null; var isSale: Boolean? = null; var difficulty: Difficulty? = null; var period: Float? = null
        var descParticipant: String? = null; var descMore: String? = null; var maxPerson: Int? = null; var descLocation: String? = null; var wayGuide: String? = null
        var isAdult: Boolean? = null; var addressName: String? = null; var addressDetail: String? = null; var posX: Double? = null; var posY: Double? = null
        var regionD1Code: Int? = null; var regionD1Name: String? = null; var regionD2Code: Int? = null; var regionD2Name: String? = null; var rating: Float? = null
        // saleRate is the only local in this group whose null is also a valid final value.
        var saleRate: Float? = null; var categoryDepth1Id: Int? = null; var categoryDepth2Id: Int? = null; var categoryDepth1Name: String? = null; var categoryDepth2Name: String? = null
        var artistUuid: String? = null; var artistName: String? = null; var artistPictureUrl: String? = null; var cntReservedTotal: Int? = null; var cntFavorite: Int? = null
        var cntReview: Int? = null; var cntView: Int? = null; var cntClick: Int? = null; var cntShare: Int? = null
        // These five are the properties tracked in mask0; their null alone can't tell an absent
        // key from an explicit JSON null, so the mask records that difference.
        var addImages: List<Image>? = null; var keywords: List<Keyword>? = null; var conveniences: List<Amenity>? = null; var infoNotice: NoticesOfClass? = null; var cancelPolicy: List<TitleAndContents>? = null
        var isFavorite: Boolean? = null; var writableReview: WritableReview? = null

        // Keys are handled in stream order; a key that appears twice is decoded twice, and the
        // later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted key, whose name
            // and value are both skipped so that reading stays aligned.
            when (reader.selectName(options)) {
                // The Elvis throw makes a present-but-null value fail here, while the reader still
                // points at it, instead of surfacing later as a missing property.
                0 -> classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> artistId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artistId", "artist_id", reader)
                3 -> descIntroduce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descIntroduce", "desc_introduce", reader)
                4 -> mainImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainImageUrl", "main_image_url", reader)
                // price and sale_price are read independently; nothing here compares them or
                // checks them against is_sale.
                5 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                6 -> salePrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salePrice", "sale_price", reader)
                7 -> isSale = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSale", "is_sale", reader)
                8 -> difficulty = difficultyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("difficulty", "difficulty", reader)
                9 -> period = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period", "period", reader)
                10 -> descParticipant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descParticipant", "desc_participant", reader)
                11 -> descMore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descMore", "desc_more", reader)
                12 -> maxPerson = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPerson", "max_person", reader)
                13 -> descLocation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descLocation", "desc_location", reader)
                14 -> wayGuide = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wayGuide", "way_guide", reader)
                15 -> isAdult = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdult", "is_adult", reader)
                16 -> addressName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressName", "address_name", reader)
                17 -> addressDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressDetail", "address_detail", reader)
                // The local is posX but the property is x, so the error reports x as both the
                // property and the key.
                18 -> posX = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                19 -> posY = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                20 -> regionD1Code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionD1Code", "region_d1_code", reader)
                21 -> regionD1Name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionD1Name", "region_d1_name", reader)
                22 -> regionD2Code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionD2Code", "region_d2_code", reader)
                23 -> regionD2Name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionD2Name", "region_d2_name", reader)
                // star_avg fills the property rating, so errors name rating alongside the JSON key
                // star_avg.
                24 -> rating = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "star_avg", reader)
                // No throw: an explicit null and an absent key both leave saleRate null, and mask0
                // is left unchanged.
                25 -> saleRate = nullableFloatAdapter.fromJson(reader)
                26 -> categoryDepth1Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryDepth1Id", "category_depth1_id", reader)
                27 -> categoryDepth2Id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryDepth2Id", "category_depth2_id", reader)
                28 -> categoryDepth1Name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryDepth1Name", "category_depth1_name", reader)
                29 -> categoryDepth2Name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryDepth2Name", "category_depth2_name", reader)
                30 -> artistUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artistUuid", "artist_uuid", reader)
                31 -> artistName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artistName", "artist_name", reader)
                32 -> artistPictureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artistPictureUrl", "artist_picture_url", reader)
                33 -> cntReservedTotal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cntReservedTotal", "cnt_reserved_total", reader)
                34 -> cntFavorite = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cntFavorite", "cnt_favorite", reader)
                35 -> cntReview = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cntReview", "cnt_review", reader)
                36 -> cntView = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cntView", "cnt_view", reader)
                37 -> cntClick = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cntClick", "cnt_click", reader)
                38 -> cntShare = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cntShare", "cnt_share", reader)
                // Clearing 0x80 marks add_images as supplied even when its value is null, so that
                // null reaches the constructor instead of the default. Parameter 39 falls in the
                // second 32-bit mask at bit 39 - 32 = 7, which is 0x80.
                39 -> { addImages = imageListAdapter.fromJson(reader); mask0 = mask0 and 0x80.inv() }
                // Parameter 40 maps to bit 8 (0x100); the next three keys follow at 0x200, 0x400
                // and 0x800.
                40 -> { keywords = keywordListAdapter.fromJson(reader); mask0 = mask0 and 0x100.inv() }
                41 -> { conveniences = amenityListAdapter.fromJson(reader); mask0 = mask0 and 0x200.inv() }
                42 -> { infoNotice = noticesOfClassAdapter.fromJson(reader); mask0 = mask0 and 0x400.inv() }
                43 -> { cancelPolicy = titleAndContentsListAdapter.fromJson(reader); mask0 = mask0 and 0x800.inv() }
                // is_favorite is required even though it sits among the keys that are optional.
                44 -> isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite", "is_favorite", reader)
                // Like sale_rate, a null result is stored without error, and no mask bit is
                // cleared.
                45 -> writableReview = writableReviewAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Consumes the end of the object; validation of required values happens only after this,
        // while the constructor arguments are evaluated left to right, so the first missing key in
        // parameter order is the one reported.
        reader.endObject()

        // All five properties with defaults were present: call the constructor directly
        if (mask0 == -3969) {
            // -3969 is -1 with bits 0x80, 0x100, 0x200, 0x400 and 0x800 cleared (-1 minus 3968),
            // so this branch runs only when all five tracked keys were read. Example: a payload
            // lacking keywords leaves 0x100 set, the mask is -3713, and the reflective branch is
            // taken instead.
            return ClassDetail(
                classId ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                artistId ?: throw Util.missingProperty("artistId", "artist_id", reader),
                descIntroduce ?: throw Util.missingProperty("descIntroduce", "desc_introduce", reader),
                mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                salePrice ?: throw Util.missingProperty("salePrice", "sale_price", reader),
                isSale ?: throw Util.missingProperty("isSale", "is_sale", reader),
                difficulty ?: throw Util.missingProperty("difficulty", "difficulty", reader), 
                period ?: throw Util.missingProperty("period", "period", reader),
                descParticipant ?: throw Util.missingProperty("descParticipant", "desc_participant", reader),
                descMore ?: throw Util.missingProperty("descMore", "desc_more", reader),
                maxPerson ?: throw Util.missingProperty("maxPerson", "max_person", reader), 
                descLocation ?: throw Util.missingProperty("descLocation", "desc_location", reader),
                wayGuide ?: throw Util.missingProperty("wayGuide", "way_guide", reader), 
                isAdult ?: throw Util.missingProperty("isAdult", "is_adult", reader),
                addressName ?: throw Util.missingProperty("addressName", "address_name", reader),
                addressDetail ?: throw Util.missingProperty("addressDetail", "address_detail", reader),
                posX ?: throw Util.missingProperty("x", "x", reader), 
                posY ?: throw Util.missingProperty("y", "y", reader),
                regionD1Code ?: throw Util.missingProperty("regionD1Code", "region_d1_code", reader),
                regionD1Name ?: throw Util.missingProperty("regionD1Name", "region_d1_name", reader),
                regionD2Code ?: throw Util.missingProperty("regionD2Code", "region_d2_code", reader),
                regionD2Name ?: throw Util.missingProperty("regionD2Name", "region_d2_name", reader),
                rating ?: throw Util.missingProperty("rating", "star_avg", reader), 
                saleRate,
                categoryDepth1Id ?: throw Util.missingProperty("categoryDepth1Id", "category_depth1_id", reader),
                categoryDepth2Id ?: throw Util.missingProperty("categoryDepth2Id", "category_depth2_id", reader),
                categoryDepth1Name ?: throw Util.missingProperty("categoryDepth1Name", "category_depth1_name", reader),
                categoryDepth2Name ?: throw Util.missingProperty("categoryDepth2Name", "category_depth2_name", reader),
                artistUuid ?: throw Util.missingProperty("artistUuid", "artist_uuid", reader),
                artistName ?: throw Util.missingProperty("artistName", "artist_name", reader),
                artistPictureUrl ?: throw Util.missingProperty("artistPictureUrl", "artist_picture_url", reader),
                cntReservedTotal ?: throw Util.missingProperty("cntReservedTotal", "cnt_reserved_total", reader),
                cntFavorite ?: throw Util.missingProperty("cntFavorite", "cnt_favorite", reader),
                cntReview ?: throw Util.missingProperty("cntReview", "cnt_review", reader), 
                cntView ?: throw Util.missingProperty("cntView", "cnt_view", reader),
                cntClick ?: throw Util.missingProperty("cntClick", "cnt_click", reader), 
                cntShare ?: throw Util.missingProperty("cntShare", "cnt_share", reader),
                addImages, 
                keywords, 
                conveniences,
                infoNotice, cancelPolicy,
                isFavorite ?: throw Util.missingProperty("isFavorite", "is_favorite", reader), 
                writableReview
            )
        } else {
            // Synthetic defaults constructor: the two trailing ints are the default masks
            val localConstructor: Constructor<ClassDetail> = constructorRef ?: ClassDetail::class.java.getDeclaredConstructor(
                Int::class.java, String::class.java, Int::class.java, String::class.java, String::class.java,
                Double::class.java, Double::class.java, Boolean::class.java, Difficulty::class.java, Float::class.java,
                String::class.java, String::class.java, Int::class.java, String::class.java, String::class.java,
                Boolean::class.java, String::class.java, String::class.java, Double::class.java, Double::class.java,
                Int::class.java, String::class.java, Int::class.java, String::class.java, Float::class.java,
                Float::class.javaObjectType, Int::class.java, Int::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java,
                Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                List::class.java, List::class.java, List::class.java, NoticesOfClass::class.java, List::class.java,
                Boolean::class.java, WritableReview::class.java,
                Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The arguments repeat the direct call, followed by the two mask ints and a null for
            // the marker parameter. In a Kotlin defaults constructor a set bit means use the
            // default, so through mask0 only the tracked keys that were absent fall back to their
            // defaults. The first mask is passed as -1, with all bits set.
            return localConstructor.newInstance(
                classId ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                artistId ?: throw Util.missingProperty("artistId", "artist_id", reader),
                descIntroduce ?: throw Util.missingProperty("descIntroduce", "desc_introduce", reader),
                mainImageUrl ?: throw Util.missingProperty("mainImageUrl", "main_image_url", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                salePrice ?: throw Util.missingProperty("salePrice", "sale_price", reader),
                isSale ?: throw Util.missingProperty("isSale", "is_sale", reader),
                difficulty ?: throw Util.missingProperty("difficulty", "difficulty", reader),
                period ?: throw Util.missingProperty("period", "period", reader),
                descParticipant ?: throw Util.missingProperty("descParticipant", "desc_participant", reader),
                descMore ?: throw Util.missingProperty("descMore", "desc_more", reader),
                maxPerson ?: throw Util.missingProperty("maxPerson", "max_person", reader),
                descLocation ?: throw Util.missingProperty("descLocation", "desc_location", reader),
                wayGuide ?: throw Util.missingProperty("wayGuide", "way_guide", reader),
                isAdult ?: throw Util.missingProperty("isAdult", "is_adult", reader),
                addressName ?: throw Util.missingProperty("addressName", "address_name", reader),
                addressDetail ?: throw Util.missingProperty("addressDetail", "address_detail", reader),
                posX ?: throw Util.missingProperty("x", "x", reader),
                posY ?: throw Util.missingProperty("y", "y", reader),
                regionD1Code ?: throw Util.missingProperty("regionD1Code", "region_d1_code", reader),
                regionD1Name ?: throw Util.missingProperty("regionD1Name", "region_d1_name", reader),
                regionD2Code ?: throw Util.missingProperty("regionD2Code", "region_d2_code", reader),
                regionD2Name ?: throw Util.missingProperty("regionD2Name", "region_d2_name", reader),
                rating ?: throw Util.missingProperty("rating", "star_avg", reader),
                saleRate,
                categoryDepth1Id ?: throw Util.missingProperty("categoryDepth1Id", "category_depth1_id", reader),
                categoryDepth2Id ?: throw Util.missingProperty("categoryDepth2Id", "category_depth2_id", reader),
                categoryDepth1Name ?: throw Util.missingProperty("categoryDepth1Name", "category_depth1_name", reader),
                categoryDepth2Name ?: throw Util.missingProperty("categoryDepth2Name", "category_depth2_name", reader),
                artistUuid ?: throw Util.missingProperty("artistUuid", "artist_uuid", reader),
                artistName ?: throw Util.missingProperty("artistName", "artist_name", reader),
                artistPictureUrl ?: throw Util.missingProperty("artistPictureUrl", "artist_picture_url", reader),
                cntReservedTotal ?: throw Util.missingProperty("cntReservedTotal", "cnt_reserved_total", reader),
                cntFavorite ?: throw Util.missingProperty("cntFavorite", "cnt_favorite", reader),
                cntReview ?: throw Util.missingProperty("cntReview", "cnt_review", reader),
                cntView ?: throw Util.missingProperty("cntView", "cnt_view", reader),
                cntClick ?: throw Util.missingProperty("cntClick", "cnt_click", reader),
                cntShare ?: throw Util.missingProperty("cntShare", "cnt_share", reader),
                addImages,
                keywords,
                conveniences,
                infoNotice, cancelPolicy,
                isFavorite ?: throw Util.missingProperty("isFavorite", "is_favorite", reader),
                writableReview,
                -1,
                mask0,
                null
            )
        }
    }

    /**
     * Fails fast on a null ClassDetail; to write null, wrap this adapter with nullSafe(), as the
     * message says.
     */
    override fun toJson(writer: m_2, value_: ClassDetail?) {
        val v = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All 46 keys are written in options order, optional ones included; no key is skipped
        // because of its value.
        writer.beginObject()
        // Each key uses the same JSON name as in options, which is what fromJson matches against.
        writer.name("id"); intAdapter.toJson(writer, v.id)
        writer.name("title"); stringAdapter.toJson(writer, v.title)
        writer.name("artist_id"); intAdapter.toJson(writer, v.artistId)
        writer.name("desc_introduce"); stringAdapter.toJson(writer, v.descIntroduce)
        writer.name("main_image_url"); stringAdapter.toJson(writer, v.mainImageUrl)
        writer.name("price"); doubleAdapter.toJson(writer, v.price)
        writer.name("sale_price"); doubleAdapter.toJson(writer, v.salePrice)
        writer.name("is_sale"); booleanAdapter.toJson(writer, v.isSale)
        writer.name("difficulty"); difficultyAdapter.toJson(writer, v.difficulty)
        writer.name("period"); floatAdapter.toJson(writer, v.period)
        writer.name("desc_participant"); stringAdapter.toJson(writer, v.descParticipant)
        writer.name("desc_more"); stringAdapter.toJson(writer, v.descMore)
        writer.name("max_person"); intAdapter.toJson(writer, v.maxPerson)
        writer.name("desc_location"); stringAdapter.toJson(writer, v.descLocation)
        writer.name("way_guide"); stringAdapter.toJson(writer, v.wayGuide)
        writer.name("is_adult"); booleanAdapter.toJson(writer, v.isAdult)
        writer.name("address_name"); stringAdapter.toJson(writer, v.addressName)
        writer.name("address_detail"); stringAdapter.toJson(writer, v.addressDetail)
        // The read side keeps these in posX and posY, but the properties are x and y.
        writer.name("x"); doubleAdapter.toJson(writer, v.x)
        writer.name("y"); doubleAdapter.toJson(writer, v.y)
        writer.name("region_d1_code"); intAdapter.toJson(writer, v.regionD1Code)
        writer.name("region_d1_name"); stringAdapter.toJson(writer, v.regionD1Name)
        writer.name("region_d2_code"); intAdapter.toJson(writer, v.regionD2Code)
        writer.name("region_d2_name"); stringAdapter.toJson(writer, v.regionD2Name)
        // rating goes out under star_avg, the key fromJson reads it from.
        writer.name("star_avg"); floatAdapter.toJson(writer, v.rating)
        // saleRate may be null here, which is why the boxed-Float adapter is used instead of
        // floatAdapter.
        writer.name("sale_rate"); nullableFloatAdapter.toJson(writer, v.saleRate)
        writer.name("category_depth1_id"); intAdapter.toJson(writer, v.categoryDepth1Id)
        writer.name("category_depth2_id"); intAdapter.toJson(writer, v.categoryDepth2Id)
        writer.name("category_depth1_name"); stringAdapter.toJson(writer, v.categoryDepth1Name)
        writer.name("category_depth2_name"); stringAdapter.toJson(writer, v.categoryDepth2Name)
        writer.name("artist_uuid"); stringAdapter.toJson(writer, v.artistUuid)
        writer.name("artist_name"); stringAdapter.toJson(writer, v.artistName)
        writer.name("artist_picture_url"); stringAdapter.toJson(writer, v.artistPictureUrl)
        writer.name("cnt_reserved_total"); intAdapter.toJson(writer, v.cntReservedTotal)
        writer.name("cnt_favorite"); intAdapter.toJson(writer, v.cntFavorite)
        writer.name("cnt_review"); intAdapter.toJson(writer, v.cntReview)
        writer.name("cnt_view"); intAdapter.toJson(writer, v.cntView)
        writer.name("cnt_click"); intAdapter.toJson(writer, v.cntClick)
        writer.name("cnt_share"); intAdapter.toJson(writer, v.cntShare)
        // The list and object properties may be null and are passed to their adapters as they are.
        writer.name("add_images"); imageListAdapter.toJson(writer, v.addImages)
        writer.name("keywords"); keywordListAdapter.toJson(writer, v.keywords)
        writer.name("conveniences"); amenityListAdapter.toJson(writer, v.conveniences)
        writer.name("info_notice"); noticesOfClassAdapter.toJson(writer, v.infoNotice)
        writer.name("cancel_policy"); titleAndContentsListAdapter.toJson(writer, v.cancelPolicy)
        writer.name("is_favorite"); booleanAdapter.toJson(writer, v.isFavorite)
        // writableReview is written last, matching its index 45 in options.
        writer.name("writable_review"); writableReviewAdapter.toJson(writer, v.writableReview)
        writer.endObject()
    }
}
