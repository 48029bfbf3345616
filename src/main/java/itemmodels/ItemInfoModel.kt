package itemmodels

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.provider.IReactionStringProvider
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
    /** The comment's uuid, the target of its like requests (empty where the source gives none). */
    val uuid: String = ""
) {
    /** Like count shown on the row. */
    var count: Int = count
        private set

    /** Whether the current user likes this comment. */
    var isLiked: Boolean = isLiked
        private set

    /** A comment pinned to the top of the list (the response's "is_pinned"); its delete asks with its own text. */
    var isPinned: Boolean = false

    /** The comment id as text, used to build the row's item id. */
    val id: String get() = commentId.toString()

    /** An artist's comment: the orange ring around the picture and the artist label. */
    @JvmField val selected: Boolean = isArtist

    /** A blocked comment is drawn greyed out, without its action group. */
    @JvmField val dimmed: Boolean = isBlocked

    /** The current user's own comment: tinted row and the share (more) button. */
    @JvmField val emphasized: Boolean = isMine

    /** The tinted row of the sheet's own-comment frame, the same flag as [emphasized]. */
    @JvmField val isFlag: Boolean = isMine

    /** The writer's name in the regular colour; blocked comments grey it. */
    @JvmField val highlighted: Boolean = !isBlocked

    /** Whether the share (more) button offers the writer's actions. */
    @JvmField val shareEnabled: Boolean = isMine

    /** The "edited" mark. */
    @JvmField val stockVisible: Boolean = isEdited

    /** The comment text. */
    @JvmField val priceText: CharSequence = contents

    /** The writer's name. */
    @JvmField val discountText: String = name

    /** The comment's date as shown. */
    @JvmField val reviewText: String = displayDate

    /** The like button's text: the like label with the count, refreshed on every like toggle. */
    @JvmField val shippingText = ObservableField<CharSequence>(likeText())

    /** Whether the row shows its like count. */
    val countVisible: Boolean get() = count > 0

    /** Number of replies to this comment. */
    val replyCount: Int get() = commentCount

    /** Whether the comment has replies to show under it. */
    val isRepliesLoaded: Boolean get() = commentCount > 0

    /** Applies a like toggle: the new like count together with the new liked state. */
    fun updateCount(count: Int, liked: Boolean) {
        this.count = count
        this.isLiked = liked
        shippingText.set(likeText())
    }

    /** The reaction text of the provider when it has one, else the bare count. */
    private fun likeText(): CharSequence =
        (stringProvider as? IReactionStringProvider)
            ?.createReactionText(count, R.color.gray_scale01, isLiked, false)
            ?: count.toString()
}
