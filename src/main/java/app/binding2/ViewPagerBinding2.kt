/*
 * Binds a pager header whose layout has no variables, so every full rebind writes the same fixed
 * values. The container is hidden, the first text view shows "0" and the second text view gets "0"
 * as its hint. Nothing is pending until invalidateAll is called from outside, since the flags
 * start at zero and the constructor does not invalidate.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager
import textutils.TextBindingAdapter

public class ViewPagerBinding2(bindingComponent: DataBindingComponent?, root: View?, pagerContainer:
    LinearLayoutCompat?, pagerFirst: AppCompatTextView?, pagerSecond: AppCompatTextView?, pager:
    InfiniteViewPager?) : PagerBinding(bindingComponent, root, pagerContainer, pagerFirst,
    pagerSecond, pager) {
  private var mDirtyFlags: Long = 0

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
      // 0x2 is the only bit ever set here, and the 0x3 mask in executeBindings matches it.
      mDirtyFlags = 0x2L
    }
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // No observables are registered, so a field change never triggers a rebind.
    when (localFieldId) {
    }
    return false
  }

  public override fun executeBindings(): Unit {
    var dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var pagerGoneAndroidStringNullInt = 0
    var pagerSecondAndroidStringNull: String? = null
    if ((dirtyFlags and 0x3L) != 0L) {
      pagerSecondAndroidStringNull = 0.toString()
      if ((dirtyFlags and 0x3L) != 0L) {
        dirtyFlags = dirtyFlags or 0x4L
      }
      pagerGoneAndroidStringNullInt = View.GONE
    }
    if ((dirtyFlags and 0x3L) != 0L) {
      (container as LinearLayoutCompat).visibility = pagerGoneAndroidStringNullInt
      TextBindingAdapter.setText(first as AppCompatTextView, pagerSecondAndroidStringNull)
      (second as AppCompatTextView).hint = pagerSecondAndroidStringNull
    }
  }

    /** This layout has no variables, so no id is accepted. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
