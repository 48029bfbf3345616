/*
 * Holds display data for one user's stamp card: labels, board images in normal and completed
 * sizes, stamp items, reward and redeemed-reward content, inactive-state copy and notices.
 */
package loyalty.viewmodel

import kr.zalnobex.me.idus.api.model.artist.loyalty.UserStampStatus

data class LoyaltyItemViewModel(
    val userStampId: Long,
    val userStampStatus: UserStampStatus,
    val stampRoundLabel: String,
    val stampRemainDaysLabel: String,
    val stampBoardImageUrl: String,
    val stampBoardWidth: Int,
    val stampBoardHeight: Int,
    val stampBoardCompletedImageUrl: String,
    val stampBoardCompletedWidth: Int,
    val stampBoardCompletedHeight: Int,
    val stampItemViewModels: List<StampItemViewModel>,
    val stampRewardIconImage: String,
    val stampRewardText: CharSequence,
    val stampRedeemedRewardIconImage: String,
    val stampRedeemedRewardText: CharSequence,
    val inActiveTitle: String,
    val inActiveDescription: String,
    val notices: List<String>
) {
    /**
     * Computed once when the object is built, and again for each copy(). It is true only if both
     * the icon and the text are non-empty, so an icon with empty text gives false.
     */
    val hasRedeemedReward: Boolean =
        stampRedeemedRewardIconImage.isNotEmpty() && stampRedeemedRewardText.isNotEmpty()

    init {
        // The reward text is only read when a reward icon is set; the result is not kept.
        if (stampRewardIconImage.isNotEmpty()) {
            stampRewardText.length
        }
    }
}
