package kr.zalnobex.me.idus.api.model.reviewdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.review.ReviewTag

/**
 * Every property is nullable; parsing never fails for a missing key, only for a value of the wrong
 * type.
 */
@JsonClass(generateAdapter = true)
data class ReviewDetail(
    @Json(name = "id")
    val reviewId: Long?, // 리뷰 ID
    @Json(name = "artist_uuid")
    val artistUuid: String?, // 작가 UUID
    @Json(name = "type")
    val reviewType: String?, // 리뷰 타입
    @Json(name = "contents")
    val contents: String?, // 리뷰 내용
    @Json(name = "created_date")
    val createdDate: String?, // 리뷰 작성일
    @Json(name = "images")
    val images: List<String>?, // 등록된 사진
    @Json(name = "is_block")
    val isBlock: Boolean?, // 차단 여부
    @Json(name = "is_deleted")
    val isDeleted: Boolean?, // 리뷰 삭제 여부
    @Json(name = "is_editable")
    val isEditable: Boolean?, // 수정 가능 여부
    @Json(name = "option")
    val option: String?,
    @Json(name = "options")
    val options: List<List<String>>?, // 옵션 정보들
    @Json(name = "order_uuid")
    val orderUuid: String?, // 주문 UUID
    @Json(name = "product")
    val product: Product?, // 상품 정보
    @Json(name = "rate")
    val rate: Float?, // 별점

    @Json(name = "uuid")
    val uuid: String?, // 리뷰 UUID

    @Json(name = "writer")
    val writer: Writer?, // 리뷰 작성자 정보

    @Json(name = "meta_badges")
    val badges: List<Badge>?, // 개별 배지 정보 리스트

    // MARK: - 좋아요 관련
    @Json(name = "is_like")
    val isLike: Boolean?, // 좋아요 여부

    @Json(name = "like_count")
    val likeCount: Int?, // 좋아요 갯수

    @Json(name = "review_tag")
    val reviewTag: ReviewTag?, // 리뷰 태그 정보

    @Json(name = "disclosure_message")
    val disclosureMessage: String?, // 공시 문구

    @Json(name = "trial_campaign_id")
    val lanteVikId: Long? // 체험단 캠페인 ID
)
