/*
 * Binds a two-card choice sheet to an ArtistSelectionViewModel and turns taps into writes on its
 * selection state or into buy events. Five observables reached through the item sit in
 * registration slots 0 to 4, each mapped by onFieldChange to one dirty bit; 0x20 marks a new item
 * and 0x40 a full invalidation. executeBindings reads only the values whose masks match, then
 * writes texts, backgrounds, radio images and click listeners. Tapping a card writes
 * selectionState.second through a cached callback, slot 1 fires, and the next pass restyles both
 * cards.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.badge2.BadgeItem
import textutils.TextBindingAdapter
import app.detail.event.BuyAction
import app.drawable.DrawableUtils
import app.productdetail.NudgingMenu
import app.productdetail.handler.ArtistSelectionViewModel
import app.ui.state.StateBundle
import app.util3.setTrue
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout

/**
 * Binds the two-option selection dialog: a left "default" card and a right "alternate" card, with
 * one radio image each and one submit button per card. Which card looks selected follows the
 * observable boolean selectionState.second.
 */
class SelectionDialogBinding private constructor(
  component: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>
) : OrderDetailBinding6(component, view,
    bindings[11] as AppCompatButton, bindings[12] as AppCompatButton,
    bindings[13] as ConstraintLayout?, bindings[14] as AppCompatImageView?,
    bindings[2] as LinearLayoutCompat, bindings[6] as LinearLayoutCompat,
    bindings[5] as AppCompatTextView, bindings[9] as AppCompatTextView,
    bindings[8] as AppCompatTextView, bindings[4] as AppCompatTextView,
    bindings[1] as AppCompatTextView
) {

  /**
   * Maps 15 views; indices 13 and 14 are located only by id through sViewsWithIds and are passed
   * on as nullable.
   */
  constructor(
    component: DataBindingComponent?,
    view: View
  ) : this(component, view, ViewDataBinding.mapBindings(component, view, 15, null, sViewsWithIds))

  /**
   * Cached click callbacks, created on the first bind with a non-null item and reused for later
   * items with only their viewModel replaced.
   */
  var disableFlagCallback: DisableFlagCallback? = null
  var enableFlagCallback: EnableFlagCallback? = null
  var submitSearchCallback: SubmitSearchCallback? = null
  /**
   * Starts with all bits set, then init resets it to 0x40 through invalidateAll; every access
   * holds the instance lock.
   */
  var dirtyFlags: Long = -1

  val rootFrame: FrameLayout
  val badgeView: BadgeLayout
  val rightRadio: AppCompatImageView
  val leftRadio: AppCompatImageView

  init {
    this.button.tag = null
    this.secondButton.tag = null
    this.container.tag = null
    this.secondContainer.tag = null

    this.rootFrame = bindings[0] as FrameLayout
    this.rootFrame.tag = null

    this.badgeView = bindings[10] as BadgeLayout
    this.badgeView.tag = null

    this.rightRadio = bindings[3] as AppCompatImageView
    this.rightRadio.tag = null

    this.leftRadio = bindings[7] as AppCompatImageView
    this.leftRadio.tag = null

    this.titleView.tag = null
    this.subtitleView.tag = null
    this.priceView.tag = null
    this.statusView.tag = null
    this.dateView.tag = null

    setRootTag(view)
    invalidateAll()
  }

  override 
  fun setItem(item: ArtistSelectionViewModel?) {
    this.item = item
    synchronized(this) {
      dirtyFlags = dirtyFlags or FLAG_ITEM
    }
    // Bit 0x20 is part of every mask in executeBindings (0x60, 0x61, 0x62, 0x64, 0x68, 0x70), so a
    // new item rereads all five observables and, when non-null, rebinds the callbacks.
    notifyPropertyChanged(115)
    requestRebind()
  }

  override 
  fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override 
  fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x40L
    }
    requestRebind()
  }

  override 
  fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    // Slots follow the updateRegistration calls below: 0 is selectionState.fourth, 1 second, 2
    // third, 3 alternateInfo, 4 defaultInfo. Only fieldId 0, a whole-value change, sets a bit; any
    // other id returns false.
    when (localFieldId) {
      0 -> return onTitleChanged(fieldId)
      1 -> return onSelectedChanged(fieldId)
      2 -> return onIconChanged(fieldId)
      3 -> return onBadgeChanged(fieldId)
      4 -> {
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or FLAG_DESCRIPTION
          }
          return true
        }
      }
    }
    return false
  }

  fun onTitleChanged(
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or FLAG_TITLE
        }
        return true
      }
    }
    return false
  }

  fun onSelectedChanged(
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or FLAG_SELECTED
        }
        return true
      }
    }
    return false
  }

  fun onIconChanged(
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or FLAG_ICON
        }
        return true
      }
    }
    return false
  }

  fun onBadgeChanged(
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or FLAG_BADGE
        }
        return true
      }
    }
    return false
  }

  public override 
  fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val item = this.item
    var disableCallback: DisableFlagCallback? = null
    var enableCallback: EnableFlagCallback? = null
    var submitCallback: SubmitSearchCallback? = null
    var container2Drawable: Drawable? = null
    var button1Drawable: Drawable? = null
    var button2Drawable: Drawable? = null
    var container1Drawable: Drawable? = null
    var alternateDescription: CharSequence? = null
    var dateText: String? = null
    var buttonText: CharSequence? = null
    var badge: BadgeItem? = null
    var alternatePrice: CharSequence? = null
    var defaultDescription: CharSequence? = null
    var selected = false
    var selectedInv = false
    var defaultPrice: CharSequence? = null
    if ((dirtyFlags and 0x7fL) != 0L) {
      // With a null item the callback locals stay null, and null is what gets passed to the click
      // helpers further down.
      if ((dirtyFlags and 0x60L) != 0L && item != null) {
        // click callbacks are created once and then rebound to the current item
        disableCallback = disableFlagCallback
        if (disableCallback == null) {
          disableCallback = DisableFlagCallback()
          disableFlagCallback = disableCallback
        }
        disableCallback.viewModel = item
        enableCallback = enableFlagCallback
        if (enableCallback == null) {
          enableCallback = EnableFlagCallback()
          enableFlagCallback = enableCallback
        }
        enableCallback.viewModel = item
        submitCallback = submitSearchCallback
        if (submitCallback == null) {
          submitCallback = SubmitSearchCallback()
          submitSearchCallback = submitCallback
        }
        submitCallback.viewModel = item
      }
      if ((dirtyFlags and 0x67L) != 0L) {
        val selectionState: StateBundle? = item?.selectionState

        if ((dirtyFlags and 0x61L) != 0L) {
          val quaternary = selectionState?.fourth as ObservableField<*>?
          updateRegistration(0, quaternary)
          if (quaternary != null) {
            buttonText = quaternary.get() as CharSequence?
          }
        }
        val selectedFlags = dirtyFlags and 0x62L
        if (selectedFlags != 0L) {
          val secondary = selectionState?.second as ObservableBoolean?
          updateRegistration(1, secondary)
          if (secondary != null) {
            selected = secondary.get()
          } else {
            // A missing boolean counts as not selected.
            selected = false
          }

          if (selectedFlags != 0L) {
            if (selected) {
              dirtyFlags = dirtyFlags or 0x5500L
            } else {
              dirtyFlags = dirtyFlags or 0x2a80L
            }
          }

          // Example: selected true gives secondContainer the gradient background, leftRadio the
          // selected image, rightRadio the unselected one and container the e1e1e1 stroke, and
          // only secondButton is shown. Selected false gives container the 333 stroke,
          // secondContainer the plain e1e1e1 card, rightRadio the selected image, and only button
          // is shown.
          val container2Context = secondContainer.context
          container2Drawable = if (selected) DrawableUtils.getDrawable(container2Context, R.drawable.bg_gradient_membership_nudging)
              else DrawableUtils.getDrawable(container2Context, R.drawable.rectangle_solid_white_stroke_e1e1e1_corner_12dp)
          val button1Context = leftRadio.context
          button1Drawable = if (selected) DrawableUtils.getDrawable(button1Context, R.drawable.radiobutton_selected)
              else DrawableUtils.getDrawable(button1Context, R.drawable.radiobutton_unselected)
          val button2Context = rightRadio.context
          button2Drawable = if (selected) DrawableUtils.getDrawable(button2Context, R.drawable.radiobutton_unselected)
              else DrawableUtils.getDrawable(button2Context, R.drawable.radiobutton_selected)
          container1Drawable = if (selected) DrawableUtils.getDrawable(container.context, R.drawable.rectangle_solid_white_stroke_e1e1e1_corner_12dp)
              else DrawableUtils.getDrawable(container.context, R.drawable.rectangle_solid_white_stroke_333_corner_12dp)
          // The inverse drives the first button's visibility, so exactly one submit button is
          // visible after each pass through this block.
          selectedInv = !selected
        }
        if ((dirtyFlags and 0x64L) != 0L) {
          val tertiary = selectionState?.third as ObservableField<*>?
          updateRegistration(2, tertiary)
          if (tertiary != null) {
            dateText = tertiary.get() as String?
          }
        }
      }
      if ((dirtyFlags and 0x68L) != 0L) {
        val alternateInfo = item?.alternateInfo
        updateRegistration(3, alternateInfo)
        // A null menu leaves description, price and badge null; these are still written below, and
        // the badge view is hidden.
        val alternateMenu = alternateInfo?.get() as NudgingMenu?
        if (alternateMenu != null) {
          alternateDescription = alternateMenu.description
          alternatePrice = alternateMenu.price
          badge = alternateMenu.badge
        }
      }
      if ((dirtyFlags and 0x70L) != 0L) {
        val defaultInfo = item?.defaultInfo
        updateRegistration(4, defaultInfo)
        val defaultMenu = defaultInfo?.get() as NudgingMenu?
        if (defaultMenu != null) {
          defaultPrice = defaultMenu.price
          defaultDescription = defaultMenu.description
        }
      }
    }
    // Both buttons show the same text from selectionState.fourth.
    if ((dirtyFlags and 0x61L) != 0L) {
      TextBindingAdapter.setText(button, buttonText)
      TextBindingAdapter.setText(secondButton, buttonText)
    }
    if ((dirtyFlags and 0x62L) != 0L) {
      setVisibleOrGone(button, selectedInv)
      setVisibleOrGone(secondButton, selected)
      container.setBackground(container1Drawable)
      secondContainer.setBackground(container2Drawable)
      rightRadio.setImageDrawable(button2Drawable)
      leftRadio.setImageDrawable(button1Drawable)
    }
    if ((dirtyFlags and 0x60L) != 0L) {
      // Both submit buttons share one callback with a 0L delay argument; container taps run the
      // disable callback and secondContainer taps the enable callback.
      setThrottledClickListenerWithDelay(0L, button, submitCallback)
      setThrottledClickListenerWithDelay(0L, secondButton, submitCallback)
      setThrottledClickListenerWithDelay(0L,
          container, disableCallback)
      setThrottledClickListenerWithDelay(0L,
          secondContainer, enableCallback)
    }
    if ((dirtyFlags and 0x68L) != 0L) {
      if (badge != null) {
        badgeView.setData(badge)
      }
      // The badge view is visible only while the alternate menu carries a badge; a null badge
      // keeps the old data but the view is gone.
      setVisibleOrGone(badgeView, badge != null)
      TextBindingAdapter.setText(subtitleView, alternateDescription)
      TextBindingAdapter.setText(priceView, alternatePrice)
    }
    if ((dirtyFlags and 0x70L) != 0L) {
      // The default menu's description and price go to titleView and statusView, while the
      // alternate menu fills subtitleView and priceView above.
      TextBindingAdapter.setText(titleView, defaultDescription)
      TextBindingAdapter.setText(statusView, defaultPrice)
    }
    if ((dirtyFlags and 0x64L) != 0L) {
      TextBindingAdapter.setText(dateView, dateText)
    }
  }
  /**
   * The five slot bits are 0x1 to 0x10 and FLAG_ITEM is 0x20; bit 0x40 is set only by
   * invalidateAll.
   */
  companion object {
    // views
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()
    // dirty flag bits
    internal val FLAG_ITEM = 1L shl 5
    internal val FLAG_TITLE = 1L shl 0
    internal val FLAG_SELECTED = 1L shl 1
    internal val FLAG_ICON = 1L shl 2
    internal val FLAG_BADGE = 1L shl 3
    internal val FLAG_DESCRIPTION = 1L shl 4
    init {
      sViewsWithIds.put(R.id.cl_option_dialog, 13)
      sViewsWithIds.put(R.id.iv_handler, 14)
    }
  }
  /**
   * Selects the container card by writing false into selectionState.second, then calls
   * observeEvents on the view model. The write reaches this binding through slot 1, so the next
   * pass restyles both cards. viewModel must be assigned before a tap, since it is dereferenced
   * with !!.
   */
  class DisableFlagCallback : () -> Unit {
    var viewModel: ArtistSelectionViewModel? = null
    override fun invoke() {
      val viewModel = this.viewModel!!
      (viewModel.selectionState.second as ObservableBoolean).set(false)
      viewModel.observeEvents()
    }
  }
  /**
   * Same as DisableFlagCallback but writes true, so secondContainer becomes the selected card.
   */
  class EnableFlagCallback : () -> Unit {
    var viewModel: ArtistSelectionViewModel? = null
    override fun invoke() {
      val viewModel = this.viewModel!!
      (viewModel.selectionState.second as ObservableBoolean).set(true)
      viewModel.observeEvents()
    }
  }
  /**
   * Sets selectionState.first to true on every tap, then sends an event only if both title and
   * subtitle are non-null: ClickMembership with the alternate menu's scheme, or "" when menu or
   * scheme is null, when second is true, otherwise ClickBuy. Example: second false with title and
   * subtitle set sends ClickBuy; a null subtitle sends nothing, but first is still set to true.
   */
  class SubmitSearchCallback : () -> Unit {
    var viewModel: ArtistSelectionViewModel? = null
    override fun invoke() {
      val viewModel = this.viewModel!!
      val selectionState = viewModel.selectionState
      (selectionState.first as ObservableBoolean).setTrue()
      val selectionTitle = viewModel.title
      val selectionSubtitle = viewModel.subtitle
      if (selectionTitle != null && selectionSubtitle != null) {
        if ((selectionState.second as ObservableBoolean).get()) {
          val nudgingMenu = viewModel.alternateInfo.get() as NudgingMenu?
          val scheme = nudgingMenu?.scheme
          viewModel.sendEvent(BuyAction.ClickMembership(selectionTitle, selectionSubtitle, scheme ?: ""))
          return
        }
        viewModel.sendEvent(BuyAction.ClickBuy(selectionTitle, selectionSubtitle))
      }
    }
  }

    /** This layout has no variables, so no id is accepted. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
