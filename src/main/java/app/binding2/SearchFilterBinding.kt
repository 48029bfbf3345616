/*
 * Binds a search filter screen to a PagedListViewModel: toolbar back action, a count title with
 * its container, a badge strip and an included empty-state layout. Observables reached through the
 * model occupy registration slots 0 to 3, and onFieldChange turns a change in a slot into the
 * matching dirty bit; 0x10 marks a new model and 0x20 a full invalidation. executeBindings reads
 * only values whose masks match, hands focus and card state to the included binding, then runs
 * that binding's own pass. The included binding also shares this one's lifecycle owner,
 * invalidation and pending-work check.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.badge2.BadgeItem
import textutils.TextBindingAdapter
import app.provider.PagedListHeaderState
import app.bindings.ToolbarBindingsKt.bindToolbarBack
import ui.search.SearchViewModel
import app.model.bindVisibility
import app.provider.PagedListViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout

class SearchFilterBinding private constructor(
  component: DataBindingComponent?,
  view: View,
  bindings: Array<Any?>
) : ToolbarListBinding5(component, view,
    bindings[2] as LinearLayoutCompat, bindings[0] as ConstraintLayout,
    bindings[6] as RecyclerView?, bindings[1] as Toolbar
) {

  /**
   * Maps seven views; index 5 is the included empty-state layout declared in sIncludes and index 6
   * the RecyclerView, located only through its id in sViewsWithIds.
   */
  constructor(
    component: DataBindingComponent?,
    view: View
  ) : this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds))

  var dirtyFlags: Long = -1

  val emptyFilterBinding: BaseCardBinding
  val badgeView: BadgeLayout
  val titleText: AppCompatTextView

  init {
    this.container.tag = null
    this.contentLayout.tag = null
    this.emptyFilterBinding = bindings[5] as BaseCardBinding
    setContainedBinding(emptyFilterBinding)
    this.badgeView = bindings[3] as BadgeLayout
    this.badgeView.tag = null
    this.titleText = bindings[4] as AppCompatTextView
    this.titleText.tag = null
    this.toolbar.tag = null
    setRootTag(view)
    invalidateAll()
  }

  override 
  fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // The included empty-state binding gets the same owner, so both follow one lifecycle.
    emptyFilterBinding.setLifecycleOwner(lifecycleOwner)
  }

  override 
  fun setModel(model: PagedListViewModel?) {
    this.model = model
    synchronized(this) {
      dirtyFlags = dirtyFlags or FLAG_MODEL
    }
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
    // Pending work in the included binding counts too, since this binding executes it at the end
    // of its own pass.
    if (emptyFilterBinding.hasPendingBindings()) {
      return true
    }
    return false
  }

  override 
  fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L
    }
    emptyFilterBinding.invalidateAll()
    requestRebind()
  }

  override 
  fun onFieldChange(
    localFieldId: Int,
    `object`: Any?,
    fieldId: Int
  ): Boolean {
    // Slots 0 and 1 both hold lazyState.isFocused, slot 2 the state holder's badge field and slot
    // 3 its count field; only fieldId 0, a whole-value change, sets a bit. Example: new count text
    // arrives through slot 3 and sets 0x8, and the next pass matches only mask 0x38, rebinding the
    // title text and container visibility.
    when (localFieldId) {
      0 -> return onSelectedChanged(fieldId)
      1 -> return onCountChanged(fieldId)
      2 -> return onTitleChanged(fieldId)
      3 -> {
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
          }
          return true
        }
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

  fun onCountChanged(
    fieldId: Int
  ): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or FLAG_COUNT
        }
        return true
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

  public override 
  fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val model = this.model
    var selected = false
    var selected1 = false
    var count = false
    var lazyState: SearchViewModel? = null
    var title: CharSequence? = null
    var badge: BadgeItem? = null
    if ((dirtyFlags and 0x3fL) != 0L) {
      var hasCount = false
      // Each mask joins a slot bit with 0x10 and 0x20: 0x34 rereads the badge, 0x38 the count
      // text, 0x31 and 0x32 the focus flag for its two uses.
      if ((dirtyFlags and 0x3cL) != 0L) {
        val stateHolder: PagedListHeaderState? = model?.stateHolder

        if ((dirtyFlags and 0x34L) != 0L) {
          // updateRegistration moves the slot's listener to the current field, or drops it when
          // the field is null, so a replaced model stops reporting changes.
          val badgeField = stateHolder?.badge as ObservableField<*>?
          updateRegistration(2, badgeField)
          if (badgeField != null) {
            badge = badgeField.get() as BadgeItem?
          }
        }
        if ((dirtyFlags and 0x38L) != 0L) {
          val countField = stateHolder?.count as ObservableField<*>?
          updateRegistration(3, countField)
          if (countField != null) {
            title = countField.get() as CharSequence?
          }
          // The container is shown only for non-empty count text: null or "" gives length 0 and
          // hides it, "12" shows it.
          hasCount = (title?.length ?: 0) > 0
        }
      }
      if ((dirtyFlags and 0x33L) != 0L) {
        lazyState = model?.lazyState

        if ((dirtyFlags and 0x31L) != 0L) {
          val focused: ObservableBoolean? = lazyState?.isFocused
          updateRegistration(0, focused)
          if (focused != null) {
            selected1 = focused.get()
          }
        }
        if ((dirtyFlags and 0x32L) != 0L) {
          val focused: ObservableBoolean? = lazyState?.isFocused
          updateRegistration(1, focused)
          if (focused != null) {
            selected = focused.get()
          }
        }
      }
      count = hasCount
    }
    if ((dirtyFlags and 0x38L) != 0L) {
      bindVisibility(container, count)
      TextBindingAdapter.setText(titleText, title)
    }
    if ((dirtyFlags and 0x32L) != 0L) {
      emptyFilterBinding.setEnabledFlag(selected)
    }
    if ((dirtyFlags and 0x30L) != 0L) {
      // Runs only on a new model or full invalidation, because no slot watches lazyState itself.
      emptyFilterBinding.setCardState(lazyState)
    }
    if ((dirtyFlags and 0x31L) != 0L) {
      bindVisibility(emptyFilterBinding.root, selected1)
    }
    if ((dirtyFlags and 0x34L) != 0L) {
      // A null badge leaves the badge view with its previous data.
      if (badge != null) {
        badgeView.setData(badge)
      }
    }
    if ((dirtyFlags and 0x20L) != 0L) {
      // Back navigation is wired only on full invalidation, not on model changes.
      bindToolbarBack(toolbar)
    }
    // Runs last so the included binding applies the enabled flag and card state set above in this
    // same pass.
    executeBindingsOn(emptyFilterBinding)
  }
  companion object {
    // views
    private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)
    @JvmField
    val sViewsWithIds: SparseIntArray
    // dirty flag bits
    internal val FLAG_SELECTED = 1L shl 0
    internal val FLAG_COUNT = 1L shl 1
    internal val FLAG_TITLE = 1L shl 2
    internal val FLAG_MODEL = 1L shl 4
    init {
      val layouts = arrayOf("layout_search_filter_empty_2")
      sIncludes.setIncludes(0, layouts, intArrayOf(5), intArrayOf(R.layout.layout_search_filter_empty_2))
      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(R.id.recyclerView, 6)
    }
  }

    /** This layout has no variables, so no id is accepted. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
