/*
 * Holds one badge size's height, horizontal padding and icon measurements, plus bold and regular
 * text styles stored as composable lambdas that are resolved during composition.
 */
package app.promo

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class BadgeSizeConfig(
    val height: Dp,
    val horizontalPadding: Dp,
    val iconSize: Dp,
    val iconPadding: Dp,
    val boldTextStyle: @Composable () -> TextStyle,
    val regularTextStyle: @Composable () -> TextStyle,
)
