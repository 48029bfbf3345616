package app.compose.content

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The tab indicator that FloatRecomposeLambda re-runs on its renderer (modifier, height in dp,
 * packed colour): the served material3 TabRowDefaults.SecondaryIndicator, whose JVM name Java
 * cannot call, under the name the lambda calls. Defaults: a 2 dp line in the theme's primary colour.
 */
object LineIndicator {
    @Composable
    fun a(
        modifier: Modifier = Modifier,
        height: Float = 2f,
        color: Long = MaterialTheme.colorScheme.primary.value.toLong(),
    ) {
        TabRowDefaults.SecondaryIndicator(modifier, height.dp, Color(color.toULong()))
    }
}
