/*
 * Binds a notice card with a progress indicator from one ItemState. Three observables on the item
 * are registered as local fields 0, 1 and 2. onFieldChange turns their changes into dirty bits 1,
 * 2 and 4, so the next executeBindings redraws only the progress indicator, the count text or the
 * time text. setItem sets bit 8 to redraw everything that depends on the item, and invalidateAll's
 * bit 16 also applies the one-time arrow drawable and progress maximum. The two click handlers are
 * created lazily, pointed at the current item during binding, and post CartEvents through the
 * item's status.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import app.cart.action.CartEvent
import com.google.android.material.progressindicator.CircularProgressIndicator
import textutils.TextBindingAdapter as AddressMapper
import drawables.DrawableUtils
import item.binding.ItemState
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter
import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt as ViewAdapters

/**
 * Slot indices fill the parent's six view properties; init reads the remaining slots.
 */
class NoticeProgressBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : ProgressIndicatorBinding2(
  bindingComponent,
  root,
  bindings[6] as AppCompatImageView,
  bindings[5] as CircularProgressIndicator,
  bindings[7] as AppCompatTextView,
  bindings[3] as AppCompatTextView,
  bindings[1] as AppCompatTextView,
  bindings[8] as AppCompatTextView
) {
  companion object {
    /**
     * mapBindings uses this table to put the views carrying these ids into slots 11, 12 and 13 of
     * the 14-slot array.
     */
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.tvTitle, 11)
      sViewsWithIds.put(R.id.bg_notice, 12)
      sViewsWithIds.put(R.id.tv_remain, 13)
    }
  }

  /**
   * Both handlers are created on the first bind that has an item and reused after that; only their
   * item is repointed.
   */
  var mRemainClickHandler: RemainClickHandler? = null
  var mCloseClickHandler: CloseClickHandler? = null
  // 1: progress, 2: remaining count, 4: status, 8: item, 16: full rebind
  var mDirtyFlags: Long = -1L
  val titleView: AppCompatTextView
  val backgroundImage: AppCompatImageView
  val countView: AppCompatTextView
  val noticeGroup: Group

  constructor(component: DataBindingComponent?, view: View) : this(component,
      view,
      ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds))

  init {
    // Clearing the inflation tags and then calling setRootTag marks the views as owned by this
    // binding; invalidateAll queues the first full bind.
    this.image.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    titleView = bindings[10] as AppCompatTextView
    titleView.setTag(null)
    backgroundImage = bindings[2] as AppCompatImageView
    backgroundImage.setTag(null)
    countView = bindings[4] as AppCompatTextView
    countView.setTag(null)
    noticeGroup = bindings[9] as Group
    noticeGroup.setTag(null)
    this.progress.setTag(null)
    this.firstText.setTag(null)
    this.secondText.setTag(null)
    this.thirdText.setTag(null)
    this.fourthText.setTag(null)
    setRootTag(root)
    invalidateAll()
  }

  public override fun executeBindings(): Unit	{
    var dirtyFlags: Long
    synchronized(this)	{
      // Snapshot and clear under the lock, so bits raised during this pass carry over to the next
      // pass.
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val item: ItemState? = mItem
    var remainLabel: RemainClickHandler? = null
    var closeLabel: CloseClickHandler? = null
    var weight: Int = 0
    var priority: Boolean = false
    var showTitle: Boolean = false
    var visibility: Int = 0
    var count: String? = null
    var leftLabel: String? = null
    var rightLabel: String? = null
    var durationLabel: String? = null
    var title: String? = null
    // Mask 31 covers all five bits. Mask 25 is progress, item or full; 24 is item or full; 26 is
    // remaining count, item or full; 28 is status, item or full.
    if ((dirtyFlags and 31L) != 0L) {
      if ((dirtyFlags and 25L) != 0L)	{
        val progressState: ObservableInt? = item?.remainingValue
        // Registering remainingValue as local field 0 routes its changes to onRemainChanged; a
        // null item gives a weight of 0.
        updateRegistration(0, progressState)
        weight = progressState?.get() ?: 0
      }
      val itemFlags = dirtyFlags and 24L
      if (itemFlags != 0L)	{
        if(item != null)	{
          remainLabel = mRemainClickHandler
          if(remainLabel == null)	{
            remainLabel = RemainClickHandler()
            mRemainClickHandler = remainLabel
          }
          remainLabel.item = item
          closeLabel = mCloseClickHandler
          if(closeLabel == null)	{
            closeLabel = CloseClickHandler()
            mCloseClickHandler = closeLabel
          }
          closeLabel.item = item
          leftLabel = item.badge
          rightLabel = item.title
          // isPriority picks the layout mode. When true, it enables the image, hides the title and
          // shows the notice group.
          priority = item.isPriority
          durationLabel = item.subtitle
        }
        else
        {
          remainLabel = null
          closeLabel = null
          priority = false
          leftLabel = null
          rightLabel = null
          durationLabel = null
        }
        if(itemFlags != 0L)	{
          dirtyFlags = dirtyFlags or (if(priority) 64L else 32L)
        }
        showTitle = !priority
        // Value 0 is View.VISIBLE and 8 is View.GONE. For example, priority false hides
        // noticeGroup and shows titleView.
        visibility = if (priority) 0 else 8
      }
      if ((dirtyFlags and 26L) != 0L)	{
        val totalCount: Int
        val remaining: ObservableInt?
        if(item != null)	{
          totalCount = item.progress
          remaining = item.progressValue
        }
        else
        {
          totalCount = 0
          remaining = null
        }
        // Only progressValue is observed; item.progress is read again each time this block runs.
        // For example, current 3 and total 10 pass (3, 10) to the format_count_quantity string.
        updateRegistration(1, remaining)
        val current: Int = remaining?.get() ?: 0
        count = String.format(this.thirdText.getResources().getString(R.string.format_count_quantity),
            current, totalCount)
      }
      if ((dirtyFlags and 28L) != 0L)	{
        val data: ObservableField<*>? = item?.timeText
        // timeText is local field 2, and its value must be a String or null, since the cast throws
        // otherwise.
        updateRegistration(2, data)
        title = data?.get() as String?
      }
    }
    if ((dirtyFlags and 24L) != 0L)	{
      this.image.setEnabled(priority)
      TextBindingAdapter.setText(this.titleView, leftLabel)
      ViewAdapters.setVisible(this.titleView, showTitle)
      // The background image posts the notice event and the count view posts the reset event; both
      // handlers are null when no item is bound.
      setThrottledClickListenerWithDelay(0L, this.backgroundImage, remainLabel)
      setThrottledClickListenerWithDelay(0L, this.countView, closeLabel)
      this.noticeGroup.setVisibility(visibility)
      TextBindingAdapter.setText(this.firstText, durationLabel)
      TextBindingAdapter.setText(this.secondText, rightLabel)
    }
    if ((dirtyFlags and 16L) != 0L)	{
      val view: AppCompatTextView = this.countView
      // This runs only on a full rebind. The maximum is set before setProgressCompat below in the
      // same pass, so the first weight is read against 10000. For example, a weight of 2500 fills
      // a quarter.
      AddressMapper.setDrawable(view, DrawableUtils.getDrawable(view.getContext(), R.drawable.icon_arrow_right_p_5))
      this.progress.setMax(10000)
    }
    if ((dirtyFlags and 25L) != 0L)	{
      // With animated set to true, the indicator moves from the value it shows to the new weight.
      this.progress.setProgressCompat(weight, true)
    }
    if ((dirtyFlags and 26L) != 0L)	{
      TextBindingAdapter.setText(this.thirdText, count)
    }
    if ((dirtyFlags and 28L) != 0L)	{
      TextBindingAdapter.setText(this.fourthText, title)
    }
  }
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
    // Field 0 is remainingValue, 1 is progressValue and 2 is timeText; a fieldId of 0 means the
    // whole value changed.
    0 -> return onRemainChanged(fieldId)
    1 -> return onProgressChanged(fieldId)
    2 -> if (fieldId == 0) {
      synchronized(this)	{
        mDirtyFlags = mDirtyFlags or 4L
      }
      return true
    }
    }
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
      // This assigns instead of ORing, because bit 16 is in every mask above, so one pass redraws
      // all views.
      mDirtyFlags = 16L
    }
    requestRebind()
  }
  override fun setItem(item: ItemState?): Unit	{
    mItem = item
    synchronized(this)	{
      mDirtyFlags = mDirtyFlags or 8L
    }
    // 115 is the BR id that setVariable routes to setItem.
    notifyPropertyChanged(115)
    requestRebind()
  }
  /**
   * Sets bit 1, which through mask 25 reads remainingValue again and updates only the progress
   * indicator.
   */
  fun onRemainChanged(fieldId: Int): Boolean	{
    if(fieldId == 0)	{
      synchronized(this)	{
        mDirtyFlags = mDirtyFlags or 1L
      }
      return true
    }
    return false
  }
  /**
   * Sets bit 2, which through mask 26 rebuilds only the count text.
   */
  fun onProgressChanged(fieldId: Int): Boolean	{
    if(fieldId == 0)	{
      synchronized(this)	{
        mDirtyFlags = mDirtyFlags or 2L
      }
      return true
    }
    return false
  }
  /**
   * Attached to the background image. item is set during binding before the listener is attached,
   * and invoke posts a notice event with the item's code and label.
   */
  class RemainClickHandler : () -> Unit
  {
    var item: ItemState? = null
    override fun invoke(): Unit	{
      item!!.status.onEntityUpdated(CartEvent.NoticeEvent(item!!.code, item!!.label))
    }
  }
  /**
   * Attached to the count view; invoke posts a reset event through the item's status.
   */
  class CloseClickHandler : () -> Unit
  {
    var item: ItemState? = null
    override fun invoke(): Unit	{
      item!!.status.onEntityUpdated(CartEvent.ResetEvent)
    }
  }

  /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      115 -> setItem(value as ItemState?)
      else -> return false
    }
    return true
  }
}
