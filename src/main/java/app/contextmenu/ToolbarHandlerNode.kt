/*
 * Node that holds the shared handler state, the copy and paste actions and a rect lookup, all of
 * which ToolbarHandlerElement replaces in place. D1 and F1 keep the state's a and b in step with
 * the node. G0 caches the last rect it got.
 */
package app.contextmenu

import androidx.compose.foundation.text.contextmenu.modifier.ToolbarHandlerState
import androidx.compose.foundation.text.contextmenu.modifier.b_2

import app.state.ToolbarDataCalculation

class ToolbarHandlerNode(
    handlerState: b_2,
    onCopyAction: (suspend () -> Unit)?,
    onPasteAction: (suspend () -> Unit)?,
    getRect: (v3.k_2) -> d3.c_2?
) : x3.h_2(),
    x3.c_2,
    z1.d_2 {

    var handlerStateRef = handlerState

    var onCopyAction = onCopyAction

    var onPasteAction = onPasteAction

    var getRect = getRect

    lateinit var gestureScope: gr.f1_2

    /**
     * After D1 the state is Attached and its a points here; after F1 it is Detached and its a is
     * null.
     */
    override fun D1() {
        handlerStateRef.b = ToolbarHandlerState.Attached
        handlerStateRef.a = this
    }

    override fun F1() {
        handlerStateRef.b = ToolbarHandlerState.Detached
        handlerStateRef.a = null
    }

    /**
     * When n is false this returns the cached rect. Otherwise it calls getRect, caches a non-null
     * result and falls back to the cache on null.
     */
    override fun G0(coordinates: v3.k_2): d3.c_2 =
        if (!n) {
            cachedRect
        } else {
            getRect(coordinates)?.also { cachedRect = it } ?: cachedRect
        }

    /**
     * Starts as d3.c_2.e until getRect first returns a rect.
     */
    private var cachedRect = d3.c_2.e

    /**
     * Built once from a ToolbarDataCalculation bound to this node; V() returns its value.
     */
    val toolbarState: j2.e0_2<w1.c_2> = androidx.compose.runtime.g_2.d(ToolbarDataCalculation(25, this))

    override fun V(): w1.c_2 = toolbarState.value

    /**
     * Returns e() of G0's rect, so it shares G0's cache and its null fallback.
     */
    override fun A0(coordinates: v3.k_2): Long =
        G0(coordinates).e()
}
