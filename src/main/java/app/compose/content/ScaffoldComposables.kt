package app.compose.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The scaffold that ScaffoldRecomposeLambda re-runs, in its argument order (modifier, top bar,
 * bottom bar, snackbar host, floating button, floating button position, container and content
 * colours, window insets, content): the served material3 Scaffold, whose JVM name Java cannot call,
 * under the name the lambda calls.
 */
object ScaffoldComposables {
    @JvmStatic
    @Composable
    fun a(
        modifier: Modifier,
        topBar: @Composable () -> Unit,
        bottomBar: @Composable () -> Unit,
        snackbarHost: @Composable () -> Unit,
        floatingActionButton: @Composable () -> Unit,
        floatingActionButtonPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: WindowInsets,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        Scaffold(
            modifier = modifier,
            topBar = topBar,
            bottomBar = bottomBar,
            snackbarHost = snackbarHost,
            floatingActionButton = floatingActionButton,
            floatingActionButtonPosition = when (floatingActionButtonPosition) {
                0 -> FabPosition.Start
                1 -> FabPosition.Center
                3 -> FabPosition.EndOverlay
                else -> FabPosition.End
            },
            containerColor = Color(containerColor.toULong()),
            contentColor = Color(contentColor.toULong()),
            contentWindowInsets = contentWindowInsets,
            content = content,
        )
    }
}
