/*
 * Binds a loading layout from three plain variables, none of them observable. Flag A sets the
 * container's visibility, flag B hides the divider, and count sizes the animation view as a square
 * in dp. Each setter stores its value, raises its own dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits under a lock and redraws only the views whose
 * bit, or the full-rebind bit, is set.
 */
package app.binding2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import app.ui.magazine.DimensionUtils
import app.model.ViewBindingsKt as ViewAdapters

/**
 * Passes 0 local observables to the parent, since there is nothing for onFieldChange to watch.
 */
class LottieLoadingBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : databinding.LayoutLoadingProgressBinding(bindingComponent, root, 0) {
  // 1: flag B, 2: count, 4: flag A, 8: full rebind
  var mDirtyFlags: Long = -1L
  val container: FrameLayout
  val divider: View
  val lottieView: LottieAnimationView
  /**
   * Three slots and no id table: the root container, the divider and the animation view, which
   * init takes by index.
   */
  constructor(component: DataBindingComponent?, view: View) : this(component,
      view,
      ViewDataBinding.mapBindings(component, view, 3, null, null))
  public override fun executeBindings(): Unit	{
    var dirtyFlags: Long
    synchronized(this)	{
      dirtyFlags = mDirtyFlags
      // Clearing under the lock keeps any setter call made during this pass for the next pass.
      mDirtyFlags = 0
    }
    val flagB: Boolean? = mFlagB
    val count: Number? = mFlagCount
    val flagA: Boolean? = mFlagA
    // Mask 9 is flag B or full rebind, mask 10 is count or full rebind, and mask 12 below is flag
    // A or full rebind.
    val flagBBits = dirtyFlags and 9L
    var visibility = 0
    if (flagBBits != 0L)	{
      // A null flag B unboxes to false, which keeps the divider visible. For example, true gives
      // visibility 8 (gone), and false or null leaves 0 (visible).
      val hidden: Boolean = ViewDataBinding.safeUnbox(flagB)
      if (flagBBits != 0L)	{
        dirtyFlags = dirtyFlags or (if (hidden) 32L else 16L)
      }
      if (hidden)	{
        visibility = 8
      }
    }
    val countBits = dirtyFlags and 10L
    if ((dirtyFlags and 12L) != 0L)	{
      ViewAdapters.setVisible(this.container, flagA)
    }
    if ((dirtyFlags and 9L) != 0L)	{
      this.divider.setVisibility(visibility)
    }
    if (countBits != 0L)	{
      val view: View = this.lottieView
      // A null count leaves the current layout size alone. For example, count 48 sets both width
      // and height to dpToPx(48), which keeps the view square.
      if (count != null)	{
        val intValue = count.toInt()
        val layoutParams: ViewGroup.LayoutParams = view.getLayoutParams()
        val context: Context = view.getContext()
        val size = intValue.toFloat()
        layoutParams.width = DimensionUtils.dpToPx(context, size)
        val context1: Context = view.getContext()
        layoutParams.height = DimensionUtils.dpToPx(context1, size)
        view.setLayoutParams(layoutParams)
      }
    }
  }
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // No observable is registered, so no field change can dirty this binding.
    return false
  }
  override fun hasPendingBindings(): Boolean	{
    synchronized(this)	{
      if(mDirtyFlags != 0L)	{
        return true
      }
    }
    return false
  }
  override fun invalidateAll(): Unit	{
    synchronized(this)	{
      // The full-rebind bit falls inside masks 9, 10 and 12, so every view is redrawn.
      mDirtyFlags = 8L
    }
    requestRebind()
  }
  override fun setCount(count: Int?): Unit	{
    this.mFlagCount = count
    synchronized(this)	{
      mDirtyFlags = mDirtyFlags or 2L
    }
    // The ids 86, 100 and 37 are the BR ids that setVariable maps back to setCount, setFlagA and
    // setFlagB.
    notifyPropertyChanged(86)
    requestRebind()
  }
  override fun setFlagA(flagA: Boolean?): Unit	{
    mFlagA = flagA
    synchronized(this)	{
      mDirtyFlags = mDirtyFlags or 4L
    }
    notifyPropertyChanged(100)
    requestRebind()
  }
  override fun setFlagB(flagB: Boolean?): Unit	{
    mFlagB = flagB
    synchronized(this)	{
      mDirtyFlags = mDirtyFlags or 1L
    }
    notifyPropertyChanged(37)
    requestRebind()
  }

  init {
    container = bindings[0] as FrameLayout
    this.container.setTag(null)
    this.divider = bindings[1] as View
    this.divider.setTag(null)
    this.lottieView = bindings[2] as LottieAnimationView
    this.lottieView.setTag(null)
    // setRootTag links the root to this binding, and invalidateAll queues the first full bind.
    setRootTag(root)
    invalidateAll()
  }

  /**
   * The loading flag of the bindings that include this layout as a LayoutLoadingProgressBinding: the container
   * shows while loading, as flag A shows it.
   */
  override fun setIsLoading(isLoading: Boolean) {
    mIsLoading = isLoading
    setFlagA(isLoading)
  }

  /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      86 -> setCount(value as Int?)
      100 -> setFlagA(value as Boolean?)
      37 -> setFlagB(value as Boolean?)
      else -> return false
    }
    return true
  }
}
