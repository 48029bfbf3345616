/*
 * Size presets for the rectangle buttons. Each preset fixes the button height, icon height,
 * horizontal padding and text style that the buttons and their content composables read.
 */
package dalvino

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import typography.IdsTextStyles

/**
 * The numbers in each preset's doc comment are its height, icon height and horizontal padding in
 * dp. Small and XSmall share icon height, padding and text style, and differ only in height, 32
 * against 28 dp. ExtraLarge is the tallest at 44 dp.
 */
sealed class IdsRectangleButtonSize(
    val height: Dp,
    val iconHeight: Dp,
    val paddingHorizontal: Dp,
    val textStyle: TextStyle
) {
    /**
     * 40, 18, 16
     */
    object Large : IdsRectangleButtonSize(
        height = 40.dp,
        iconHeight = 18.dp,
        paddingHorizontal = 16.dp,
        textStyle = IdsTextStyles.textStyleLarge
    )

    /**
     * 36, 18, 8
     */
    object Medium : IdsRectangleButtonSize(
        height = 36.dp,
        iconHeight = 18.dp,
        paddingHorizontal = 8.dp,
        textStyle = IdsTextStyles.textStyleMedium
    )

    /**
     * 32, 16, 8
     */
    object Small : IdsRectangleButtonSize(
        height = 32.dp,
        iconHeight = 16.dp,
        paddingHorizontal = 8.dp,
        textStyle = IdsTextStyles.textStyleSmall
    )

    /**
     * 28, 16, 8
     */
    object XSmall : IdsRectangleButtonSize(
        height = 28.dp,
        iconHeight = 16.dp,
        paddingHorizontal = 8.dp,
        textStyle = IdsTextStyles.textStyleSmall
    )

    /**
     * 44, 20, 16
     */
    object ExtraLarge : IdsRectangleButtonSize(
        height = 44.dp,
        iconHeight = 20.dp,
        paddingHorizontal = 16.dp,
        textStyle = IdsTextStyles.textStyleExtraLarge
    )
}
