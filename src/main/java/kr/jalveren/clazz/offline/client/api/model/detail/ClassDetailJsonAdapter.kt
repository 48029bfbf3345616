package kr.jalveren.clazz.offline.client.api.model.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kh.m_2
import kh.o_2

import kr.jalveren.clazz.offline.client.api.enums.Difficulty
import kr.jalveren.clazz.offline.client.api.model.Image
import kr.jalveren.clazz.offline.client.api.model.Keyword
import kr.jalveren.clazz.offline.client.api.model.TitleAndContents
import kr.jalveren.clazz.offline.client.api.model.reviews.WritableReview

import lh.c_2

class ClassDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClassDetail>() {
    /**
     * The order of this list is the contract for the when branches in fromJson. Adding a key means
     * appending it and adding a matching branch, not inserting it in the middle.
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
     * The third argument is the property name that the adapter attaches to messages about this
     * value. Each shared adapter is reused for every property of its type, so one name stands in
     * for all of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "price")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSale")
    private val difficultyAdapter: JsonAdapter<Difficulty> = moshi.adapter(Difficulty::class.java, emptySet(), "difficulty")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "period")
    /**
     * This uses the boxed float type, so unlike floatAdapter it can hold and return null. saleRate
     * is the only float field allowed to be null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "saleRate")
    
    private val imageListAdapter: JsonAdapter<List<Image>?> = moshi.adapter(
        o_2.d(List::class.java, Image::class.java), emptySet(), "addImages")
    private val keywordListAdapter: JsonAdapter<List<Keyword>?> = moshi.adapter(
        o_2.d(List::class.java, Keyword::class.java), emptySet(), "keywords")
    private val amenityListAdapter: JsonAdapter<List<Amenity>?> = moshi.adapter(
        o_2.d(List::class.java, Amenity::class.java), emptySet(), "conveniences")
    
    private val noticesOfClassAdapter: JsonAdapter<NoticesOfClass?> = moshi.adapter(NoticesOfClass::class.java, emptySet(), "infoNotice")
    private val titleAndContentsListAdapter: JsonAdapter<List<TitleAndContents>?> = moshi.adapter(
        o_2.d(List::class.java, TitleAndContents::class.java), emptySet(), "cancelPolicy")
    private val writableReviewAdapter: JsonAdapter<WritableReview?> = moshi.adapter(WritableReview::class.java, emptySet(), "writableReview")

    /**
     * The constructor is looked up once and cached. Two threads may both find it null and run the
     * lookup, but they store the same constructor, so the only cost of the race is a repeated
     * reflective call. Volatile makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ClassDetail>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ClassDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): ClassDetail {
        reader.beginObject()
        // Bits for properties with defaults are cleared once they have been read
        var mask0 = -1
        var classId: Int? = null; var title: String? = null; var artistId: Int? = null; var descIntroduce: String? = null; var mainImageUrl: String? = null
        var price: Double? = null; var salePrice: Double? = null; var isSale: Boolean? = null; var difficulty: Difficulty? = null; var period: Float? = null
        var descParticipant: String? = null; var descMore: String? = null; var maxPerson: Int? = null; var descLocation: String? = null; var wayGuide: String? = null
        var isAdult: Boolean? = null; var addressName: String? = null; var addressDetail: String? = null; var posX: Double? = null; var posY: Double? = null
        var regionD1Code: Int? = null; var regionD1Name: String? = null; var regionD2Code: Int? = null; var regionD2Name: String? = null; var rating: Float? = null
        var saleRate: Float? = null; var categoryDepth1Id: Int? = null; var categoryDepth2Id: Int? = null; var categoryDepth1Name: String? = null; var categoryDepth2Name: String? = null
        var artistUuid: String? = null; var artistName: String? = null; var artistPictureUrl: String? = null; var cntReservedTotal: Int? = null; var cntFavorite: Int? = null
        var cntReview: Int? = null; var cntView: Int? = null; var cntClick: Int? = null; var cntShare: Int? = null
        var addImages: List<Image>? = null; var keywords: List<Keyword>? = null; var conveniences: List<Amenity>? = null; var infoNotice: NoticesOfClass? = null; var cancelPolicy: List<TitleAndContents>? = null
        var isFavorite: Boolean? = null; var writableReview: WritableReview? = null

        while (reader.hasNext()) {
            // The index returned by selectName is the key's position in options, so every key
            // listed there must keep its place or each branch below will store into the wrong
            // variable. If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // Throwing here catches a key that is present with a JSON null value. A key that
                // never appears is caught later, when the constructor arguments are built.
                0 -> classId = intAdapter.fromJson(reader) ?: throw c_2.n("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw c_2.n("title", "title", reader)
                2 -> artistId = intAdapter.fromJson(reader) ?: throw c_2.n("artistId", "artist_id", reader)
                3 -> descIntroduce = stringAdapter.fromJson(reader) ?: throw c_2.n("descIntroduce", "desc_introduce", reader)
                4 -> mainImageUrl = stringAdapter.fromJson(reader) ?: throw c_2.n("mainImageUrl", "main_image_url", reader)
                5 -> price = doubleAdapter.fromJson(reader) ?: throw c_2.n("price", "price", reader)
                6 -> salePrice = doubleAdapter.fromJson(reader) ?: throw c_2.n("salePrice", "sale_price", reader)
                7 -> isSale = booleanAdapter.fromJson(reader) ?: throw c_2.n("isSale", "is_sale", reader)
                8 -> difficulty = difficultyAdapter.fromJson(reader) ?: throw c_2.n("difficulty", "difficulty", reader)
                9 -> period = floatAdapter.fromJson(reader) ?: throw c_2.n("period", "period", reader)
                10 -> descParticipant = stringAdapter.fromJson(reader) ?: throw c_2.n("descParticipant", "desc_participant", reader)
                11 -> descMore = stringAdapter.fromJson(reader) ?: throw c_2.n("descMore", "desc_more", reader)
                12 -> maxPerson = intAdapter.fromJson(reader) ?: throw c_2.n("maxPerson", "max_person", reader)
                13 -> descLocation = stringAdapter.fromJson(reader) ?: throw c_2.n("descLocation", "desc_location", reader)
                14 -> wayGuide = stringAdapter.fromJson(reader) ?: throw c_2.n("wayGuide", "way_guide", reader)
                15 -> isAdult = booleanAdapter.fromJson(reader) ?: throw c_2.n("isAdult", "is_adult", reader)
                16 -> addressName = stringAdapter.fromJson(reader) ?: throw c_2.n("addressName", "address_name", reader)
                17 -> addressDetail = stringAdapter.fromJson(reader) ?: throw c_2.n("addressDetail", "address_detail", reader)
                18 -> posX = doubleAdapter.fromJson(reader) ?: throw c_2.n("x", "x", reader)
                19 -> posY = doubleAdapter.fromJson(reader) ?: throw c_2.n("y", "y", reader)
                20 -> regionD1Code = intAdapter.fromJson(reader) ?: throw c_2.n("regionD1Code", "region_d1_code", reader)
                21 -> regionD1Name = stringAdapter.fromJson(reader) ?: throw c_2.n("regionD1Name", "region_d1_name", reader)
                22 -> regionD2Code = intAdapter.fromJson(reader) ?: throw c_2.n("regionD2Code", "region_d2_code", reader)
                23 -> regionD2Name = stringAdapter.fromJson(reader) ?: throw c_2.n("regionD2Name", "region_d2_name", reader)
                24 -> rating = floatAdapter.fromJson(reader) ?: throw c_2.n("rating", "star_avg", reader)
                // sale_rate and writable_review are nullable but have no mask bit. A missing key
                // and a JSON null both leave the value as null here.
                25 -> saleRate = nullableFloatAdapter.fromJson(reader)
                26 -> categoryDepth1Id = intAdapter.fromJson(reader) ?: throw c_2.n("categoryDepth1Id", "category_depth1_id", reader)
                27 -> categoryDepth2Id = intAdapter.fromJson(reader) ?: throw c_2.n("categoryDepth2Id", "category_depth2_id", reader)
                28 -> categoryDepth1Name = stringAdapter.fromJson(reader) ?: throw c_2.n("categoryDepth1Name", "category_depth1_name", reader)
                29 -> categoryDepth2Name = stringAdapter.fromJson(reader) ?: throw c_2.n("categoryDepth2Name", "category_depth2_name", reader)
                30 -> artistUuid = stringAdapter.fromJson(reader) ?: throw c_2.n("artistUuid", "artist_uuid", reader)
                31 -> artistName = stringAdapter.fromJson(reader) ?: throw c_2.n("artistName", "artist_name", reader)
                32 -> artistPictureUrl = stringAdapter.fromJson(reader) ?: throw c_2.n("artistPictureUrl", "artist_picture_url", reader)
                33 -> cntReservedTotal = intAdapter.fromJson(reader) ?: throw c_2.n("cntReservedTotal", "cnt_reserved_total", reader)
                34 -> cntFavorite = intAdapter.fromJson(reader) ?: throw c_2.n("cntFavorite", "cnt_favorite", reader)
                35 -> cntReview = intAdapter.fromJson(reader) ?: throw c_2.n("cntReview", "cnt_review", reader)
                36 -> cntView = intAdapter.fromJson(reader) ?: throw c_2.n("cntView", "cnt_view", reader)
                37 -> cntClick = intAdapter.fromJson(reader) ?: throw c_2.n("cntClick", "cnt_click", reader)
                38 -> cntShare = intAdapter.fromJson(reader) ?: throw c_2.n("cntShare", "cnt_share", reader)
                // These five fields accept JSON null without throwing, and they clear their bit
                // whether or not the value was null. An explicit null is therefore passed as null,
                // while a missing key leaves the bit set so the constructor can fall back to its
                // default.
                39 -> { addImages = imageListAdapter.fromJson(reader); mask0 = mask0 and 0x80.inv() }
                40 -> { keywords = keywordListAdapter.fromJson(reader); mask0 = mask0 and 0x100.inv() }
                41 -> { conveniences = amenityListAdapter.fromJson(reader); mask0 = mask0 and 0x200.inv() }
                42 -> { infoNotice = noticesOfClassAdapter.fromJson(reader); mask0 = mask0 and 0x400.inv() }
                43 -> { cancelPolicy = titleAndContentsListAdapter.fromJson(reader); mask0 = mask0 and 0x800.inv() }
                44 -> isFavorite = booleanAdapter.fromJson(reader) ?: throw c_2.n("isFavorite", "is_favorite", reader)
                45 -> writableReview = writableReviewAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // This must follow the loop so the reader leaves the object fully consumed before
        // construction. A missing-property error can still be raised after this point.
        reader.endObject()

        // All five properties with defaults were present: call the constructor directly
        if (mask0 == -3969) {
            // Each required value that is still null at this point means its key was absent from
            // the object. That raises a missing-property error naming both the Kotlin property and
            // the JSON key.
            return ClassDetail(
                classId ?: throw c_2.h("id", "id", reader),
                title ?: throw c_2.h("title", "title", reader),
                artistId ?: throw c_2.h("artistId", "artist_id", reader),
                descIntroduce ?: throw c_2.h("descIntroduce", "desc_introduce", reader),
                mainImageUrl ?: throw c_2.h("mainImageUrl", "main_image_url", reader),
                price ?: throw c_2.h("price", "price", reader),
                salePrice ?: throw c_2.h("salePrice", "sale_price", reader),
                isSale ?: throw c_2.h("isSale", "is_sale", reader),
                difficulty ?: throw c_2.h("difficulty", "difficulty", reader), 
                period ?: throw c_2.h("period", "period", reader),
                descParticipant ?: throw c_2.h("descParticipant", "desc_participant", reader),
                descMore ?: throw c_2.h("descMore", "desc_more", reader),
                maxPerson ?: throw c_2.h("maxPerson", "max_person", reader), 
                descLocation ?: throw c_2.h("descLocation", "desc_location", reader),
                wayGuide ?: throw c_2.h("wayGuide", "way_guide", reader), 
                isAdult ?: throw c_2.h("isAdult", "is_adult", reader),
                addressName ?: throw c_2.h("addressName", "address_name", reader),
                addressDetail ?: throw c_2.h("addressDetail", "address_detail", reader),
                posX ?: throw c_2.h("x", "x", reader), 
                posY ?: throw c_2.h("y", "y", reader),
                regionD1Code ?: throw c_2.h("regionD1Code", "region_d1_code", reader),
                regionD1Name ?: throw c_2.h("regionD1Name", "region_d1_name", reader),
                regionD2Code ?: throw c_2.h("regionD2Code", "region_d2_code", reader),
                regionD2Name ?: throw c_2.h("regionD2Name", "region_d2_name", reader),
                rating ?: throw c_2.h("rating", "star_avg", reader), 
                saleRate,
                categoryDepth1Id ?: throw c_2.h("categoryDepth1Id", "category_depth1_id", reader),
                categoryDepth2Id ?: throw c_2.h("categoryDepth2Id", "category_depth2_id", reader),
                categoryDepth1Name ?: throw c_2.h("categoryDepth1Name", "category_depth1_name", reader),
                categoryDepth2Name ?: throw c_2.h("categoryDepth2Name", "category_depth2_name", reader),
                artistUuid ?: throw c_2.h("artistUuid", "artist_uuid", reader),
                artistName ?: throw c_2.h("artistName", "artist_name", reader),
                artistPictureUrl ?: throw c_2.h("artistPictureUrl", "artist_picture_url", reader),
                cntReservedTotal ?: throw c_2.h("cntReservedTotal", "cnt_reserved_total", reader),
                cntFavorite ?: throw c_2.h("cntFavorite", "cnt_favorite", reader),
                cntReview ?: throw c_2.h("cntReview", "cnt_review", reader), 
                cntView ?: throw c_2.h("cntView", "cnt_view", reader),
                cntClick ?: throw c_2.h("cntClick", "cnt_click", reader), 
                cntShare ?: throw c_2.h("cntShare", "cnt_share", reader),
                addImages, 
                keywords, 
                conveniences,
                infoNotice, cancelPolicy,
                isFavorite ?: throw c_2.h("isFavorite", "is_favorite", reader), 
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
                Int::class.java, Int::class.java, c_2.c
            ).also { constructorRef = it }
            // The first mask is -1 and the second is mask0, and both are passed as arguments
            // alongside the regular parameters. The synthetic constructor reads only the bits of
            // parameters that declare defaults, and mask0 only ever changes bits 7 to 11. The
            // final null fills the constructor's trailing marker parameter.
            return localConstructor.newInstance(
                classId ?: throw c_2.h("id", "id", reader),
                title ?: throw c_2.h("title", "title", reader),
                artistId ?: throw c_2.h("artistId", "artist_id", reader),
                descIntroduce ?: throw c_2.h("descIntroduce", "desc_introduce", reader),
                mainImageUrl ?: throw c_2.h("mainImageUrl", "main_image_url", reader),
                price ?: throw c_2.h("price", "price", reader),
                salePrice ?: throw c_2.h("salePrice", "sale_price", reader),
                isSale ?: throw c_2.h("isSale", "is_sale", reader),
                difficulty ?: throw c_2.h("difficulty", "difficulty", reader),
                period ?: throw c_2.h("period", "period", reader),
                descParticipant ?: throw c_2.h("descParticipant", "desc_participant", reader),
                descMore ?: throw c_2.h("descMore", "desc_more", reader),
                maxPerson ?: throw c_2.h("maxPerson", "max_person", reader),
                descLocation ?: throw c_2.h("descLocation", "desc_location", reader),
                wayGuide ?: throw c_2.h("wayGuide", "way_guide", reader),
                isAdult ?: throw c_2.h("isAdult", "is_adult", reader),
                addressName ?: throw c_2.h("addressName", "address_name", reader),
                addressDetail ?: throw c_2.h("addressDetail", "address_detail", reader),
                posX ?: throw c_2.h("x", "x", reader),
                posY ?: throw c_2.h("y", "y", reader),
                regionD1Code ?: throw c_2.h("regionD1Code", "region_d1_code", reader),
                regionD1Name ?: throw c_2.h("regionD1Name", "region_d1_name", reader),
                regionD2Code ?: throw c_2.h("regionD2Code", "region_d2_code", reader),
                regionD2Name ?: throw c_2.h("regionD2Name", "region_d2_name", reader),
                rating ?: throw c_2.h("rating", "star_avg", reader),
                saleRate,
                categoryDepth1Id ?: throw c_2.h("categoryDepth1Id", "category_depth1_id", reader),
                categoryDepth2Id ?: throw c_2.h("categoryDepth2Id", "category_depth2_id", reader),
                categoryDepth1Name ?: throw c_2.h("categoryDepth1Name", "category_depth1_name", reader),
                categoryDepth2Name ?: throw c_2.h("categoryDepth2Name", "category_depth2_name", reader),
                artistUuid ?: throw c_2.h("artistUuid", "artist_uuid", reader),
                artistName ?: throw c_2.h("artistName", "artist_name", reader),
                artistPictureUrl ?: throw c_2.h("artistPictureUrl", "artist_picture_url", reader),
                cntReservedTotal ?: throw c_2.h("cntReservedTotal", "cnt_reserved_total", reader),
                cntFavorite ?: throw c_2.h("cntFavorite", "cnt_favorite", reader),
                cntReview ?: throw c_2.h("cntReview", "cnt_review", reader),
                cntView ?: throw c_2.h("cntView", "cnt_view", reader),
                cntClick ?: throw c_2.h("cntClick", "cnt_click", reader),
                cntShare ?: throw c_2.h("cntShare", "cnt_share", reader),
                addImages,
                keywords,
                conveniences,
                infoNotice, cancelPolicy,
                isFavorite ?: throw c_2.h("isFavorite", "is_favorite", reader),
                writableReview,
                -1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: m_2, value_: ClassDetail?) {
        // A null ClassDetail is rejected rather than written. Callers that need to write null must
        // wrap this adapter with nullSafe.
        val v = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        // Every property is written under the same key and through the same adapter used for
        // reading, so changing a key in options also requires changing the matching name here.
        writer.r("id"); intAdapter.toJson(writer, v.id)
        writer.r("title"); stringAdapter.toJson(writer, v.title)
        writer.r("artist_id"); intAdapter.toJson(writer, v.artistId)
        writer.r("desc_introduce"); stringAdapter.toJson(writer, v.descIntroduce)
        writer.r("main_image_url"); stringAdapter.toJson(writer, v.mainImageUrl)
        writer.r("price"); doubleAdapter.toJson(writer, v.price)
        writer.r("sale_price"); doubleAdapter.toJson(writer, v.salePrice)
        writer.r("is_sale"); booleanAdapter.toJson(writer, v.isSale)
        writer.r("difficulty"); difficultyAdapter.toJson(writer, v.difficulty)
        writer.r("period"); floatAdapter.toJson(writer, v.period)
        writer.r("desc_participant"); stringAdapter.toJson(writer, v.descParticipant)
        writer.r("desc_more"); stringAdapter.toJson(writer, v.descMore)
        writer.r("max_person"); intAdapter.toJson(writer, v.maxPerson)
        writer.r("desc_location"); stringAdapter.toJson(writer, v.descLocation)
        writer.r("way_guide"); stringAdapter.toJson(writer, v.wayGuide)
        writer.r("is_adult"); booleanAdapter.toJson(writer, v.isAdult)
        writer.r("address_name"); stringAdapter.toJson(writer, v.addressName)
        writer.r("address_detail"); stringAdapter.toJson(writer, v.addressDetail)
        writer.r("x"); doubleAdapter.toJson(writer, v.x)
        writer.r("y"); doubleAdapter.toJson(writer, v.y)
        writer.r("region_d1_code"); intAdapter.toJson(writer, v.regionD1Code)
        writer.r("region_d1_name"); stringAdapter.toJson(writer, v.regionD1Name)
        writer.r("region_d2_code"); intAdapter.toJson(writer, v.regionD2Code)
        writer.r("region_d2_name"); stringAdapter.toJson(writer, v.regionD2Name)
        writer.r("star_avg"); floatAdapter.toJson(writer, v.rating)
        // Nullable properties such as sale_rate, the lists, info_notice and writable_review are
        // passed through even when they are null, and their adapters decide how null is written.
        writer.r("sale_rate"); nullableFloatAdapter.toJson(writer, v.saleRate)
        writer.r("category_depth1_id"); intAdapter.toJson(writer, v.categoryDepth1Id)
        writer.r("category_depth2_id"); intAdapter.toJson(writer, v.categoryDepth2Id)
        writer.r("category_depth1_name"); stringAdapter.toJson(writer, v.categoryDepth1Name)
        writer.r("category_depth2_name"); stringAdapter.toJson(writer, v.categoryDepth2Name)
        writer.r("artist_uuid"); stringAdapter.toJson(writer, v.artistUuid)
        writer.r("artist_name"); stringAdapter.toJson(writer, v.artistName)
        writer.r("artist_picture_url"); stringAdapter.toJson(writer, v.artistPictureUrl)
        writer.r("cnt_reserved_total"); intAdapter.toJson(writer, v.cntReservedTotal)
        writer.r("cnt_favorite"); intAdapter.toJson(writer, v.cntFavorite)
        writer.r("cnt_review"); intAdapter.toJson(writer, v.cntReview)
        writer.r("cnt_view"); intAdapter.toJson(writer, v.cntView)
        writer.r("cnt_click"); intAdapter.toJson(writer, v.cntClick)
        writer.r("cnt_share"); intAdapter.toJson(writer, v.cntShare)
        writer.r("add_images"); imageListAdapter.toJson(writer, v.addImages)
        writer.r("keywords"); keywordListAdapter.toJson(writer, v.keywords)
        writer.r("conveniences"); amenityListAdapter.toJson(writer, v.conveniences)
        writer.r("info_notice"); noticesOfClassAdapter.toJson(writer, v.infoNotice)
        writer.r("cancel_policy"); titleAndContentsListAdapter.toJson(writer, v.cancelPolicy)
        writer.r("is_favorite"); booleanAdapter.toJson(writer, v.isFavorite)
        writer.r("writable_review"); writableReviewAdapter.toJson(writer, v.writableReview)
        writer.n()
    }
}
