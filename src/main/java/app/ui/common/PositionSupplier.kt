/*
 * Exposes the Long position read by HandleDragOffsetProvider and SelectionHandle.
 */
package app.ui.common

interface PositionSupplier {
    val position: Long
}
