/*
 * Binds a TemplateItem2 to a home section layout made of a tab list, a section list, an included
 * footer and an included loading view. setItem and the observable callbacks only set bits in
 * mDirtyFlags under the lock and request a rebind, and executeBindings takes and clears those bits
 * and redoes the matching groups. Bit 0x20 marks a new item and 0x40 a full invalidation. Bits
 * 0x2, 0x4, 0x8 and 0x10 come from the item's observed sections list, footer title, scroll
 * position and loading flag, and each refreshes only its own views. A reused ShowMoreAction turns
 * clicks on the footer container into a ShowMoreClickEvent for the current item.
 */
package app.binding2

import action.ShowMoreClickEvent
import adapter.BaseListAdapter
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
import app.model.ViewBindingsKt
import app.model.setThrottledClickListenerWithDelay
import app.home.action.TemplateItem2
import kr.zalnobex.me.idus.R
import kotlin.Function0
import section.SectionAdapter

class HomeSectionBinding : ComposeListBinding {

    /**
     * Stores the item and sets 0x20, which every item-dependent mask contains. It then notifies BR
     * id 115 and schedules a rebind.
     */
    override fun setItem(item: TemplateItem2?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Maps an observed slot to its dirty bit, acting only for field id 0, the whole-object change.
     * Slot 0 sets 0x1, slot 1 (sections) sets 0x2, slot 2 (footer title) sets 0x4, slot 3 (scroll
     * position) sets 0x8 and slot 4 (loading flag) sets 0x10.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // the casts only check the type of the changed object
        when (localFieldId) {
            0 -> {
                `object` as FlagBinding?
                return onChangeViewModelLoading(fieldId)
            }
            1 -> {
                `object` as ObservableArrayList<*>?
                return onChangeViewModelSections(fieldId)
            }
            2 -> {
                `object` as ObservableField<*>?
                return onChangeViewModelCount(fieldId)
            }
            3 -> {
                `object` as ObservableInt?
                return onChangeViewModelShowLoading(fieldId)
            }
            4 -> {
                `object` as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
            }
        }
        return false
    }
    fun onChangeViewModelLoading(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }
    /**
     * A change to the sections list sets 0x2, so the next pass reloads the adapter and scrolls the
     * list back to the top.
     */
    fun onChangeViewModelSections(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    fun onChangeViewModelCount(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }
    /**
     * Sets 0x8, which matches mask 0x68, so a new scroll position only smooth-scrolls the tab
     * list.
     */
    fun onChangeViewModelShowLoading(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copy and clear under the lock, so changes arriving during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = this.mItem
        var listAdapter: BaseListAdapter? = null
        var sections: ObservableArrayList<Any>? = null
        var footerTitle: String? = null
        var showMoreAction: ShowMoreAction? = null
        var scrollPosition = 0
        var isLoading = false

        // 0x7e is every bit except 0x1 and 0x80; each inner mask adds its own observable bit to
        // 0x60 (new item or full invalidation).
        if ((0x7eL and dirtyFlags) != 0L) {
            if ((dirtyFlags and 0x62L) != 0L) {
                // Registering slot 1 on the list sends later adds and removes to onFieldChange;
                // with a null item, null is registered.
                sections = item?.sections
                updateRegistration(1, sections)
            }
            if ((dirtyFlags and 0x64L) != 0L) {
                val footerTitleField = item?.footerTitle
                updateRegistration(2, footerTitleField)
                footerTitle = footerTitleField?.mField as String?
            }
            // The action object is created once and reused, and only its item is replaced. With no
            // item, showMoreAction stays null.
            if ((dirtyFlags and 0x60L) != 0L && item != null) {
                var action = mListenersOfShowMoreActionHomeSectionViewModel
                if (action == null) {
                    action = ShowMoreAction()
                    mListenersOfShowMoreActionHomeSectionViewModel = action
                }
                action.item = item
                showMoreAction = action
            }
            if ((dirtyFlags and 0x68L) != 0L) {
                val scrollPositionField = item?.scrollPosition
                updateRegistration(3, scrollPositionField)
                // An unset or null field falls back to position 0 here and to not loading below.
                scrollPosition = scrollPositionField?.get() ?: 0
            }
            if ((dirtyFlags and 0x70L) != 0L) {
                val isLoadingField = item?.isLoading
                updateRegistration(4, isLoadingField)
                isLoading = isLoadingField?.get() ?: false
            }
        }
        // Runs only after invalidateAll. It sets up the fixed footer values and adds one spacing
        // decoration each to tabList (default_space_6) and sectionList (default_space_12), both
        // with default_space_16. Keeping this out of item changes means rebinding an item adds no
        // further decorations.
        if ((dirtyFlags and 0x40L) != 0L) {
            this.layoutFooter.setFlag(false)
            this.layoutFooter.setPostfix(this.root.resources.getString(R.string.show_more_postfix))
            val tabs = this.tabList
            val tabsSpacing = tabs.resources.getDimension(R.dimen.default_space_6)
            app.model.ViewBindingsKt.addSpacingDecoration(this.tabList, R.dimen.default_space_16, tabs, tabsSpacing)
            val sectionsView = this.sectionList
            val sectionsSpacing = sectionsView.resources.getDimension(R.dimen.default_space_12)
            app.model.ViewBindingsKt.addSpacingDecoration(this.sectionList, R.dimen.default_space_16, sectionsView, sectionsSpacing)
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            this.layoutFooter.setTitle(footerTitle)
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            this.layoutLoading!!.setIsLoading(isLoading)
        }
        if ((dirtyFlags and 0x60L) != 0L) {
            // The delay is 0; when there is no item, a null action is passed.
            setThrottledClickListenerWithDelay(0L, this.composeContainer, showMoreAction)
        }
        if ((dirtyFlags and 0x68L) != 0L) {
            ViewBindingsKt.smoothScrollToPosition(this.tabList, scrollPosition, null)
        }
        // Refills only when the current adapter is a SectionAdapter; any other adapter is left
        // untouched. The adapter is cleared first, so a null sections list leaves it empty. The
        // list always returns to position 0: a new item with 5 sections shows those 5 from the
        // top.
        if ((dirtyFlags and 0x62L) != 0L) {
            val sectionsView = this.sectionList
            val currentAdapter = sectionsView.adapter
            if (currentAdapter is SectionAdapter) {
                listAdapter = currentAdapter
            }
            if (listAdapter != null) {
                listAdapter.clear()
                if (sections != null) {
                    listAdapter.addAll(sections)
                }
            }
            sectionsView.scrollToPosition(0)
        }
        // The included footer and loading bindings are flushed last, so values set above apply in
        // this same pass.
        this.layoutFooter.executePendingBindings()
        this.layoutLoading!!.executePendingBindings()
    }
    /**
     * Reports pending work if this binding has any dirty bit or either included binding has
     * pending work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (layoutFooter.hasPendingBindings()) {
            return true
        }
        if (layoutLoading!!.hasPendingBindings()) {
            return true
        }
        return false
    }
    /**
     * Replaces the flags with 0x40, which every mask contains, so the next pass redoes everything,
     * including the one-time setup.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        layoutFooter.invalidateAll()
        layoutLoading!!.invalidateAll()
        requestRebind()
    }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException()
    }
    companion object {
        /**
         * Seven slots. The root (slot 0) includes layout_loading_progress at slot 5,
         * composeContainer (slot 3) includes layout_home_footer at slot 4, and compose_unit_header
         * is the ComposeView at slot 6.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(0, arrayOf("layout_loading_progress"), intArrayOf(5), intArrayOf(R.layout.layout_loading_progress))
            sIncludes.setIncludes(3, arrayOf("layout_home_footer"), intArrayOf(4), intArrayOf(R.layout.layout_home_footer))
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.compose_unit_header, 6)
        }
    }


    // variables
    var mListenersOfShowMoreActionHomeSectionViewModel: ShowMoreAction? = null
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x40 before
     * any pass runs.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Included loading binding; it is invalidated, checked and flushed together with the footer.
     */
    val layoutLoading: databinding.LayoutLoadingProgressBinding?
    val composeContainer: FrameLayout


    constructor(bindingComponent: DataBindingComponent, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)) {
    }

    /**
     * Passes the ComposeView, the footer binding and both RecyclerViews to the base class, and
     * registers both includes as contained. It clears the tags left by mapBindings and ends with
     * invalidateAll to schedule the first full pass.
     */
    private constructor(bindingComponent: DataBindingComponent, root: View, bindings: Array<Any?>) : super(bindingComponent, root, bindings[6] as ComposeView?, bindings[4] as FlagBinding?, bindings[1] as RecyclerView?, bindings[2] as RecyclerView?) {
        setContainedBinding(layoutFooter)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.layoutLoading = (bindings[5] as databinding.LayoutLoadingProgressBinding?)
        setContainedBinding(this.layoutLoading)
        this.composeContainer = (bindings[3] as FrameLayout)
        this.composeContainer.setTag(null)
        this.tabList.setTag(null)
        this.sectionList.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    // Click handler for the "show more" area, bound to the current item
    class ShowMoreAction : Function0<Any?> {
        /**
         * Replaced on every pass where 0x60 is set and the item is not null.
         */
        var item: TemplateItem2? = null

        /**
         * Reads the section id, index and name from the current item at click time, so a click
         * after setItem reports the new item. The event always carries false as its last argument,
         * and the method returns null. The !! would throw if no item had been assigned, but
         * executeBindings hands out the action only with a non-null item.
         */
        override fun invoke(): Any? {
            val section = item!!
            val events = section.events
            val sectionIndex = section.sectionIndex
            val sectionId = section.sectionId
            val sectionName = section.sectionName
            events.emit(ShowMoreClickEvent(sectionId, sectionIndex, sectionName, false))
            return null
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // Id 115 matches the id that setItem notifies.
            115 -> setItem(value as TemplateItem2?)
            else -> return false
        }
        return true
    }
}
