/*
 * Holds one review entry from a review list response, mapping snake_case JSON keys to property
 * names through Json annotations. Every property is nullable and has no default, so
 * ReviewListItemJsonAdapter must pass all seventeen values by position in declaration order.
 */
package kr.zalnobex.me.idus.api.model.review.list

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.review.ReviewTag

/**
 * Adding or reordering a property here needs the matching key, when branch and constructor
 * argument in ReviewListItemJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ReviewListItem(
    @Json(name = "id") val reviewId: Long?,
    @Json(name = "uuid") val reviewUuid: String?,
    @Json(name = "type") val reviewType: String?,
    @Json(name = "rate") val rate: Float?,
    @Json(name = "review_images") val reviewImages: List<String>?,
    @Json(name = "contents") val contents: String?,
    @Json(name = "created_date") val createdDate: String?,
    @Json(name = "writer_name") val writerName: String?,
    @Json(name = "writer_image_url") val writerImageUrl: String?,
    @Json(name = "is_like") val isLike: Boolean?,
    @Json(name = "like_count") val likeCount: Int?,
    @Json(name = "meta_badges") val badges: List<Badge>?,
    @Json(name = "order_desc") val orderDescription: List<DecoratedString>?,
    @Json(name = "review_tag") val reviewTag: ReviewTag?,
    @Json(name = "related_product") val product: ProductsResponse?,
    @Json(name = "disclosure_message") val disclosureMessage: String?,
    @Json(name = "trial_campaign_id") val lanteVikId: Long?
)
