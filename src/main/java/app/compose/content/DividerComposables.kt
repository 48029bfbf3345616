package app.compose.content

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The divider that RippleRecomposeLambda re-runs (modifier, thickness in dp, packed colour): the
 * served material3 HorizontalDivider, whose JVM name Java cannot call, under the name the lambda
 * calls.
 */
object DividerComposables {
    @JvmStatic
    @Composable
    fun a(
        modifier: Modifier = Modifier,
        thickness: Float = DividerDefaults.Thickness.value,
        color: Long = DividerDefaults.color.value.toLong(),
    ) {
        HorizontalDivider(modifier, thickness.dp, Color(color.toULong()))
    }
}
