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

@Composable
fun CouponCard(
    item: CouponItem2,
    modifier: Modifier = Modifier
) {
    val colors = AppColors.LocalTypography.current
    val textColor = colorResource(R.color.gray_333)

    // Padding comes before the shadow, so the shadow is drawn inside the padded bounds. The 2dp
    // vertical padding is the only room it has above and below the card.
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

@Composable
fun CouponRow(
    item: SentCouponItem,
    modifier: Modifier = Modifier
) {
    // This holds the typography styles used for the label text below.
    val colors = AppColors.LocalTypography.current
    val item2 = item.item

    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item2.label,
                color = colorResource(R.color.gray_ac),
                style = colors.labelStyle
            )

            // The status is read once, so the label text and its color in this pass always agree.
            val status = item2.sentStatus.get()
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

            // Any status outside the four listed maps to an empty string, so no status label is
            // drawn and the coupon label sits alone at the start of the row.
            if (statusText.isNotEmpty()) {
                Text(
                    text = statusText,
                    color = statusColor,
                    style = colors.labelStyle
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        // CouponCard adds its own 16dp horizontal padding, which lines the card up with the
        // 16dp-padded header row above it.
        CouponCard(item = item2)
    }
}

@Composable
fun CouponInfo(item: CouponItem2) {
    val colors = AppColors.LocalTypography.current
    val code = item.code
    val startDate = item.startDate

    Row(verticalAlignment = Alignment.CenterVertically) {
        // The spacer is only added after a date. When there is no date, the code starts flush left
        // with no leading gap.
        if (startDate.isNotEmpty()) {
            Text(
                text = startDate,
                color = if (item.isHighlighted) colorResource(R.color.point_color01) else colorResource(R.color.gray_666),
                style = colors.dateStyle
            )
            Spacer(modifier = Modifier.width(6.dp))
        }
        if (code.isNotEmpty()) {
            Text(
                text = code,
                color = colorResource(R.color.gray_999),
                style = colors.codeStyle
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BadgeRow(items: List<BadgeItem>) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // An empty list produces an empty FlowRow. Titleless non-image badges return early, so
        // they take no space and add no spacing.
        items.forEach { badge ->
            Badge(badge)
        }
    }
}

@Composable
fun Badge(item: BadgeItem) {
    // A badge without a title is only shown when it is an image badge
    if (item.title.isEmpty() && item.type != BadgeDisplayType.IMAGE) return

    // Every type other than ROUND, including IMAGE, is drawn as a rectangle.
    val badgeType = when (item.type) {
        BadgeDisplayType.ROUND -> BadgeType.Round
        else -> BadgeType.Rectangle
    }

    // Only PRODUCT and CONTENT get a tinted scheme. Any other or unset color falls back to White.
    val colorScheme = when (item.color) {
        ChipBadgeType.PRODUCT -> BadgeColorScheme.Orange50
        ChipBadgeType.CONTENT -> BadgeColorScheme.GrayF5
        else -> BadgeColorScheme.White
    }

    // Arguments are positional: title, modifier, shape type, size, color scheme, then a boolean
    // flag. Keep this order if the callee's signature changes.
    Badge(
        item.title,
        Modifier,
        badgeType,
        BadgeSize.Small,
        colorScheme,
        true
    )
}

@Composable
fun SentCouponActions(item: CouponItem2) {
    val info = item.linkInfo
    val expired = item.isExpired
    val downloadable = item.isInfoDownloadable
    val status = item.sentStatus.get()
    val giftLabel = info.isLinkButtonVisible
    val switchAction = info.isGiftButtonVisible

    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The link, send and gift buttons are shown only for expired coupons. The two pending
        // actions below require the coupon not to be expired, so the two groups never appear
        // together.
        if (giftLabel && expired) {
            OutlinedButton(
                text = info.label,
                size = IdsRectangleButtonSize.XSmall,
                type = IdsRectangleButtonOutlineType.Primary,
                onClick = { item.onLinkClick() }
            )
        }

        if (downloadable && expired) {
            OutlinedButton(
                text = stringResource(R.string.send_coupon),
                size = IdsRectangleButtonSize.XSmall,
                type = IdsRectangleButtonOutlineType.Secondary,
                onClick = { item.onSendCouponClick() }
            )
        }

        if (switchAction && expired) {
            Button(
                text = info.label,
                size = IdsRectangleButtonSize.XSmall,
                iconRes = R.drawable.gift_p5,
                onClick = { item.onGiftClick() }
            )
        }

        // A pending, unexpired coupon gets both a cancel button and a notify-again button. Both
        // use the same condition, so either both show or neither does.
        if (status == SentStatus.PENDING && !expired) {
            OutlinedButton(
                text = stringResource(R.string.cancel_send_coupon),
                size = IdsRectangleButtonSize.XSmall,
                type = IdsRectangleButtonOutlineType.Primary,
                onClick = { item.onCancelSendClick() }
            )
        }

        if (status == SentStatus.PENDING && !expired) {
            OutlinedButton(
                text = stringResource(R.string.again_notify),
                size = IdsRectangleButtonSize.XSmall,
                type = IdsRectangleButtonOutlineType.Secondary,
                onClick = { item.onNotifyAgainClick() }
            )
        }
    }
}
