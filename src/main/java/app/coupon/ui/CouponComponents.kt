/*
 * Renders sent-coupon UI in Compose: a header row with sent date and status above a shadowed
 * coupon card, plus helpers for coupon info, badges and action buttons. CouponRow reads the
 * holder's coupon, maps its sentStatus to a label and colour, then draws CouponCard for the same
 * coupon. The action buttons do not change any state themselves. Each click wraps the CouponItem2
 * in a CouponEvent and passes it to the item's actionHandler, so a null handler makes every button
 * a no-op. Badge drops untitled non-image badges and maps display and chip types onto the shared
 * badge component's shape and colour scheme.
 */
package app.coupon.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.badge2.BadgeItem
import graphics2.Color2
import app.compose.shadow.uniformShadow
import theme.AppColors
import app.coupon.model.CouponEvent
import app.coupon.model.CouponItem2
import app.compose.holder.SentCouponItem
import app.promo.Badge
import dalvino.Button
import dalvino.IdsRectangleButtonOutlineType
import dalvino.IdsRectangleButtonSize
import dalvino.OutlinedButton
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.SentStatus
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeDisplayType
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeColorScheme
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeSize
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeType
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeType as ChipBadgeType

/**
 * Draws the coupon body on a full-width surface with a 12dp rounded shape and a 20% black shadow.
 * The body is delegated to CouponCardContent, which receives AppColors.current as its typography
 * argument.
 */
@Composable
fun CouponCard(
    item: CouponItem2,
    modifier: Modifier = Modifier
) {
    val colors = AppColors.current
    val textColor = colorResource(R.color.gray_333)

    // The caller's modifier comes first, so anything it adds wraps outside the fixed 16dp/2dp
    // padding. The shadow is applied after the padding, so it hugs the padded area rather than the
    // outer bounds.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .uniformShadow(2.dp, 12.dp, Color.Black.copy(alpha = 0.2f)),
        shape = RoundedCornerShape(12.dp),
        color = Color2.surfaceColor(Color.White)
    ) {
        CouponCardContent(
            item = item,
            typography = colors,
            textColor = textColor
        )
    }
}

/**
 * Shows the sent date on the left and a status label on the right, then the coupon card 6dp below.
 */
@Composable
fun CouponRow(
    item: SentCouponItem,
    modifier: Modifier = Modifier
) {
    val colors = AppColors.current
    val item2 = item.coupon

    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null sentDate becomes empty text, so the row keeps its layout instead of failing.
            Text(
                text = item2.data.sentDate.orEmpty(),
                color = colorResource(R.color.gray_ac),
                style = colors.labelStyle
            )

            // The status is read once and reused, so the label text and its colour always come
            // from the same value.
            val status = item2.sentStatus.get()
            // Any status other than these four maps to an empty string. The orange colour branch
            // is then computed but never drawn.
            val statusText = when (status) {
                SentStatus.EXPIRE -> stringResource(R.string.sent_coupon_status_expire)
                SentStatus.CANCEL -> stringResource(R.string.sent_coupon_status_cancel)
                SentStatus.RECEIVE -> stringResource(R.string.sent_coupon_status_received)
                SentStatus.PENDING -> stringResource(R.string.sent_coupon_status_pending)
                else -> ""
            }

            // Finished coupons are grayed out, received ones blue, everything else orange
            val statusColor = when (status) {
                SentStatus.EXPIRE, SentStatus.CANCEL -> colorResource(R.color.gray_999)
                SentStatus.RECEIVE -> colorResource(R.color.blue_500)
                else -> colorResource(R.color.orange_500)
            }

            // When no label is drawn, SpaceBetween leaves the date alone at the start of the row.
            if (statusText.isNotEmpty()) {
                Text(
                    text = statusText,
                    color = statusColor,
                    style = colors.labelStyle
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        // No modifier is passed here, so the card applies its own 16dp horizontal padding,
        // matching the header row's 16dp.
        CouponCard(item = item2)
    }
}

/**
 * Shows the start date and then the coupon code on one line, treating null as empty and skipping
 * empty parts.
 */
@Composable
fun CouponInfo(item: CouponItem2) {
    val colors = AppColors.current
    val code = item.code.orEmpty()
    val startDate = item.startDate.orEmpty()

    Row(verticalAlignment = Alignment.CenterVertically) {
        if (startDate.isNotEmpty()) {
            // Expired coupons colour the date with point_color01 instead of gray_666.
            Text(
                text = startDate,
                color = if (item.isExpired) colorResource(R.color.point_color01) else colorResource(R.color.gray_666),
                style = colors.captionStyle
            )
            // The 6dp gap follows only a shown date. With no date, the code starts flush; with a
            // date but no code, a trailing 6dp spacer remains.
            Spacer(modifier = Modifier.width(6.dp))
        }
        if (code.isNotEmpty()) {
            Text(
                text = code,
                color = colorResource(R.color.gray_999),
                style = colors.captionStyle
            )
        }
    }
}

/**
 * FlowRow is marked experimental in this layout API, hence the opt-in. Badges wrap onto new lines
 * with 4dp horizontal and 2dp vertical gaps. The body is whatever CouponTagFlowContent(items)
 * returns.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BadgeRow(items: List<BadgeItem>) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        content = CouponTagFlowContent(items)
    )
}

/**
 * This one-argument overload cannot match the six-argument call below, so that call resolves to
 * the imported Badge rather than recursing.
 */
@Composable
fun Badge(item: BadgeItem) {
    // A badge without a title is only shown when it is an image badge
    if (item.label.isEmpty() && item.displayType != BadgeDisplayType.IMAGE) return

    // Only ROUND maps to Round; every other display type, IMAGE included, becomes Rectangle.
    val badgeType = when (item.displayType) {
        BadgeDisplayType.ROUND -> BadgeType.Round
        else -> BadgeType.Rectangle
    }

    // PRODUCT gets Orange50 and CONTENT gets GrayF5; every other chip type falls back to White.
    val colorScheme = when (item.type) {
        ChipBadgeType.PRODUCT -> BadgeColorScheme.Orange50
        ChipBadgeType.CONTENT -> BadgeColorScheme.GrayF5
        else -> BadgeColorScheme.White
    }

    // The arguments are positional, so any change must follow the imported Badge's parameter
    // order.
    Badge(
        item.label,
        Modifier,
        badgeType,
        BadgeSize.Small,
        colorScheme,
        true
    )
}

/**
 * Lays out up to three buttons in an 8dp-spaced row, chosen from usability, downloadability, the
 * link flags and the sent status. Each button only forwards its CouponEvent to the item's
 * actionHandler.
 */
@Composable
fun SentCouponActions(item: CouponItem2) {
    val info = item.link
    val usable = item.isUsable
    val downloadable = item.isDownloadable
    val status = item.sentStatus.get()
    // Comparing with true turns a null link or null flag into false, which hides both label-based
    // buttons.
    val giftLabel = info?.hasRedeemableLabel == true
    val switchAction = info?.isGiftLabel == true

    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The link, send and gift buttons are shown only for usable coupons. The two pending
        // actions below require the coupon not to be usable, so the two groups never appear
        // together.
        if (giftLabel && usable) {
            // The text comes from the link's label and is empty when the label is null.
            OutlinedButton(
                text = info?.label.orEmpty(),
                idsRectangleButtonSize = IdsRectangleButtonSize.XSmall,
                idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Primary,
                onClick = { item.actionHandler?.onEntityUpdated(CouponEvent.LinkButtonClick(item)) }
            )
        }

        // Example: usable, downloadable and both link flags true shows link, send and gift
        // buttons, in that order.
        if (downloadable && usable) {
            OutlinedButton(
                text = stringResource(R.string.send_coupon),
                idsRectangleButtonSize = IdsRectangleButtonSize.XSmall,
                idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Secondary,
                onClick = { item.actionHandler?.onEntityUpdated(CouponEvent.SendCouponClick(item)) }
            )
        }

        // This is the only filled button, with the gift_p5 icon. It reuses the link label, so when
        // both link flags are true, two buttons show the same text.
        if (switchAction && usable) {
            Button(
                text = info?.label.orEmpty(),
                idsRectangleButtonSize = IdsRectangleButtonSize.XSmall,
                iconRes = R.drawable.gift_p5,
                onClick = { item.actionHandler?.onEntityUpdated(CouponEvent.GiftClick(item)) }
            )
        }

        // A pending coupon that is not usable gets both a cancel button and a notify-again
        // button. Both use the same condition, so either both show or neither does.
        if (status == SentStatus.PENDING && !usable) {
            OutlinedButton(
                text = stringResource(R.string.cancel_send_coupon),
                idsRectangleButtonSize = IdsRectangleButtonSize.XSmall,
                idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Primary,
                // item.onCancelSendClick(): the sent list's view model asks to confirm on the
                // coupon's selection (StatusViewModel: CouponSelectedEvent -> the cancel dialog).
                onClick = { item.actionHandler?.onEntityUpdated(CouponEvent.CouponSelectedEvent(item)) }
            )
        }

        // Declared after the cancel button, so notify-again appears to its right.
        if (status == SentStatus.PENDING && !usable) {
            OutlinedButton(
                text = stringResource(R.string.again_notify),
                idsRectangleButtonSize = IdsRectangleButtonSize.XSmall,
                idsRectangleButtonOutlineType = IdsRectangleButtonOutlineType.Secondary,
                onClick = { item.actionHandler?.onEntityUpdated(CouponEvent.NotifyAgainClick(item)) }
            )
        }
    }
}
