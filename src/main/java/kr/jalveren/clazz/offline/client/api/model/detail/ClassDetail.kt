package kr.jalveren.clazz.offline.client.api.model.detail

import moshi.Json
import moshi.JsonClass

import kr.jalveren.clazz.offline.client.api.enums.Difficulty
import kr.jalveren.clazz.offline.client.api.model.Image
import kr.jalveren.clazz.offline.client.api.model.Keyword
import kr.jalveren.clazz.offline.client.api.model.TitleAndContents
import kr.jalveren.clazz.offline.client.api.model.reviews.WritableReview

/**
 * 클래스 상세 페이지
 */
@JsonClass(generateAdapter = true)
data class ClassDetail(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "artist_id") val artistId: Int,
    @Json(name = "desc_introduce") val descIntroduce: String,
    @Json(name = "main_image_url") val mainImageUrl: String,
    @Json(name = "price") val price: Double,
    @Json(name = "sale_price") val salePrice: Double,
    @Json(name = "is_sale") val isSale: Boolean,
    @Json(name = "difficulty") val difficulty: Difficulty,
    @Json(name = "period") val period: Float,
    @Json(name = "desc_participant") val descParticipant: String,
    @Json(name = "desc_more") val descMore: String,
    @Json(name = "max_person") val maxPerson: Int,
    @Json(name = "desc_location") val descLocation: String,
    @Json(name = "way_guide") val wayGuide: String,
    @Json(name = "is_adult") val isAdult: Boolean,
    @Json(name = "address_name") val addressName: String,
    @Json(name = "address_detail") val addressDetail: String,
    @Json(name = "x") val x: Double,
    @Json(name = "y") val y: Double,
    @Json(name = "region_d1_code") val regionD1Code: Int,
    @Json(name = "region_d1_name") val regionD1Name: String,
    @Json(name = "region_d2_code") val regionD2Code: Int,
    @Json(name = "region_d2_name") val regionD2Name: String,
    @Json(name = "star_avg") val rating: Float,
    @Json(name = "sale_rate") val saleRate: Float?,
    @Json(name = "category_depth1_id") val categoryDepth1Id: Int,
    @Json(name = "category_depth2_id") val categoryDepth2Id: Int,
    @Json(name = "category_depth1_name") val categoryDepth1Name: String,
    @Json(name = "category_depth2_name") val categoryDepth2Name: String,
    @Json(name = "artist_uuid") val artistUuid: String,
    @Json(name = "artist_name") val artistName: String,
    @Json(name = "artist_picture_url") val artistPictureUrl: String,
    @Json(name = "cnt_reserved_total") val cntReservedTotal: Int,
    @Json(name = "cnt_favorite") val cntFavorite: Int,
    @Json(name = "cnt_review") val cntReview: Int,
    @Json(name = "cnt_view") val cntView: Int,
    @Json(name = "cnt_click") val cntClick: Int,
    @Json(name = "cnt_share") val cntShare: Int,

    @Json(name = "add_images") val addImages: List<Image>? = null,
    @Json(name = "keywords") val keywords: List<Keyword>? = null,
    @Json(name = "conveniences") val conveniences: List<Amenity>? = null,
    @Json(name = "info_notice") val infoNotice: NoticesOfClass? = null,
    @Json(name = "cancel_policy") val cancelPolicy: List<TitleAndContents>? = null,

    @Json(name = "is_favorite") val isFavorite: Boolean,

    @Json(name = "writable_review") val writableReview: WritableReview?
)
