// Used by StateObserver (product detail layout).
package constraint

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Anchors the top of the child [viewId] to the bottom of the child [anchorId] of this layout. */
fun ConstraintLayout.applyToLayout(viewId: Int, anchorId: Int) {
    val constraints = ConstraintSet()
    constraints.clone(this)
    constraints.connect(viewId, ConstraintSet.TOP, anchorId, ConstraintSet.BOTTOM)
    constraints.applyTo(this)
}
