/*
 * Holds one profile comment decoded from JSON, with every server field nullable, plus a local
 * isDeletable flag. isDeletable is declared in the class body rather than the constructor, so the
 * data class's equals, hashCode, copy and componentN functions ignore it.
 */
package kr.zalnobex.me.idus.api.model.artist

import kr.zalnobex.me.idus.v2.api.model.artist.Picture
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistProfileComment(
        @field:Json(name = "uuid") val _uuid: String?,
        @field:Json(name = "created") val _created: Long?,
        @field:Json(name = "comment") val _comment: String?,
        @field:Json(name = "writer_uuid") val _writerUUID: String?,
        @field:Json(name = "writer_is_seller") val _isSeller: Boolean?,
        @field:Json(name = "is_checkartist") val _isCheckArtist: Boolean?,
        @field:Json(name = "is_reply") val _isReply: Boolean?,
        @field:Json(name = "is_has_reply") val _hasReply: Boolean?,
        @field:Json(name = "reply_count") val _replyCount: Int?,
        @field:Json(name = "name") val _name: String?,
        @field:Json(name = "artistname") val _artistName: String?,
        @field:Json(name = "userpicture") val _userPicture: Picture?
) {
    /**
     * Starts as false. ArtistProfileCommentJsonAdapter changes it only when the JSON carries an
     * isDeletable value.
     */
    var isDeletable = false

    /**
     * Replaces the generated toString so that field names print without the leading underscore.
     * isDeletable is not printed.
     */
    override fun toString(): String {
        return buildString {
            append("ArtistProfileComment(")
            append("uuid=$_uuid, ")
            append("created=$_created, ")
            append("comment=$_comment, ")
            append("writerUUID=$_writerUUID, ")
            append("isSeller=$_isSeller, ")
            append("isCheckArtist=$_isCheckArtist, ")
            append("isReply=$_isReply, ")
            append("hasReply=$_hasReply, ")
            append("replyCount=$_replyCount, ")
            append("name=$_name, ")
            append("artistName=$_artistName, ")
            append("userPicture=$_userPicture)")
        }
    }
}
