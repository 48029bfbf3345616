/*
 * Density that reads density and font scale from its current layoutScope, FixedDensityScope until
 * replaced. buildCache wraps a draw block in a WebBridgeAdapter and keeps it in cacheBuilder.
 */
package app.draw

import androidx.compose.ui.unit.Density
import androidx.compose.ui.graphics.drawscope.DrawScope
import webbridge.WebBridgeAdapter

class LayoutDensity : Density {
    var cacheBuilder: WebBridgeAdapter? = null
    var layoutScope: LayoutContext = FixedDensityScope

    override val density get() = layoutScope.density.density
    override val fontScale get() = layoutScope.density.fontScale

    fun buildCache(block: DrawScope.() -> Unit): WebBridgeAdapter =
        WebBridgeAdapter('\u0000', 2).apply { delegate = block }.apply { cacheBuilder = this }
}
