/*
 * Pairs one artist comment with its replies, whose element type is left unchecked.
 */
package app.artist.comment

import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment

data class CommentGroup(val comment: ArtistProfileComment, val replies: ArrayList<*>)
