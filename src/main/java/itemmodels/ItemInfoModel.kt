package itemmodels

import provider.StringProvider

/**
 * One comment row: the comment's texts and writer, its like and reply counts and the flags the
 * row is drawn with. A reply carries the id of its parent comment in parentId; a top-level
 * comment keeps 0 there. [listener] receives the row's clicks.
 */
class ItemInfoModel(
    val commentId: Int,
    val contents: String,
    val name: String,
    val parentId: Int,
    val userId: Int,
    val profileImageUrl: String,
    val badge: String,
    val createdAt: String,
    val displayDate: String,
    count: Int,
    var commentCount: Int,
    val isMine: Boolean,
    val isArtist: Boolean,
    val isOwner: Boolean,
    val isBlocked: Boolean,
    val isReply: Boolean,
    val isTemporary: Boolean,
    val isSecret: Boolean,
    isLiked: Boolean,
    val parent: ItemInfoModel?,
    val isEdited: Boolean,
    val stringProvider: StringProvider,
    val listener: Any,
    /** The comment's uuid, the target of its like requests. */
    val uuid: String
) {
    /** Like count shown on the row. */
    var count: Int = count
        private set

    /** Whether the current user likes this comment. */
    var isLiked: Boolean = isLiked
        private set

    /** The comment id as text, used to build the row's item id. */
    val id: String get() = commentId.toString()

    /** Applies a like toggle: the new like count together with the new liked state. */
    fun updateCount(count: Int, liked: Boolean) {
        this.count = count
        this.isLiked = liked
    }
}
