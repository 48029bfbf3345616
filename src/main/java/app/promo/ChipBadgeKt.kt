/*
 * Draws a 20dp-tall chip badge for a BadgeItem, with its label centered in a Box that has 2dp
 * corners and 6dp horizontal padding. ChipBadge picks default background and text colors from the
 * badge type. Colors supplied in the item override those defaults through parseColorOrDefault.
 * getBadgeInnerModifier decides whether a gray outline is added.
 */
package app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.badge2.BadgeItem
import textstyle.parseColorOrDefault
import textstyle.resolveTextStyle
import theme.AppColors
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeType

@Composable
fun ChipBadge(badge: BadgeItem) {
    val labelText = badge.label
    // A null type falls back to NONE. Each pair holds the background first and the text second,
    // and COUPON and PRODUCT share the orange pair.
    val backgroundTextColorPair = when (badge.type ?: BadgeType.NONE) {
        BadgeType.NEW -> Pair(
            colorResource(R.color.yellow_100_old),
            colorResource(R.color.amber_700)
        )
        BadgeType.COUPON,
        BadgeType.PRODUCT -> Pair(
            colorResource(R.color.orange_50),
            colorResource(R.color.point_color01)
        )
        BadgeType.CONTENT -> Pair(
            colorResource(R.color.gray_f5),
            colorResource(R.color.gray_666)
        )
        // REPURCHASE and NONE default to a white background; these are the only two types
        // getBadgeInnerModifier can outline.
        BadgeType.REPURCHASE -> Pair(
            Color.White,
            colorResource(R.color.gray_999)
        )
        BadgeType.NONE -> Pair(
            Color.White,
            colorResource(R.color.color_b2b2b2)
        )
    }
    // A server-provided background color goes through parseColorOrDefault, with the type's default
    // background passed alongside it.
    val backgroundColor = if (badge.backgroundColor != null) {
        parseColorOrDefault(backgroundTextColorPair.first, badge.backgroundColor!!)
    } else {
        backgroundTextColorPair.first
    }
    // The text color follows the same rule as the background: the item's value goes through
    // parseColorOrDefault with the type's default text color.
    val textColor = if (badge.textColor != null) {
        parseColorOrDefault(backgroundTextColorPair.second, badge.textColor!!)
    } else {
        backgroundTextColorPair.second
    }
    // AppColors supplies the badge style used for the text below.
    val theme = AppColors.current
    val shape = RoundedCornerShape(2.dp)
    // The outline depends on whether the item supplied a background at all, not on the parsed
    // color, and it uses the same null-to-NONE fallback as the color pair.
    val innerModifier = getBadgeInnerModifier(
        isBackgroundColorNotExist = badge.backgroundColor == null,
        type = badge.type ?: BadgeType.NONE,
    )
    // Padding comes after background, so the 6dp side insets are filled with the badge color; the
    // height is fixed at 20dp for every type.
    Box(
        modifier = Modifier
            .height(20.dp)
            .clip(shape)
            .then(innerModifier)
            .background(color = backgroundColor, shape = shape)
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = labelText,
            color = textColor,
            style = resolveTextStyle(theme.badge)
        )
    }
}

@Composable
private fun getBadgeInnerModifier(
    isBackgroundColorNotExist: Boolean,
    type: BadgeType,
): Modifier {
    // For example, a REPURCHASE badge with no background color gets a 1dp gray_d9 border, while
    // the same badge with any background color, or a NEW badge, gets none.
    return if (isBackgroundColorNotExist && listOf(
            BadgeType.REPURCHASE,
            BadgeType.NONE
        ).contains(type)) {
        Modifier
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.gray_d9),
                shape = RoundedCornerShape(2.dp)
            )
    } else {
        Modifier
    }
}
