/*
 * Binds a home list screen with a recommendation grid to a ViewData model and two included
 * bindings, appBar and loadingProgress. setViewData, or a change in the model's items, loading or
 * count observables, sets a bit in mDirtyFlags. executeBindings then passes loading to the
 * progress include, refills the grid adapter, scrolls the list to count and wires the footer click
 * to a cached LoadMoreCallback that emits an OpenList event. A full rebind also sets the app bar
 * title and list spacing, and every pass ends by flushing both includes.
 */
package app.binding2

import databinding.LayoutLoadingProgressBinding
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt as ViewBindings
import kr.jalveren.clazz.online.client.ui.myClasses.viewmodel.ViewData
import kr.zalnobex.me.idus.R
import navigation.HomeEvent
import homerecommend.product.HomeRecommendItemFactory as HomeRecommendAdapter
import homerecommend.product.HomeRecommendProductItem

/**
 * Slots 1, 2, 4 and 6 go to the superclass; slot 0 is the root, slot 3 the footer container and
 * slot 5 the loading include.
 */
class HomeFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ComposeListBinding2(
    bindingComponent, root,
    bindings[6] as ComposeView,
    bindings[4] as ArtistCardBinding,
    bindings[1] as RecyclerView,
    bindings[2] as RecyclerView
) {
    /**
     * Created on first need and re-pointed at the current ViewData on each rebind that touches
     * 0x10 or 0x20.
     */
    var loadMoreCallback: LoadMoreCallback? = null

    // Bits 0x01-0x08 track the observed fields, 0x10 the view data variable, 0x20 a full rebind.
    var mDirtyFlags: Long = -1L
    /**
     * Receives only the loading boolean from this binding.
     */
    val loadingProgress: LayoutLoadingProgressBinding
    val footerContainer: FrameLayout

    /**
     * mapBindings fills a 7-slot array, using sIncludes for the included layouts and sViewsWithIds
     * for the compose header.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
    )

    /**
     * Both includes are attached as contained bindings, so they belong to this binding;
     * invalidateAll and hasPendingBindings below also reach them directly.
     */
    init {
        setContainedBinding(appBar)
        ((bindings[0] as ConstraintLayout)).tag = null
        loadingProgress = bindings[5] as LayoutLoadingProgressBinding
        setContainedBinding(loadingProgress)
        footerContainer = bindings[3] as FrameLayout
        this.footerContainer.tag = null
        this.listView.tag = null
        this.gridView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * 0x20 is part of every mask executeBindings tests, so one full rebind refreshes this layout.
     * Both includes are invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        appBar.invalidateAll()
        loadingProgress.invalidateAll()
        requestRebind()
    }

    /**
     * Pending when this binding or either include has work left.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (appBar.hasPendingBindings()) {
            return true
        }
        if (loadingProgress.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Bit 0x10 is in every mask except the setup-only check for 0x20. A new view data therefore
     * refreshes items, loading, count and the footer callback without repeating the app bar and
     * spacing setup.
     */
    override fun setViewData(viewData: ViewData?) {
        this.viewData = viewData
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException()
    }

    /**
     * localFieldId is the updateRegistration slot and maps slots 0-3 to bits 0x01-0x08; fieldId 0
     * means the whole observable changed, and other ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeModelFlag(fieldId)
            }
            1 -> {
                onChangeModelItems(fieldId)
            }
            2 -> {
                onChangeModelLoading1(fieldId)
            }
            3 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                true
            }
            else -> false
        }
    }

    fun onChangeModelFlag(localFieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    /**
     * Slot 1 is the items list; its bit 0x02 refills the grid adapter.
     */
    fun onChangeModelItems(localFieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    /**
     * Slot 2 is the loading boolean; its bit 0x04 updates the progress include.
     */
    fun onChangeModelLoading1(localFieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    /**
     * The flags are copied and cleared under the lock so changes made during the pass schedule
     * another one. Masks combine a field bit with 0x10 and 0x20; for example, 0x32 = 0x20 | 0x10 |
     * 0x02 for the items.
     */
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val modelViewData = viewData
        var recommendAdapter: HomeRecommendAdapter? = null
        val modelItems: ObservableArrayList<HomeRecommendProductItem>?
        val callback: LoadMoreCallback?
        val modelLoading: Boolean
        val modelCount: Int
        if ((dirtyFlags and 0x3EL) != 0L) {
            if ((dirtyFlags and 0x32L) != 0L) {
                modelItems = modelViewData?.items
                updateRegistration(1, modelItems)
            } else {
                modelItems = null
            }
            // Without a model no callback is built, and the footer listener is given null.
            if ((dirtyFlags and 0x30L) != 0L && modelViewData != null) {
                callback = loadMoreCallback ?: LoadMoreCallback().also { loadMoreCallback = it }
                callback.viewData = modelViewData
            } else {
                callback = null
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                val loadingField: ObservableBoolean? = modelViewData?.loading
                updateRegistration(2, loadingField)
                modelLoading = loadingField?.get() ?: false
            } else {
                modelLoading = false
            }
            if ((dirtyFlags and 0x38L) != 0L) {
                val countField: ObservableInt? = modelViewData?.count
                updateRegistration(3, countField)
                modelCount = countField?.get() ?: 0
            } else {
                modelCount = 0
            }
        } else {
            modelItems = null
            callback = null
            modelCount = 0
            modelLoading = false
        }
        // Runs only on a full rebind: it sets up the app bar as not selected, gives it its title
        // string and adds spacing to the list.
        if ((dirtyFlags and 0x20L) != 0L) {
            appBar.setSelected(false)
            appBar.setTitleText(root.resources.getString(R.string.id_042_More))
            val listView = this.listView
            val dimension = listView.resources.getDimension(R.dimen.default_space_10)
            app.model.ViewBindingsKt.addSpacingDecoration(this.listView, R.dimen.default_space_12, listView, dimension)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            loadingProgress.setIsLoading(modelLoading)
        }
        if ((dirtyFlags and 0x30L) != 0L) {
            setThrottledClickListenerWithDelay(0L, this.footerContainer, callback)
        }
        // Passes count, or 0 when the model or its count is null, as the list's scroll target.
        if ((dirtyFlags and 0x38L) != 0L) {
            ViewBindings.smoothScrollToPosition(this.listView, modelCount, null)
        }
        // Only an adapter of type HomeRecommendAdapter is refilled: it is cleared, and the new
        // list is added unless it is null. The grid scrolls back to position 0 on every items
        // change, whatever its adapter is.
        if ((dirtyFlags and 0x32L) != 0L) {
            val gridView = this.gridView
            val adapter = gridView.adapter
            if (adapter is HomeRecommendAdapter) {
                recommendAdapter = adapter
            }
            if (recommendAdapter != null) {
                recommendAdapter.clearItems()
                if (modelItems != null) {
                    recommendAdapter.addItems(modelItems)
                }
            }
            gridView.scrollToPosition(0)
        }
        // Flushes the includes' pending bindings in the same pass, after their inputs above have
        // been set.
        ViewDataBinding.executeBindingsOn(appBar)
        ViewDataBinding.executeBindingsOn(loadingProgress)
    }

    /**
     * Emits OpenList with the unit id, title, the selected unit's id (null when selectedUnit
     * returns null) and the referrer.
     */
    class LoadMoreCallback : Function0<Any?> {
        lateinit var viewData: ViewData

        override fun invoke(): Any? {
            val model = viewData
            model.events.emit(
                HomeEvent.Recommend.OpenList(
                    model.unitId,
                    model.unitTitle,
                    model.selectedUnit()?.id,
                    model.referrer
                )
            )
            return null
        }
    }

    companion object {
        /**
         * Seven slots: the root (slot 0) holds the loading include in slot 5, and the footer
         * container (slot 3) holds layout_home_footer in slot 4.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(
                0,
                arrayOf("layout_loading_progress"),
                intArrayOf(5),
                intArrayOf(R.layout.layout_loading_progress)
            )
            sIncludes.setIncludes(
                3,
                arrayOf("layout_home_footer"),
                intArrayOf(4),
                intArrayOf(R.layout.layout_home_footer)
            )
            // Maps compose_unit_header to slot 6, the ComposeView passed to the superclass.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.compose_unit_header, 6)
        }
    }


    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewData(value as ViewData?)
            else -> return false
        }
        return true
    }
}
