/*
 * Pins a view below any AppBarLayout in the same CoordinatorLayout, moving it again each time the
 * app bar moves or resizes.
 */
package kr.jalveren.iduscommon.v2.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class NudgeBehavior(context: Context, attrs: AttributeSet?): CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return (dependency is AppBarLayout)
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        val value = dependency.height.toFloat()
        val y = dependency.y

        // Offset in pixels: a bar at y=-40 with height 200 puts the child at y=216.
        child.y = y + value + 56f

        return false
    }
}
