/*
 * Binds a MireTecSection to a home-feed section layout. Its chip list and category row list fill
 * the adapters of two RecyclerViews, visibleCount drives a smooth scroll of the chip list,
 * expanded sets the icon's visibility, and titleField becomes the included footer's subtitle.
 * Observable changes return through onFieldChange as bits in mDirtyFlags; executeBindings takes
 * and clears them, updates only the matching views, then flushes the footer's own pending
 * bindings. invalidateAll and hasPendingBindings also reach into the footer, so both bindings
 * rebind together. ShowMoreAction carries the current section into the show-more button's click
 * handler.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import home.miretec.MireTecSection
import categorychip.ChipListAdapter
import app.ui.singleitem.ItemState
import categoryrow.CategoryRowAdapter
import app.home.action.HomeAction
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.GlideImageView
import list.BindingItemAdapter
import list.BindingListAdapter
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt.smoothScrollToPosition

/**
 * Slots 6, 5, 1 and 2 go to the superclass as the compose header, the included footer's binding
 * and the two lists.
 */
class HomeFeedBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) : ComposeListBinding(bindingComponent, root, bindings[6] as ComposeView, bindings[5] as ArtistCardBinding, bindings[1] as RecyclerView, bindings[2] as RecyclerView) {
  /**
   * Created on the first pass that sees a non-null item and reused afterwards, with its value
   * repointed to the current section.
   */
  var showMoreAction: HomeFeedBinding.ShowMoreAction? = null

  /**
   * Bits: 0x1 chip list, 0x2 footer, 0x4 row list, 0x8 visible count, 0x10 expanded, 0x20 title
   * field, 0x40 item, 0x80 full setup. Each access holds this binding's lock.
   */
  var mDirtyFlags: Long = -1L

  val ivExpand: GlideImageView

  val btnShowMore: FrameLayout

  /**
   * Maps seven slots; includedLayouts fills slot 5 with the footer's binding, and viewsWithIds
   * puts the compose header at 6.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
      bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds)
  )

  /**
   * When a footer binding exists, it is registered as a contained binding so that it follows this
   * binding. The bound views' tags are then cleared and the first full bind is queued.
   */
  init {
    val footer: ViewDataBinding? = nestedFooter
    if (footer != null) {
      setContainedBinding(footer)
    }
    (bindings[0] as ConstraintLayout).setTag(null)
    ivExpand = bindings[3] as GlideImageView
    ivExpand.setTag(null)
    btnShowMore = bindings[4] as FrameLayout
    btnShowMore.setTag(null)
    rvTags.setTag(null)
    rvCategory.setTag(null)
    setRootTag(root)
    invalidateAll()
  }

  /**
   * Marks bit 0x40, which every item-dependent mask includes, then notifies BR id 115 and asks for
   * a rebind.
   */
  override fun setItem(item: MireTecSection?) {
    this.mItem = item
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x40L
    }
    notifyPropertyChanged(115)
    requestRebind()
  }

  /**
   * For example, a change to expanded sets 0x10. Masks 0xfd and 0xd0 match, so only ivExpand's
   * visibility is rebound; 0xc1 and 0xc4 do not match, and both adapters keep their items.
   */
  override fun executeBindings() {
    val dirtyFlags: Long
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val item: MireTecSection? = this.mItem
    var binding3ExpandedGet: Boolean = false
    var binding4TitleFieldGet: String? = null
    var binding3CountGet: Int = 0
    var binding1RowListGet: ObservableArrayList<Any>? = null
    var binding3ItemsGet: ObservableArrayList<ItemState>? = null
    var binding3ViewModel: HomeFeedBinding.ShowMoreAction? = null
    // 0xfd covers every bit read below; the footer bit 0x2 is not part of it.
    if (dirtyFlags and 0xfdL != 0L) {
      if (dirtyFlags and 0xc1L != 0L) {
        binding3ItemsGet = item?.chipList
        // Slot 0 makes later changes to chipList return through onFieldChange as bit 0x1.
        updateRegistration(0, binding3ItemsGet)
      }
      if (dirtyFlags and 0xc4L != 0L) {
        binding1RowListGet = item?.rowList
        updateRegistration(2, binding1RowListGet)
      }
      if (dirtyFlags and 0xc0L != 0L) {
        if (item != null) {
          if (this.showMoreAction == null) {
            this.showMoreAction = ShowMoreAction().also { binding3ViewModel = it }
          } else {
            binding3ViewModel = this.showMoreAction
          }
          binding3ViewModel?.value = item
        }
      }
      if (dirtyFlags and 0xc8L != 0L) {
        val itemVisibleCount: ObservableInt? = item?.visibleCount
        updateRegistration(3, itemVisibleCount)
        if (itemVisibleCount != null) {
          binding3CountGet = itemVisibleCount.get()
        }
      }
      if (dirtyFlags and 0xd0L != 0L) {
        val itemExpanded: ObservableBoolean? = item?.expanded
        updateRegistration(4, itemExpanded)
        if (itemExpanded != null) {
          binding3ExpandedGet = itemExpanded.get()
        }
      }
      if (dirtyFlags and 0xe0L != 0L) {
        val itemTitleField: ObservableField<String>? = item?.titleField
        updateRegistration(5, itemTitleField)
        if (itemTitleField != null) {
          binding4TitleFieldGet = itemTitleField.get()
        }
      }
    }
    // Runs only after invalidateAll has set 0x80: the footer is reset to unselected with its fixed
    // title, and a spacing decoration is applied to rvTags.
    if (dirtyFlags and 0x80L != 0L) {
      nestedFooter.setSelected(false)
      nestedFooter.setTitleText(root.resources.getString(R.string.show_more_postfix))
      val rvTags = this.rvTags
      val dimension = rvTags.resources.getDimension(R.dimen.default_space_8)
      app.model.ViewBindingsKt.addSpacingDecoration(this.rvTags, R.dimen.default_space_16, rvTags, dimension)
    }
    if (dirtyFlags and 0xe0L != 0L) {
      nestedFooter.setSubtitleText(binding4TitleFieldGet)
    }
    if (dirtyFlags and 0xd0L != 0L) {
      bindVisibility(ivExpand, binding3ExpandedGet)
    }
    if (dirtyFlags and 0xc0L != 0L) {
      setThrottledClickListenerWithDelay(0L, btnShowMore, binding3ViewModel)
    }
    // The chips are replaced wholesale by clearing and then adding every item; if rvTags has no
    // ChipListAdapter, nothing changes.
    if (dirtyFlags and 0xc1L != 0L) {
      val rvTags = this.rvTags
      val adapter = rvTags.adapter
      val chipAdapter: BindingItemAdapter? = if (adapter is ChipListAdapter) adapter else null
      if (chipAdapter != null) {
        chipAdapter.clearItems()
        if (binding3ItemsGet != null) {
          chipAdapter.addItems(binding3ItemsGet)
        }
      }
    }
    if (dirtyFlags and 0xc8L != 0L) {
      // visibleCount is passed as the chip list's target scroll position.
      smoothScrollToPosition(rvTags, binding3CountGet, null)
    }
    // The category rows are replaced in the same way, then the list jumps to position 0, even when
    // its adapter is not a CategoryRowAdapter.
    if (dirtyFlags and 0xc4L != 0L) {
      val rvCategory = this.rvCategory
      val adapter = rvCategory.adapter
      var rowAdapter: BindingListAdapter? = null
      if (adapter is CategoryRowAdapter) {
        rowAdapter = adapter
      }
      if (rowAdapter != null) {
        rowAdapter.clearItems()
        if (binding1RowListGet != null) {
          rowAdapter.addItems(binding1RowListGet)
        }
      }
      rvCategory.scrollToPosition(0)
    }
    // Flushes the footer's pending changes in the same pass, after its title and subtitle were set
    // above.
    executeBindingsOn(nestedFooter)
  }

  /**
   * Pending if either this binding or the footer has dirty bits.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (nestedFooter.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * Sets only the setup bit 0x80, which every mask includes, and invalidates the footer as well.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 128L
    }
    nestedFooter.invalidateAll()
    requestRebind()
  }

  /**
   * Maps a registration slot to its dirty bit; only fieldId 0 counts. Slot 5, the title field, is
   * handled inline as 0x20.
   */
  override fun onFieldChange(
    localFieldId: Int,
    viewModel: Any?,
    fieldId: Int
  ): Boolean {
    return when (localFieldId) {
      0 -> {
        viewModel as ObservableArrayList<*>?
        onChangeItems(fieldId)
      }
      1 -> {
        viewModel as ArtistCardBinding?
        onChangeFooter(fieldId)
      }
      2 -> {
        viewModel as ObservableArrayList<*>?
        onChangeSubItems(fieldId)
      }
      3 -> {
        viewModel as ObservableInt?
        onChangeCount(fieldId)
      }
      4 -> {
        viewModel as ObservableBoolean?
        onChangeExpanded(fieldId)
      }
      5 -> {
        viewModel as ObservableField<*>?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
            return true
          }
        }
        false
      }
      else -> false
    }
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    throw NullPointerException()
  }

  /**
   * Each helper below ignores non-zero fieldIds and otherwise sets its bit under the lock; 0x1
   * covers the chip list.
   */
  fun onChangeItems(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
      return true
    }
  }

  /**
   * Bit 0x2 covers the footer, whose own bindings executeBindingsOn flushes on every pass.
   */
  fun onChangeFooter(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
      return true
    }
  }

  /**
   * Bit 0x4 covers the category row list.
   */
  fun onChangeSubItems(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
      return true
    }
  }

  /**
   * Bit 0x8 covers visibleCount.
   */
  fun onChangeCount(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
      return true
    }
  }

  /**
   * Bit 0x10 covers expanded.
   */
  fun onChangeExpanded(fieldId: Int): Boolean {
    if (fieldId != 0) {
      return false
    }
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x10L
      return true
    }
  }

  /**
   * Sends a CategoryAction through the section's tracker. Because toString is called on a nullable
   * title, a null banner passes the string "null".
   */
  class ShowMoreAction : Function0<Unit> {
    var value: MireTecSection? = null

    override fun invoke() {
      value!!.tracker.onEvent(HomeAction.CategoryAction(value!!.banner?.title.toString(), false, value!!.selectedCategory, value!!.sectionId, value!!.titleText, value!!.subtitleText, value!!.spanCount))
    }
  }

  /**
   * Tells the mapper that the view in slot 4 holds layout_home_footer, whose binding goes to slot
   * 5.
   */
  companion object {
    private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7).apply {
      val layouts = arrayOf("layout_home_footer")
      setIncludes(4, layouts, intArrayOf(5), intArrayOf(R.layout.layout_home_footer))
    }

    @JvmField
    val viewsWithIds: SparseIntArray = SparseIntArray().apply { put(R.id.compose_unit_header, 6) }
  }

  /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
  override fun setVariable(variableId: Int, value: Any?): Boolean {
    when (variableId) {
      115 -> setItem(value as MireTecSection?)
      else -> return false
    }
    return true
  }
}
