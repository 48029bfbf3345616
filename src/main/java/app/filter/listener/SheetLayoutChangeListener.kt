package app.filter.listener

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Sizes the sort sheet once its content has been laid out: the content's measured height becomes the
 * sheet's peek height (SortBottomSheet.handleState, when the root was not laid out yet), then the
 * listener removes itself.
 */
class SheetLayoutChangeListener(private val behavior: BottomSheetBehavior<*>) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        behavior.setPeekHeight(view.measuredHeight)
    }
}
