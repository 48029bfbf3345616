/*
 * Binds a keyword strip for a search result item: a title, a guide icon and guide text, a refresh
 * image, a horizontal RecyclerView of keywords and an included loading-progress layout. setItem
 * and three observables of the item (guide visibility, keyword list, loading state) set dirty
 * bits. executeBindings reads and clears those bits under a lock and rebinds only the views whose
 * bits changed. Tapping the refresh image runs a RefreshAction, which passes the current item's
 * isGuideVisible observable to a setFalse helper.
 */
package app.binding2

import databinding.LayoutLoadingProgressBinding
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.ViewBindingsKt as ViewBindings
import app.model.setThrottledClickListenerWithDelay
import binding.FieldBinder as ObservableExtensions
import ui.review.ReviewItem
import app.ui.list2.SimpleListAdapter
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.horizontal.SyncedHorizontalScrollView
import searchresult.ResultItem
import textutils.TextBindingAdapter
import app.dispatch7.TextViewExtensions

class SearchKeywordBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :AbstractScrollBinding(bindingComponent, view, bindings[2] as AppCompatImageView, bindings[4] as AppCompatImageView, bindings[3] as RecyclerView, bindings[9] as SyncedHorizontalScrollView, bindings[1] as AppCompatTextView, bindings[5] as AppCompatTextView) {

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, VIEW_IDS))

    /**
     * Kept across passes, so each rebind reuses one RefreshAction and only swaps its viewModel.
     */
    var refreshAction: SearchKeywordBinding.RefreshAction? = null

    /**
     * Bits 0x1, 0x2 and 0x4 come from observable local ids 0 to 2, 0x8 from setItem and 0x10 from
     * invalidateAll; the initial -1 is replaced by invalidateAll in the init block.
     */
    var dirtyFlags: Long = -1L

    val progressLayout: LayoutLoadingProgressBinding?

    companion object {
        private val INCLUDES = ViewDataBinding.IncludedLayouts(10)
        @JvmField
        val VIEW_IDS = SparseIntArray()

        init {
            // The root at slot 0 includes layout_loading_progress into slot 6; slots 7 to 9 are
            // plain views found by id.
            INCLUDES.setIncludes(0, arrayOf("layout_loading_progress"), intArrayOf(6), intArrayOf(R.layout.layout_loading_progress))
            VIEW_IDS.put(R.id.iv_icon, 7)
            VIEW_IDS.put(R.id.barrier, 8)
            VIEW_IDS.put(R.id.sv_keywords, 9)
        }
    }

    init {
        val barrier:Barrier = bindings[8] as Barrier
        val iv_icon:AppCompatImageView = bindings[7] as AppCompatImageView
        this.rightImage.setTag(null)
        this.guideIcon.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.progressLayout = bindings[6] as LayoutLoadingProgressBinding?
        setContainedBinding(this.progressLayout)
        this.list.setTag(null)
        this.leftText.setTag(null)
        this.rightText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun setItem(item: ResultItem?) {
        this.mCollection = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local ids follow updateRegistration in executeBindings: 0 is the item's isGuideVisible,
        // 1 the keyword list and 2 isLoading, setting 0x1, 0x2 and 0x4.
        when (localFieldId) {
            0 -> return onChangeLoadingState(fieldId)
            1 -> return onChangeKeywordList(fieldId)
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    fun onChangeLoadingState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeKeywordList(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var isGuideVisible = false
        var isLoading = false
        var titleText: CharSequence? = null
        var recyclerList: ObservableArrayList<ReviewItem>? = null
        var refreshText: CharSequence? = null
        var refreshAction: SearchKeywordBinding.RefreshAction? = null
        val item = this.mCollection
        // 0x1F covers every bit, and each sub-branch uses 0x18 (item or full invalidation) plus
        // the one observable bit it reads. Example: a change to isLoading sets only 0x4, so only
        // the 0x1C branch runs and only progressLayout is updated, while the title, guide and list
        // stay as they are.
        if (dirtyFlags and 0x1FL != 0L) {
            // With a null item the texts and the action stay null, so the refresh image gets a
            // null action.
            if (dirtyFlags and 0x18L != 0L && item != null) {
                titleText = item.title
                refreshAction = this.refreshAction
                if (refreshAction == null) {
                    refreshAction = SearchKeywordBinding.RefreshAction()
                    this.refreshAction = refreshAction
                }
                refreshAction.viewModel = item
                refreshText = item.guideText
            }
            if (dirtyFlags and 0x19L != 0L) {
                val guideVisibility = item?.isGuideVisible
                // Registering under a fixed local id moves the listener to the current item's
                // observable; a null item leaves isGuideVisible false.
                updateRegistration(0, guideVisibility)
                if (guideVisibility != null) {
                    isGuideVisible = guideVisibility.get()
                }
            }
            if (dirtyFlags and 0x1AL != 0L) {
                recyclerList = item?.keywords
                updateRegistration(1, recyclerList)
            }
            if (dirtyFlags and 0x1CL != 0L) {
                val loadingState = item?.isLoading
                updateRegistration(2, loadingState)
                if (loadingState != null) {
                    isLoading = loadingState.get()
                }
            }
        }
        if (dirtyFlags and 0x18L != 0L) {
            setThrottledClickListenerWithDelay(0L, this.rightImage, refreshAction)
            TextBindingAdapter.setSpannableText(this.leftText, titleText)
            TextViewExtensions.setSpannableText(this.rightText, refreshText)
        }
        if (dirtyFlags and 0x19L != 0L) {
            ViewBindings.bindVisibility(this.guideIcon, isGuideVisible)
            ViewBindings.bindVisibility(this.rightText, isGuideVisible)
        }
        // Bit 0x10 is set only by invalidateAll, so full-screen mode and the spacing decoration
        // are applied on the first pass and after each full invalidation, rather than on every
        // update.
        if (dirtyFlags and 0x10L != 0L) {
            this.progressLayout!!.setFullScreen(true)
            val value = this.list
            val dimension = value.resources.getDimension(R.dimen.default_space_12)
            app.model.ViewBindingsKt.addSpacingDecoration(this.list, R.dimen.default_space_16, value, dimension)
        }
        if (dirtyFlags and 0x1CL != 0L) {
            this.progressLayout!!.setIsLoading(isLoading)
        }
        if (dirtyFlags and 0x1AL != 0L) {
            val value = this.list
            val adapter = value.adapter
            // Only a SimpleListAdapter is refilled; with any other adapter or none, the keyword
            // list is ignored.
            val listAdapter = if (adapter is SimpleListAdapter<*>) adapter else null
            if (listAdapter != null) {
                listAdapter.clearItems()
                if (recyclerList != null) {
                    listAdapter.addItems(recyclerList)
                }

                // Posting defers the scroll until after the current message, letting the
                // RecyclerView take in the new items before it scrolls back to the first one.
                value.post {
                    value.smoothScrollToPosition(0)
                }
            }
        }
        // The included layout is flushed on every pass, so its own changes apply together with
        // this binding's.
        this.progressLayout!!.executePendingBindings()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (this.progressLayout!!.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns 0x10 rather than ORing; every mask in executeBindings includes 0x10, so the
            // next pass rebinds all views.
            dirtyFlags = 0x10L
        }
        this.progressLayout!!.invalidateAll()
        super.requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException()
    }

    /**
     * Click handler whose invoke requires viewModel to be set; executeBindings sets it each time
     * it creates or reuses the action for a non-null item.
     */
    class RefreshAction : Function0<Any?> {
        var viewModel: ResultItem? = null

        override fun invoke(): Any? {
            ObservableExtensions.setFalse(viewModel!!.isGuideVisible)
            return null
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as ResultItem?)
            else -> return false
        }
        return true
    }
}
