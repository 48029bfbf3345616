/*
 * Holds one record parsed from JSON: identifiers for it and its writer, order, artist and product,
 * two integer state fields, a float rating, text, images, timestamps, product and writer names,
 * options and badges. Every field is nullable, so a missing or null key simply yields null.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.Badge

/**
 * With generateAdapter = true, Moshi looks up the class named LanbeTecJsonAdapter in this package,
 * so both names must stay paired. That adapter calls this constructor by position, so parameter
 * order here must match its argument order.
 */
@JsonClass(generateAdapter = true)
data class LanbeTec(
        @Json(name = "uuid") val uuid: String?,
        @Json(name = "s_useruuid") val s_uuid: String?,
        @Json(name = "review_uuid") val reviewUuid: String?,
        @Json(name = "writeruuid") val writerUuid: String?,
        @Json(name = "orderuuid") val orderUuid: String?,
        @Json(name = "artistuuid") val artistUuid: String?,
        @Json(name = "productuuid") val productUuid: String?,
        @Json(name = "editstate") val _editState: Int?,
        @Json(name = "removestate") val _removeState: Int?,
        @Json(name = "rate") val rate: Float?,                 // 리뷰 평점
        @Json(name = "contents") val contents: String?,        // 리뷰 내용
        @Json(name = "images") val contentsImages: List<Picture>?, // 리뷰 작성 이미지
        @Json(name = "created") val created: Long?,             // 리뷰 작성 시간
        @Json(name = "modified") val modified: Long?,           // 리뷰 수정 시간
        @Json(name = "product_image") val productImage: String?,   // 리뷰 대상 상품 이미지
        @Json(name = "productname") val productName: String?,   // 리뷰 대상 상품 명
        @Json(name = "name") val name: String?,                 // 작성자 명
        @Json(name = "artistname") val artistName: String?,     // 작성자 아티스트 명
        @Json(name = "userpicture") val userImage: Picture?,
        @Json(name = "options") val options: List<List<String>>?,
        @Json(name = "option") val option: String?,
        @Json(name = "badges") val badges: List<Badge>?
)
