/*
 * Renders a drawable as composable content from a three-argument call. The second argument is cast
 * to a Composer and the third to change flags.
 */
package app.icon

import android.graphics.drawable.Drawable

class DrawableContent(val drawable: Drawable) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        size: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        val contentComposer = composer as androidx.compose.runtime.Composer
        val changedFlags = (changed as Number).toInt()
        // (flags and 0x11) equals 16 only with bit 4 set and bit 0 clear. So 16 permits skipping,
        // while 0 or 17 always draws.
        if (contentComposer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
            val draw: @androidx.compose.runtime.Composable () -> Unit = { IconRenderer.drawDrawable(drawable) }
            @Suppress("UNCHECKED_CAST")
            (draw as (androidx.compose.runtime.Composer, Int) -> Unit)(contentComposer, 0)
        } else {
            contentComposer.skipToGroupEnd()
        }
        return Unit
    }
}
