/*
 * Gives views and recycler views small helpers: grid spacing decorations, visible position lookup,
 * window-relative bounds and visibility checks, keyboard hiding, tap-to-click forwarding, guarded
 * posting, and visibility toggles that write only when the state changes. isMostlyVisible builds
 * on getBoundsInWindow, hideKeyboardOnScroll builds on hideKeyboard, and performClickOnTap relies
 * on TapClickListener. getBoundsInWindow uses measured sizes while isMostlyVisible divides by
 * laid-out width and height, so both give sensible results only after layout.
 */
@file:JvmName("ViewExtensionsKt")

package app.util3

import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.dispatch2.DelayedRunnable
import app.logging2.AppLog
import app.ui.spacing.LinkedProductItemDecoration
import kr.zalnobex.me.idus.R
import viewadapters.getScreenRatio

/**
 * The cast to GridLayoutManager throws for any other layout manager or none; the catch logs it and
 * then no decoration is added.
 */
fun RecyclerView.addGridSpacing(vararg positions: Int) {
    try {
        // Without explicit positions, position 0 is used
        val targetPositions = if (positions.isEmpty()) intArrayOf(0) else positions

        val spanCount = (layoutManager as GridLayoutManager).spanCount
        val horizontalOffset =
                this@addGridSpacing.context.resources.getDimensionPixelOffset(R.dimen.product_horizontal_space)
        val verticalOffset =
                this@addGridSpacing.context.resources.getDimensionPixelOffset(R.dimen.product_vertical_space)

        // Each call adds one more decoration rather than replacing an earlier one.
        this@addGridSpacing.addItemDecoration(
                LinkedProductItemDecoration(
                        spanCount, horizontalOffset, verticalOffset,
                        targetPositions.toList(), 0
                )
        )
    } catch (e: Exception) {
        AppLog.logError(e)
    }
}

/**
 * The size is the measured one, so before measuring the rect is empty at the view's window
 * position. Example: a view at (10, 200) measured 100x50 gives Rect(10, 200, 110, 250).
 */
fun View.getBoundsInWindow(): Rect {
    val location = IntArray(2)
    getLocationInWindow(location)
    return Rect(location[0], location[1], location[0] + measuredWidth, location[1] + measuredHeight)
}

/**
 * Inflates [layoutRes] through DataBindingUtil, so that a binding layout gets its binding class from
 * the binder mapper (DataBindingUtil.getBinding/bind on the returned view find it). A layout that has
 * no binding class is inflated as a plain view.
 */
fun ViewGroup.inflateView(@LayoutRes layoutRes: Int): View {
    val inflater = LayoutInflater.from(context)
    // Passing this parent with attach false lets the inflater apply the parent's layout params
    // without adding the view, so the caller must add it.
    val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, layoutRes, this, false)
    return binding?.root ?: inflater.inflate(layoutRes, this, false)
}

/**
 * A staggered grid reports one position per span, so the smallest is taken; GridLayoutManager
 * matches the first branch because it extends LinearLayoutManager, and any other manager or none
 * gives -1.
 */
fun RecyclerView.getFirstVisibleItemPosition(): Int {
    return when (layoutManager) {
        is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager -> (layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(
            null
        ).min()
        else -> -1
    }
}

/**
 * Same as the first-position lookup, but a staggered grid's largest per-span position is taken.
 */
fun RecyclerView.getLastVisibleItemPosition(): Int {
    return when (layoutManager) {
        is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(
            null
        ).max()
        else -> -1
    }
}

/**
 * The insets listener on a view is a single slot, so this replaces any insets listener set
 * earlier.
 */
fun View.setSizeChangeListener(listener: (Int, Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        WindowInsetsListener(listener)
    )
}

/**
 * The view's window token is used, so any view in the same window can close the keyboard;
 * HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open.
 */
fun View.hideKeyboard() {
    this.let {
        val imm =
            this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun RecyclerView.hideKeyboardOnScroll(view: View) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            // onScrolled also fires with 0, 0 after a layout change, so only real movement hides
            // the keyboard.
            if (dx != 0 || dy != 0) {
                try {
                    view.hideKeyboard()
                } catch (ignore: Exception) {
                }
            }
        }
    })
}

/**
 * True when the part inside boundRect covers at least widthRatio of the width with the full
 * height, or the full width with at least heightRatio of the height. Example: a 200x100 view at
 * (0, 0) and boundRect (0, 0, 150, 100) give ratios 0.75 and 1.0, so widthRatio 0.7 returns true
 * and 0.8 false.
 */
fun View.isMostlyVisible(
    widthRatio: Float,
    heightRatio: Float,
    boundRect: Rect
): Boolean {
    val rect2 = getBoundsInWindow()
    // intersect clips rect2 to the overlap in place, so the ratios below measure only the part
    // inside boundRect.
    if (!rect2.intersect(boundRect)) {
        return false
    }

    // takeIf turns a non-positive overlap into a ratio of 0 instead of dividing.
    val visibleWidthRatio = rect2.width().takeIf { it > 0 }?.toFloat()?.div(width) ?: 0.0f
    val visibleHeightRatio = rect2.height().takeIf { it > 0 }?.toFloat()?.div(height) ?: 0.0f
    return (visibleWidthRatio >= widthRatio && visibleHeightRatio >= 1.0f) ||
        (visibleWidthRatio >= 1.0f && visibleHeightRatio >= heightRatio)
}

fun RecyclerView.isAtTop(): Boolean {
    return computeVerticalScrollOffset() == 0
}

/**
 * True only while scrolling up and past half of heightPixels from getScreenRatio. Example: height
 * 2000, offset 1200 and dy -5 give true; dy 5 gives false.
 */
fun RecyclerView.isScrolledPastHalfScreenUp(dy: Int): Boolean {
    val scrollY = computeVerticalScrollOffset()
    return scrollY > context.getScreenRatio().heightPixels / 2 && dy < 0
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun RecyclerView.performClickOnTap(targetView: View) {
    // Touches are watched in the intercept step and never claimed, so children still get them and
    // onTouchEvent is never reached.
    addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
        // One detector per listener keeps gesture state across the events of a touch sequence.
        val gestureDetector =
            GestureDetector(this@performClickOnTap.context, TapClickListener(targetView))

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }
    })
}

fun RecyclerView.postAction(block: () -> Unit) {
    // The check runs when the post executes; a non-Activity context yields null, which is not
    // false, so the block still runs.
    post { if ((context as? android.app.Activity)?.let { !it.isFinishing && !it.isDestroyed } != false) block() }
}

fun View.setInvisible(invisible: Boolean) {
    // Only INVISIBLE against anything else is compared, so a GONE view stays GONE when invisible
    // is false.
    if ((visibility == View.INVISIBLE) != invisible) {
        visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }
}

fun View.setVisible(visible: Boolean) {
    // Likewise an INVISIBLE view stays INVISIBLE when visible is false, since it already counts as
    // not VISIBLE.
    if ((visibility == View.VISIBLE) != visible)
        visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The runnable is queued on this view's handler and runs after 300 ms.
 */
fun View.postWithDelay() {
    this.postDelayed(
        DelayedRunnable(
            10,
            this
        ), 300
    )
}
