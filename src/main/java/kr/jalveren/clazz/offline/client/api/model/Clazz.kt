/*
 * JSON model of one class listing, which Moshi fills from snake_case keys through a generated
 * adapter. Only edu_id is required; every other field is nullable or has a default of zero or
 * false. The key star_avg lands in rating rather than in a field with a matching name.
 * eduMainImageUrl and isFavorite are var, so callers can change them after parsing, while the rest
 * stay fixed.
 */
package kr.jalveren.clazz.offline.client.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codegen builds the adapter at compile time; when a key is absent from the JSON, the field takes
 * its default, so a listing without star_avg has a rating of 0f.
 */
@JsonClass(generateAdapter = true)
data class Clazz(
    @Json(name = "edu_id") val eduId: Int,
    @Json(name = "edu_artist_id") val eduArtistId: Int?,
    @Json(name = "edu_category_d1_id") val eduCategoryD1Id: Int?,
    @Json(name = "edu_category_d1_name") val eduCategoryD1Name: String?,
    @Json(name = "edu_category_d2_id") val eduCategoryD2Id: Int?,
    @Json(name = "edu_category_d2_name") val eduCategoryD2Name: String?,
    @Json(name = "edu_main_image_url") var eduMainImageUrl: String?,
    @Json(name = "edu_title") val eduTitle: String?,
    @Json(name = "edu_search_title") val eduSearchTitle: String?,
    @Json(name = "edu_keyword") val eduKeyword: String?,
    @Json(name = "edu_last_date") val eduLastDate: String?,
    @Json(name = "edu_status") val eduStatus: String?,
    @Json(name = "edu_sub_status") val eduSubStatus: String?,
    @Json(name = "edu_price") val eduPrice: Double?,
    @Json(name = "edu_zip_code") val eduZipCode: String?,
    @Json(name = "edu_address_name") val eduAddressName: String?,
    @Json(name = "edu_region_d1_code") val eduRegionD1Code: String?,
    @Json(name = "edu_region_d1_name") val eduRegionD1Name: String?,
    @Json(name = "edu_region_d2_code") val eduRegionD2Code: String?,
    @Json(name = "edu_region_d2_name") val eduRegionD2Name: String?,
    @Json(name = "cnt_favorite") val cntFavorite: Int = 0,
    @Json(name = "cnt_review") val cntReview: Int = 0,
    @Json(name = "cnt_view") val cntView: Int = 0,
    @Json(name = "cnt_click") val cntClick: Int = 0,
    @Json(name = "cnt_share") val cntShare: Int = 0,
    @Json(name = "star_avg") val rating: Float = 0f,
    @Json(name = "is_favorite") var isFavorite: Boolean = false,
    @Json(name = "x") val x: Double = 0.0,
    @Json(name = "y") val y: Double = 0.0
)
