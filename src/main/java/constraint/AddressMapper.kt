package constraint

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Applies a constraint change to one child of a ConstraintLayout. */
object AddressMapper {

    /** Sets the start margin of the child [viewId] in [layout] to [margin] pixels. */
    fun applyConstraint(layout: ConstraintLayout, viewId: Int, margin: Int) {
        val set = ConstraintSet()
        set.clone(layout)
        set.setMargin(viewId, ConstraintSet.START, margin)
        set.applyTo(layout)
    }
}
