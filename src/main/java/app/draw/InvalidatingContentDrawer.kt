/*
 * A ContentDrawer that also exposes invalidate; no body is given here.
 */
package app.draw

interface InvalidatingContentDrawer : ContentDrawer {
    fun invalidate()
}
