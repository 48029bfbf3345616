package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * Text styles of the design system's rectangle buttons, one per button size, taken from the
 * app's type scale ([AppColors]): bold labels at 15sp (extra large), 14sp (large), 13sp (medium)
 * and 12sp (small). Colours are left unspecified so the button's content colour applies.
 */
object IdsTextStyles {
    private val scale = AppColors()

    val textStyleExtraLarge: TextStyle = scale.subtitle.copy(fontSize = 15.sp, fontWeight = FontWeight.Bold)
    val textStyleLarge: TextStyle = scale.xLargePrimary
    val textStyleMedium: TextStyle = scale.largePrimary
    val textStyleSmall: TextStyle = scale.mediumPrimary
}
