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
import androidx.compose.ui.graphics.nativeCanvas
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

    // LambdaDispatcher kind 10's body, moved here from app.camera.handlers.LambdaDispatcher: this renderer was its only builder.
    private fun drawStretched(target: Any, p1: Any?) {
        val drawable = target as Drawable
        val drawScope = p1 as DrawScope
        val canvas = drawScope.drawContext.canvas
        // The drawable is stretched to the full draw area. Sizes are truncated to whole
        // pixels, so a 99.7 by 50.2 area gives bounds of 99 by 50.
        drawable.setBounds(
            0,
            0,
            drawScope.size.width.toInt(),
            drawScope.size.height.toInt()
        )
        drawable.draw(canvas.nativeCanvas)
    }

    @Composable
    fun drawDrawable(drawable: Drawable) {
        // The box is sized to the shared icon size and draws the drawable behind its content,
        // with the draw lambda (drawStretched: bounds = draw area) kept per drawable.
        val sized = ComposeSizeModifiers.sized(Modifier, FormDimens.iconSize)
        @Suppress("UNCHECKED_CAST")
        Box(
            sized.drawBehind(
                remember(drawable) { { scope: DrawScope -> drawStretched(drawable, scope) } } as DrawScope.() -> Unit
            )
        )
    }
}
