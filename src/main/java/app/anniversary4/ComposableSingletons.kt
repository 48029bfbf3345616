/*
 * Holds a composable lambda that draws a 10 dp vertical Spacer inside an AnimatedVisibility
 * content scope.
 */
package app.anniversary4

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    /**
     * The lambda is created once, so every use shares one instance.
     */
    val spacerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(Modifier.height(10.dp))
    }
}
