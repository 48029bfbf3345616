package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The app's text styles (its design-system typography), provided to composables through
 * [ButtonThemeKey.KEY] (the same local as LocalIdsTypography and [LocalAppTypography]).
 *
 * The scale runs by size (x-large 14sp, large 13sp, medium 12sp, small 11sp), each in a primary
 * (bold) and a secondary (regular) weight, plus the larger text of screens (headline, title,
 * subtitle, body, number). Sizes follow the app's text dimens (text_size_12 12sp, textsize_body3
 * 13sp, textsize_body2 14sp, textsize_subtitle3 15sp). Colours are left unspecified: callers set
 * them with copy(color = ...), or the text inherits them.
 * The other members name the same styles as the screens use them.
 */
class AppColors(
    @JvmField val xLargePrimary: TextStyle = style(14.sp, FontWeight.Bold),
    @JvmField val xLargeSecondary: TextStyle = style(14.sp, FontWeight.Normal),
    @JvmField val largePrimary: TextStyle = style(13.sp, FontWeight.Bold),
    @JvmField val largeSecondary: TextStyle = style(13.sp, FontWeight.Normal),
    @JvmField val mediumPrimary: TextStyle = style(12.sp, FontWeight.Bold),
    @JvmField val mediumSecondary: TextStyle = style(12.sp, FontWeight.Normal),
    @JvmField val smallPrimary: TextStyle = style(11.sp, FontWeight.Bold),
    @JvmField val smallSecondary: TextStyle = style(11.sp, FontWeight.Normal),
    @JvmField val headline: TextStyle = style(20.sp, FontWeight.Bold),
    @JvmField val title: TextStyle = style(16.sp, FontWeight.Bold),
    @JvmField val subtitle: TextStyle = style(15.sp, FontWeight.SemiBold),
    @JvmField val body: TextStyle = xLargeSecondary,
    @JvmField val number: TextStyle = style(16.sp, FontWeight.Bold),
) {
    // Body text
    @JvmField val body1: TextStyle = body
    @JvmField val body2: TextStyle = largeSecondary
    @JvmField val bodyStyle: TextStyle = body
    @JvmField val messageBody: TextStyle = body
    @JvmField val cardBody: TextStyle = body
    @JvmField val nameStyle: TextStyle = body
    @JvmField val textStyle: TextStyle = body
    @JvmField val primaryTextStyle: TextStyle = body
    @JvmField val dayNumberStyle: TextStyle = body
    @JvmField val bodyText: TextStyle = body
    @JvmField val bodyRegular: TextStyle = body
    @JvmField val bodyBold: TextStyle = xLargePrimary
    @JvmField val bodySmall: TextStyle = largeSecondary
    @JvmField val body3: TextStyle = largeSecondary
    @JvmField val notice: TextStyle = largeSecondary
    @JvmField val noticeBody: TextStyle = largeSecondary
    @JvmField val noticeText: TextStyle = largeSecondary
    @JvmField val rowBody: TextStyle = body

    // Titles
    @JvmField val subtitle1: TextStyle = subtitle
    @JvmField val cardTitle: TextStyle = subtitle
    @JvmField val titleStyle: TextStyle = title
    @JvmField val titleTextStyle: TextStyle = title
    @JvmField val headerStyle: TextStyle = title
    @JvmField val titleText: TextStyle = title
    @JvmField val rowTitle: TextStyle = xLargePrimary

    // Captions and labels
    @JvmField val caption: TextStyle = mediumSecondary
    @JvmField val caption1: TextStyle = mediumSecondary
    @JvmField val caption2: TextStyle = smallSecondary
    @JvmField val captionRegular: TextStyle = mediumSecondary
    @JvmField val captionText: TextStyle = mediumSecondary
    @JvmField val ratingText: TextStyle = mediumSecondary
    @JvmField val linkLabel: TextStyle = mediumSecondary
    @JvmField val captionStyle: TextStyle = mediumSecondary
    @JvmField val totalCountTypography: TextStyle = mediumSecondary
    @JvmField val sortLabelTypography: TextStyle = mediumSecondary
    @JvmField val descriptionTextStyle: TextStyle = mediumSecondary
    @JvmField val secondaryStyle: TextStyle = mediumSecondary
    @JvmField val secondaryTextStyle: TextStyle = mediumSecondary
    @JvmField val subTextStyle: TextStyle = largeSecondary
    @JvmField val tertiaryStyle: TextStyle = smallSecondary
    @JvmField val dayLabelStyle: TextStyle = smallSecondary
    @JvmField val label: TextStyle = mediumPrimary
    @JvmField val labelBold: TextStyle = mediumPrimary
    /** The label of a selected filter chip. */
    @JvmField val selectedLabel: TextStyle = labelBold
    @JvmField val labelRegular: TextStyle = mediumSecondary
    @JvmField val labelStyle: TextStyle = mediumPrimary
    @JvmField val labelText: TextStyle = mediumPrimary
    @JvmField val labelTextStyle: TextStyle = mediumPrimary
    @JvmField val smallLabelThinLarge: TextStyle = largeSecondary
    @JvmField val badge: TextStyle = smallPrimary
    @JvmField val Badge11Bold: TextStyle = smallPrimary
    @JvmField val Badge11R: TextStyle = smallSecondary
    @JvmField val selectedCaption: TextStyle = mediumPrimary
    @JvmField val defaultCaption: TextStyle = mediumSecondary

    // Buttons and tabs
    @JvmField val button: TextStyle = xLargePrimary
    @JvmField val buttonText: TextStyle = xLargePrimary
    @JvmField val buttonTextStyle: TextStyle = xLargePrimary
    @JvmField val actionLabel: TextStyle = xLargePrimary
    @JvmField val primary: TextStyle = xLargePrimary
    @JvmField val tabSelected: TextStyle = xLargePrimary
    @JvmField val tabUnselected: TextStyle = xLargeSecondary

    // Prices, numbers and their units
    @JvmField val emphasisStyle: TextStyle = xLargePrimary
    @JvmField val highlightText: TextStyle = xLargePrimary
    @JvmField val percentTextStyle: TextStyle = number
    @JvmField val discountTextStyle: TextStyle = number
    @JvmField val rankText: TextStyle = mediumPrimary
    @JvmField val priceStyle: TextStyle = number
    @JvmField val priceTextStyle: TextStyle = number
    @JvmField val priceText: TextStyle = number
    @JvmField val couponText: TextStyle = number
    @JvmField val remainingTimeTextStyle: TextStyle = number
    @JvmField val timerSecondTextStyle: TextStyle = number
    @JvmField val symbol: TextStyle = mediumPrimary
    @JvmField val unitStyle: TextStyle = mediumPrimary
    @JvmField val unitTextStyle: TextStyle = mediumPrimary
    @JvmField val unitText: TextStyle = mediumPrimary

    /** The app's accent colour (res/values/colors.xml ids_accent, #E8650F). */
    val accentColor: Color = Color(0xFFE8650F)

    companion object {
        private fun style(size: TextUnit, weight: FontWeight) = TextStyle(fontSize = size, fontWeight = weight)

        /** The text styles provided to the calling composable. */
        val current: AppColors
            @Composable @ReadOnlyComposable get() = ButtonThemeKey.KEY.current
    }
}
