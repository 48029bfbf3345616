package app.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind as composeDrawBehind
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import webbridge.WebBridgeAdapter

/**
 * Commonly used [Modifier] implementations for drawing.
 */
public object DrawModifiers {

    /**
     * Draws with [onDraw] behind the content (the library's drawBehind element).
     */
    @JvmStatic
    fun Modifier.drawBehind(onDraw: DrawScope.() -> Unit): Modifier =
        this.composeDrawBehind(onDraw)

    /**
     * Draws with the result that [onBuildDrawCache] builds; the result is kept until the
     * cache is invalidated.
     */
    @JvmStatic
    fun Modifier.drawWithCache(onBuildDrawCache: LayoutDensity.() -> WebBridgeAdapter): Modifier =
        this.then(DrawWithCacheElement(onBuildDrawCache))

    /**
     * Runs [onDraw] and then draws the content.
     */
    @JvmStatic
    fun Modifier.drawWithContent(onDraw: ContentDrawScope.() -> Unit): Modifier =
        this.then(DrawWithContentElement(onDraw))
}
