/*
 * Contract for a suspending handler that is given a child's local rectangle to bring into view.
 */
package app.bringintoview

import androidx.compose.ui.geometry.Rect

interface BringIntoViewResponder {

    suspend fun bringChildIntoView(localRect: Rect)
}
