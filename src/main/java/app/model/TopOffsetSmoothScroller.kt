/*
 * Smooth-scrolls a vertical list so the target item's top lines up with the list's top, then adds
 * offset to the distance. A view 300px down gives -300 from super, and offset 50 makes it -250,
 * leaving the item 50px below the top.
 */
package app.model

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class TopOffsetSmoothScroller(context: Context, private val offset: Int) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        return super.calculateDyToMakeVisible(view, snapPreference) + offset
    }
}
