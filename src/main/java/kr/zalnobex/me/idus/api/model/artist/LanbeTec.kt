/*
 * Carries one JSON object as 23 nullable values. Each property is bound to the wire key in its
 * JsonField annotation, so a missing key or a JSON null simply leaves that property null. Nested
 * values are decoded into Picture, Badge and ReviewTag objects, lists of them, or a list of string
 * lists.
 */
package kr.zalnobex.me.idus.api.model.artist

import jsonbinding.JsonField
import jsonbinding.JsonModel

import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.review.ReviewTag

/**
 * Several property names differ from their keys, for example "s_useruuid" becomes s_uuid, "images"
 * becomes contentsImages and "userpicture" becomes userImage. LanbeTecJsonAdapter spells out the
 * same keys itself, so a key changed here must also change there.
 */
@JsonModel(generateAdapter = true)
data class LanbeTec(
    @field:JsonField(name = "uuid")
    val uuid: String?,
    @field:JsonField(name = "s_useruuid")
    val s_uuid: String?,
    @field:JsonField(name = "review_uuid")
    val reviewUuid: String?,
    @field:JsonField(name = "writeruuid")
    val writerUuid: String?,
    @field:JsonField(name = "orderuuid")
    val orderUuid: String?,
    @field:JsonField(name = "artistuuid")
    val artistUuid: String?,
    @field:JsonField(name = "productuuid")
    val productUuid: String?,
    @field:JsonField(name = "editstate")
    val _editState: Int?,
    @field:JsonField(name = "removestate")
    val _removeState: Int?,
    @field:JsonField(name = "rate")
    val rate: Float?,
    @field:JsonField(name = "contents")
    val contents: String?,
    @field:JsonField(name = "images")
    val contentsImages: List<Picture>?,
    @field:JsonField(name = "created")
    val created: Long?,
    @field:JsonField(name = "modified")
    val modified: Long?,
    @field:JsonField(name = "product_image")
    val productImage: String?,
    @field:JsonField(name = "productname")
    val productName: String?,
    @field:JsonField(name = "name")
    val name: String?,
    @field:JsonField(name = "artistname")
    val artistName: String?,
    @field:JsonField(name = "userpicture")
    val userImage: Picture?,
    @field:JsonField(name = "options")
    val options: List<List<String>>?,
    @field:JsonField(name = "option")
    val option: String?,
    @field:JsonField(name = "badges")
    val badges: List<Badge>?,
    @field:JsonField(name = "review_tag")
    val reviewTag: ReviewTag?
)
