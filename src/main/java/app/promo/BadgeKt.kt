/*
 * Draws a single-line badge whose height and padding come from a table keyed by type and size, and
 * whose colors come from a named scheme. Badge first builds a BadgeSizeConfig from the BadgeType
 * and BadgeSize. It then builds a BadgeColorConfig from the color scheme and derives the corner
 * shape from the type and the chosen height. A border is added only when the scheme defines an
 * outline. The result is a Surface with a fixed height and a width that wraps its content, showing
 * either the caller's content or the text centered in a padded Row. Every size uses the same
 * Badge11 text styles, so size changes only the measurements.
 */
package app.promo

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeColorScheme
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeSize
import kr.zalnobex.me.idus.presentation.common.compose.component.badge.BadgeType

/**
 * 배지 컴포넌트
 *
 * @param text 텍스트
 * @param type 배지 타입 (Rectangle, Round)
 * @param size 배지 크기 (Small, Medium, Large, XLarge, XXLarge)
 * @param colorScheme 배지 색상
 * @param isBold 굵은 텍스트 스타일 사용 여부
 * @param content 커스터마이징 할 컨텐츠 (null이면 기본 텍스트 표시)
 */
@Composable
fun Badge(
    text: String,
    modifier: Modifier = Modifier,
    type: BadgeType = BadgeType.Rectangle,
    size: BadgeSize,
    colorScheme: BadgeColorScheme = BadgeColorScheme.Orange50,
    isBold: Boolean = true,
    content: @Composable (() -> Unit)? = null,
) {
    // Read once per composition; the text-style lambdas below capture this value and read its
    // Badge11 styles only when they are invoked.
    val theme = theme.AppColors.current

    // size별 레이아웃 설정
    val sizeStyle = when (type) {
        // Rectangle badges pad 4dp horizontally for Small and Medium and 6dp from Large up, with
        // the same heights as Round badges.
        BadgeType.Rectangle -> {
            when (size) {
                // Small and Medium differ only in height, 16dp versus 18dp.
                BadgeSize.Small -> BadgeSizeConfig(
                    height = 16.dp,
                    horizontalPadding = 4.dp,
                    iconSize = 12.dp,
                    iconPadding = 2.dp,
                    boldTextStyle = { theme.Badge11Bold },
                    regularTextStyle = { theme.Badge11R }
                )

                BadgeSize.Medium -> BadgeSizeConfig(
                    height = 18.dp,
                    horizontalPadding = 4.dp,
                    iconSize = 12.dp,
                    iconPadding = 2.dp,
                    boldTextStyle = { theme.Badge11Bold },
                    regularTextStyle = { theme.Badge11R }
                )

                BadgeSize.Large -> BadgeSizeConfig(
                    height = 20.dp,
                    horizontalPadding = 6.dp,
                    iconSize = 12.dp,
                    iconPadding = 2.dp,
                    boldTextStyle = { theme.Badge11Bold },
                    regularTextStyle = { theme.Badge11R }
                )

                // XLarge and XXLarge raise the icon size to 14dp and 18dp, while the text styles
                // stay at Badge11.
                BadgeSize.XLarge -> BadgeSizeConfig(
                    height = 22.dp,
                    horizontalPadding = 6.dp,
                    iconSize = 14.dp,
                    iconPadding = 2.dp,
                    boldTextStyle = { theme.Badge11Bold },
                    regularTextStyle = { theme.Badge11R }
                )

                BadgeSize.XXLarge -> BadgeSizeConfig(
                    height = 30.dp,
                    horizontalPadding = 6.dp,
                    iconSize = 18.dp,
                    iconPadding = 2.dp,
                    boldTextStyle = { theme.Badge11Bold },
                    regularTextStyle = { theme.Badge11R }
                )
            }
        }

        // Round badges pad horizontally by 6, 6, 6, 8 and 10dp from Small to XXLarge, never less
        // than a Rectangle badge of the same size.
        BadgeType.Round -> {
            when (size) {
                BadgeSize.Small -> BadgeSizeConfig(
                    height = 16.dp,
                    horizontalPadding = 6.dp,
                    iconSize = 12.dp,
                    iconPadding = 2.dp,
                    boldTextStyle = { theme.Badge11Bold },
                    regularTextStyle = { theme.Badge11R }
                )

                BadgeSize.Medium -> BadgeSizeConfig(
                    height = 18.dp,
                    horizontalPadding = 6.dp,
                    iconSize = 12.dp,
                    iconPadding = 2.dp,
                    boldTextStyle = { theme.Badge11Bold },
                    regularTextStyle = { theme.Badge11R }
                )

                BadgeSize.Large -> BadgeSizeConfig(
                    height = 20.dp,
                    horizontalPadding = 6.dp,
                    iconSize = 12.dp,
                    iconPadding = 2.dp,
                    boldTextStyle = { theme.Badge11Bold },
                    regularTextStyle = { theme.Badge11R }
                )

                BadgeSize.XLarge -> BadgeSizeConfig(
                    height = 22.dp,
                    horizontalPadding = 8.dp,
                    iconSize = 14.dp,
                    iconPadding = 2.dp,
                    boldTextStyle = { theme.Badge11Bold },
                    regularTextStyle = { theme.Badge11R }
                )

                // XXLarge is 30dp tall, which the Round corner rule below turns into a 15dp
                // radius.
                BadgeSize.XXLarge -> BadgeSizeConfig(
                    height = 30.dp,
                    horizontalPadding = 10.dp,
                    iconSize = 18.dp,
                    iconPadding = 2.dp,
                    boldTextStyle = { theme.Badge11Bold },
                    regularTextStyle = { theme.Badge11R }
                )
            }
        }
    }

    // Maps each scheme to background, text and optional outline colors; colorResource is
    // composable, so this mapping runs inside composition.
    val colors = when (colorScheme) {
        BadgeColorScheme.Orange500 -> {
            BadgeColorConfig(
                backgroundColor = colorResource(R.color.orange_500),
                textColor = colorResource(R.color.white),
                outlineColor = null
            )
        }

        // Red50, Orange50, Green100, Navy50 and DeepBlue50 each pair a light tint background with
        // the same palette's 500 shade for the text.
        BadgeColorScheme.Red50 -> {
            BadgeColorConfig(
                backgroundColor = colorResource(R.color.red_50),
                textColor = colorResource(R.color.red_500),
                outlineColor = null
            )
        }

        BadgeColorScheme.Orange50 -> {
            BadgeColorConfig(
                backgroundColor = colorResource(R.color.orange_50),
                textColor = colorResource(R.color.orange_500),
                outlineColor = null
            )
        }

        BadgeColorScheme.Green100 -> {
            BadgeColorConfig(
                backgroundColor = colorResource(R.color.green_100),
                textColor = colorResource(R.color.green_500),
                outlineColor = null
            )
        }

        BadgeColorScheme.Navy50 -> {
            BadgeColorConfig(
                backgroundColor = colorResource(R.color.secondary_50),
                textColor = colorResource(R.color.secondary_500),
                outlineColor = null
            )
        }

        BadgeColorScheme.DeepBlue50 -> {
            BadgeColorConfig(
                backgroundColor = colorResource(R.color.deepblue_50),
                textColor = colorResource(R.color.deepblue_500),
                outlineColor = null
            )
        }

        BadgeColorScheme.GrayF5 -> {
            BadgeColorConfig(
                backgroundColor = colorResource(R.color.gray_f5),
                textColor = colorResource(R.color.gray_666),
                outlineColor = null
            )
        }

        // Black is 60 percent opaque black rather than a color resource, so whatever lies under
        // the badge shows through.
        BadgeColorScheme.Black -> {
            BadgeColorConfig(
                backgroundColor = Color.Black.copy(alpha = 0.6f),
                textColor = colorResource(R.color.white),
                outlineColor = null
            )
        }

        // White is the only scheme with an outline color, so it alone receives the 1dp gray_d9
        // border built below.
        BadgeColorScheme.White -> {
            BadgeColorConfig(
                backgroundColor = colorResource(R.color.white),
                textColor = colorResource(R.color.gray_666),
                outlineColor = colorResource(R.color.gray_d9)
            )
        }

    }

    // Round 타입일 때 높이의 절반을 cornerRadius로
    val cornerRadius = when (type) {
        BadgeType.Rectangle -> 2.dp
        // Half the height makes the ends semicircular; for example, an 18dp Medium badge gets a
        // 9dp radius.
        BadgeType.Round -> sizeStyle.height / 2
    }

    // The same shape shapes the Surface and the border, so the outline follows the rounded
    // corners.
    val shape = RoundedCornerShape(cornerRadius)

    // Invoking the stored lambda here resolves the theme style during this composition: isBold
    // picks Badge11Bold, otherwise Badge11R.
    val textStyle = if (isBold) sizeStyle.boldTextStyle() else sizeStyle.regularTextStyle()

    // 테두리 적용
    val borderModifier = if (colors.outlineColor != null) {
        // The border width is a fixed 1dp for every size and type, and it is drawn on the same
        // shape as the background.
        Modifier.border(
            width = 1.dp,
            color = colors.outlineColor,
            shape = shape
        )
    } else {
        // A plain Modifier leaves the chain unchanged when there is no outline.
        Modifier
    }

    // 배지 컨테이너
    Surface(
        modifier = modifier
            .height(sizeStyle.height)
            .wrapContentWidth()
            .then(borderModifier),
        shape = shape,
        color = colors.backgroundColor
    ) {
        // Custom content replaces the default Row entirely: it gets no horizontal padding, and
        // text, isBold and the text color are not applied.
        if (content != null) {
            content()
        } else {
            // The horizontal padding sets the gap between the text and the badge edge, while
            // wrapContentWidth on the Surface lets the badge grow with the text.
            Row(
                modifier = Modifier.padding(horizontal = sizeStyle.horizontalPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // maxLines = 1 keeps the label on one line, since the Surface height is fixed by
                // sizeStyle.
                Text(
                    text = text,
                    style = textStyle,
                    maxLines = 1,
                    color = colors.textColor
                )
            }
        }
    }

}
