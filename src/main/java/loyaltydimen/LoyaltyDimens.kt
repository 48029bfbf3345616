package loyaltydimen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the artist loyalty tab's stamp board (ArtistLoyaltyComposables): the horizontal margins that computeScaleFactor
 * keeps free beside a board, and the stamp tooltip's width. The tooltip's left edge is placed at the stamp's centre minus
 * [tooltipArrowOffset]; its arrow is centred under the bubble, so that offset is half the bubble's width.
 */
object LoyaltyDimens {
    /** The board and its benefit strip (the composables' example: a 360dp screen leaves 328dp). */
    val defaultHorizontalMargin: Dp = 32.dp

    /** The greyed board of an inactive round, drawn at the same size as the active board. */
    val inactiveBoardHorizontalMargin: Dp = defaultHorizontalMargin

    /** The popup over the inactive board, scaled with the board. */
    val inactivePopupHorizontalMargin: Dp = defaultHorizontalMargin

    val tooltipWidth: Dp = 180.dp

    val tooltipArrowOffset: Dp = tooltipWidth / 2
}
