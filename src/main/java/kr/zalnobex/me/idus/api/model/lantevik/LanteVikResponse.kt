/*
 * Holds one campaign record as returned by the API. Every property is nullable, so any key may be
 * absent or null in the JSON. Timestamps and dates stay as raw strings, and nothing here parses
 * them.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * generateAdapter = true has Moshi codegen produce LanteVikResponseJsonAdapter. Because the class
 * is Serializable, Java serialization of an instance also walks the nested list, policy and badge,
 * which must then be Serializable too.
 */
@JsonClass(generateAdapter = true)
data class LanteVikResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "status") val status: String?,
    @Json(name = "artist_id") val artistId: Int?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "related_product_id") val relatedProductId: Int?,
    @Json(name = "related_product_uuid") val relatedProductUuid: String?,
    @Json(name = "start_at") val startAt: String?,
    @Json(name = "end_at") val endAt: String?,
    @Json(name = "announce_at") val announceAt: String?,
    @Json(name = "announce_date") val announceDate: String?,
    @Json(name = "option_description") val optionDescription: String?,
    @Json(name = "required_description") val requiredDescription: String?,
    @Json(name = "recruit_count") val recruitCount: Int?,
    @Json(name = "description_table") val descriptionTable: List<DescriptionTableItem>?,
    @Json(name = "campaign_policy") val campaignPolicy: LanteVikPolicyResponse?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "thumbnail_badge") val thumbnailBadge: LanteVikThumbnailBadge?
) : Serializable
