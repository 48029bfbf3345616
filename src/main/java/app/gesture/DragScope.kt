/*
 * Receives each drag movement as a Float delta while a drag runs.
 */
package app.gesture

interface DragScope {
    fun dragBy(pixels: Float)
}
