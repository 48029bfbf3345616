package commentcallback

import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import result.ApiResult

/** Receives the result of writing a comment; success carries no content. */
typealias WriteCommentCallback = (ApiResult<Unit>) -> Unit

/** Receives the result of deleting a comment; success carries no content. */
typealias DeleteCommentCallback = (ApiResult<Unit>) -> Unit

/** Receives the result of updating the user's active state; success carries no content. */
typealias UpdateUserActiveCallback = (ApiResult<Unit>) -> Unit

/** Receives a page of an artist's profile comments. */
typealias GetCommentListCallback = (ApiResult<ArtistItems<ArtistProfileComment>>) -> Unit
