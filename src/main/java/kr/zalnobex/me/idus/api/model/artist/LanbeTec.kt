package kr.zalnobex.me.idus.api.model.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.review.ReviewTag

/**
 * All fields are nullable, so a key missing from the response leaves its property null instead of
 * failing the parse.
 */
@JsonClass(generateAdapter = true)
data class LanbeTec(
    @field:Json(name = "uuid")
    val uuid: String?,
    @field:Json(name = "s_useruuid")
    val s_uuid: String?,
    @field:Json(name = "review_uuid")
    val reviewUuid: String?,
    @field:Json(name = "writeruuid")
    val writerUuid: String?,
    @field:Json(name = "orderuuid")
    val orderUuid: String?,
    @field:Json(name = "artistuuid")
    val artistUuid: String?,
    @field:Json(name = "productuuid")
    val productUuid: String?,
    @field:Json(name = "editstate")
    val _editState: Int?,
    @field:Json(name = "removestate")
    val _removeState: Int?,
    @field:Json(name = "rate")
    val rate: Float?,
    @field:Json(name = "contents")
    val contents: String?,
    @field:Json(name = "images")
    val contentsImages: List<Picture>?,
    @field:Json(name = "created")
    val created: Long?,
    @field:Json(name = "modified")
    val modified: Long?,
    @field:Json(name = "product_image")
    val productImage: String?,
    @field:Json(name = "productname")
    val productName: String?,
    @field:Json(name = "name")
    val name: String?,
    @field:Json(name = "artistname")
    val artistName: String?,
    @field:Json(name = "userpicture")
    val userImage: Picture?,
    @field:Json(name = "options")
    val options: List<List<String>>?,
    @field:Json(name = "option")
    val option: String?,
    @field:Json(name = "badges")
    val badges: List<Badge>?,
    @field:Json(name = "review_tag")
    val reviewTag: ReviewTag?
)
