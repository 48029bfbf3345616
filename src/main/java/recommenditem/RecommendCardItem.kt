package recommenditem

import androidx.databinding.ObservableBoolean
import tooltip.TooltipState
import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.feed.view.RecommendFollowArtistViewType

/**
 * One artist card of the feed home's recommended-artist row (RecommendArtistSection.items), bound by
 * the follow card (ProductDetailViewHolder kind 7 over ThreeTextBinding2): the artist's profile and
 * product images, nickname and description line, the follow state that the card's button flips, the
 * follow tooltip's state, the model type its logs carry, and the listener its clicks report to.
 */
class RecommendCardItem(
    val position: Int,
    val artistUuid: String?,
    val artistNickname: String,
    val artistProfileImage: String,
    val productImage: String,
    val artistDescription: String,
    isFollowed: Boolean,
    val tooltipState: TooltipState?,
    val modelType: String,
    val clickListener: EntityEventListener,
) : ViewTypedItem<RecommendFollowArtistViewType> {

    /** Starts from the loaded follow state; the card's follow button flips it before it reports. */
    @JvmField
    val isFollowing = ObservableBoolean(isFollowed)

    override val viewType: Int
        get() = RecommendFollowArtistViewType.RECOMMEND_FOLLOW_ARTIST_ITEM.ordinal
}
