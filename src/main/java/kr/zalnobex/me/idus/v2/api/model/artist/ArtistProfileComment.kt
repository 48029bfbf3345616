package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so a response missing any field still parses; isDeletable is kept
 * out of the constructor and so out of equals, hashCode and copy.
 */
@JsonClass(generateAdapter = true)
data class ArtistProfileComment(
        @Json(name = "uuid") val uuid: String?, // 코멘트 UUID
        @Json(name = "created") val created: Long?, // 작성 일시 (Timestamp)
        @Json(name = "comment") val comment: String?, // 댓글 내용
        @Json(name = "writer_uuid") val writerUUID: String?, // 작성 유저 UUID
        @Json(name = "writer_is_seller") val isSeller: Boolean?, // 작성 유저 셀러 여부
        @Json(name = "is_checkartist") val isCheckArtist: Boolean?, // 체크 아티스트 여부
        @Json(name = "is_reply") val isReply: Boolean?, // 답글 여부
        @Json(name = "is_has_reply") val hasReply: Boolean?,  // 답글 존재 여부
        @Json(name = "reply_count") val replyCount: Int?,  // 답글 개수
        @Json(name = "name") val name: String?,  // 작성자 이름
        @Json(name = "artistname") val artistName: String?,  // 작성 아티스트 이름
        @Json(name = "userpicture") val userPicture: Picture?,  // 작성자 이미지
) {
    // 생성자 밖의 값이라 어댑터가 객체 생성 후 채움
    var isDeletable : Boolean = false
}
