/*
 * Sizes and positions a view so that it fills a container's visible on-screen area, minus the
 * vertical bands covered by other views, and adds a few small view helpers.
 * setSizeToFreeContainerAreaWithoutOverlapping takes the container's visible screen rect from
 * obtainScreenVisibleDisplayFrame and passes it to obtainContentOverlapFreeViewArea. That method
 * removes padding, cuts out each overlapping view's band and restores padding on the edges that
 * were not cut. matchViewArea then writes the resulting size and translation onto the target view.
 * Every screen-location lookup writes into the one shared pos array, so each result is read before
 * the next lookup.
 */
package ly.img.android.pesdk.ui.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.utils.VectorUtils

object ViewUtils {

    /**
     * Scratch buffer for getLocationOnScreen, where index 0 is x and index 1 is y; every call
     * overwrites it.
     */
    private val pos = IntArray(2)

    @JvmStatic
    fun getOriginScreenViewY(view: View?): Float {
        // A null view yields 0.
        view ?: return 0f
        view.getLocationOnScreen(pos)
        // Removes the translation to give the screen y the view would have untranslated, e.g.
        // screen y 300 with translationY 50 gives 250.
        return pos[1] - view.translationY
    }

    /**
     * Fits the view to newContentArea by setting its layout size, and moves it there with a
     * translation measured from its own current visible top-left. For example, a target top of 200
     * and a visible top of 120 give a translationY of 80.
     */
    private fun matchViewArea(view: View, newContentArea: Rect) {
        val screenVisibleArea = obtainScreenVisibleDisplayFrame(view)
        val clampedNewContentArea = RectRecycler.obtain(newContentArea)
        view.layoutParams.apply {
            width = newContentArea.width()
            height = newContentArea.height()
        }
        view.translationX = clampedNewContentArea.left.toFloat() - screenVisibleArea.left
        view.translationY = clampedNewContentArea.top.toFloat() - screenVisibleArea.top
    }

    private fun obtainContentOverlapFreeViewArea(container: View, vararg withoutOverlap: View?): Rect {
        val newContentArea = obtainScreenVisibleDisplayFrame(container)
        newContentArea.left += container.paddingLeft
        newContentArea.top += container.paddingTop
        newContentArea.right -= container.paddingRight
        newContentArea.bottom -= container.paddingBottom
        // Edges after padding removal are kept so that later steps can tell which edges an overlap
        // cut moved.
        val contentTop = newContentArea.top
        val contentBottom = newContentArea.bottom

        // Cut away the vertical band covered by each overlapping view
        for (it in withoutOverlap) {
            // Null entries in the vararg are skipped.
            it ?: continue
            val verticalOrigin = getOriginScreenViewY(it)
            // The band runs from the view's untranslated screen top to that value plus its height.
            VectorUtils.cutVerticalIntersection(newContentArea, verticalOrigin, verticalOrigin + it.height)
        }
        // A top or bottom edge that an overlap cut stays at the cut, so the padding is not added
        // back into the overlapping view's band.
        newContentArea.left -= container.paddingLeft
        if (newContentArea.top == contentTop) {
            newContentArea.top -= container.paddingTop
        }
        // Left and right padding are restored without a check. For example, with container top 100
        // and paddingTop 20 the content top is 120; a cut to 180 stays at 180, and no cut puts it
        // back to 100.
        newContentArea.right += container.paddingRight
        if (newContentArea.bottom == contentBottom) {
            newContentArea.bottom += container.paddingBottom
        }
        return newContentArea
    }

    /**
     * The view's screen bounds are clipped to the window's visible display frame, and the result
     * comes from RectRecycler for the caller to own. Rect.intersect leaves the rect unchanged when
     * the two do not overlap.
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun obtainScreenVisibleDisplayFrame(view: View): Rect {
        view.getLocationOnScreen(pos)
        val viewFormScreen = RectRecycler.obtain(
            pos[0],
            pos[1],
            pos[0] + view.width,
            pos[1] + view.height
        )
        val screenArea = RectRecycler.obtain()
        view.getWindowVisibleDisplayFrame(screenArea)
        viewFormScreen.intersect(screenArea)
        // The temporary frame goes back to the pool once the intersection is done.
        RectRecycler.recycle(screenArea)
        return viewFormScreen
    }

    @JvmStatic
    fun setSizeToFreeContainerAreaWithoutOverlapping(
        fullView: View, container: View, vararg withoutOverlap: View?
    ) {
        val obtainContentOverlapFreeViewArea = obtainContentOverlapFreeViewArea(
            container,
            *withoutOverlap
        )
        matchViewArea(fullView, obtainContentOverlapFreeViewArea)
    }

    /**
     * Visits descendants depth-first in pre-order, running block on each child before that child's
     * subtree; a view that is not a ViewGroup visits nothing.
     */
    fun View.eachChild(recursive: Boolean = true, block: View.() -> Unit) {
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                view.block()
                if (recursive) {
                    view.eachChild(block = block)
                }
            }
        }
    }

    /**
     * Searches the parent's whole subtree, which includes this view and its siblings, then moves
     * up one ancestor at a time. It returns null once the parent is not a View.
     */
    fun View.findViewByIdInParent(id: Int): View? {
        val parent = this.parent as? View ?: return null
        return parent.findViewById<View>(id) ?: if (parent !== this) {
            parent.findViewByIdInParent(id)
        } else null
    }

    fun View.hideKeyboard() {
        // The soft keyboard is hidden through the application context, using the window token of
        // this view.
        val imm = ApplicationContextProvider.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
