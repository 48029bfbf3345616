package app.icon

import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import app.camera.handlers.LambdaDispatcher
import form.FormDimens
import ui.compose.actions.ComposeSizeModifiers

object IconRenderer {
    @Composable
    fun drawIcon(icon: Icon) {
        val context = LocalContext.current
        // The loaded drawable is cached per icon and context, so recomposition does not reload it.
        val resolvedIcon = remember(icon, context) {
            icon.loadDrawable(context)
        }
        // Nothing is drawn when the icon cannot be loaded.
        val drawable = resolvedIcon ?: return
        drawDrawable(drawable)
    }

    @Composable
    fun drawDrawable(drawable: Drawable) {
        // The box is sized to the shared icon size and draws the drawable behind its content,
        // with the draw lambda (LambdaDispatcher kind 10: bounds = draw area) kept per drawable.
        val sized = ComposeSizeModifiers.sized(Modifier, FormDimens.iconSize)
        @Suppress("UNCHECKED_CAST")
        Box(
            sized.drawBehind(
                remember(drawable) { LambdaDispatcher(10, drawable) } as DrawScope.() -> Unit
            )
        )
    }
}
