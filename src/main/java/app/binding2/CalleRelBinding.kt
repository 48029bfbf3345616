/*
 * Binds a point view model to a screen with a toolbar, a pull-to-refresh list area, a retry panel,
 * a loading panel and two more included sections. Setters and observable callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes those bits, reads just the
 * observables whose bits are set, re-registers them, and pushes the values into the views and the
 * included bindings. An observable registered under local id n sets bit 1 shl n when it changes,
 * setItem sets 0x4000 and invalidateAll sets 0x8000; every section mask contains the last two, so
 * either one refreshes everything. The four included bindings share this binding's lifecycle
 * owner, pending check and invalidation.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.internal.ads.zh2
import callback.RefreshListener
import app.dispatch8.PointViewModel
import androidx.databinding.ObservableField
import occasionevent.OccasionEvent
import app.model.RecyclerScrollClickListener
import app.model.bindVisibility
import app.model.loadImage
import app.model.setVisibleOrGone
import app.bindings.ToolbarBindingsKt.bindNavigation
import app.bindings.ToolbarBindingsKt.bindToolbarBack
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.utils.ToolbarNavigationType
import textutils.TextBindingAdapter
import ui.search.SearchViewModel

/**
 * The bindings array comes from mapBindings. Slot 0 is the root ConstraintLayout, slots 12 to 15
 * hold included bindings, and the other slots are views that are passed to CardListBinding or kept
 * in fields here; slots 17 and 19 are mapped but not kept.
 */
class CalleRelBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CardListBinding(
    bindingComponent, root, bindings[11] as ComposeView?,
        bindings[16] as CoordinatorLayout?, bindings[10] as CardView?,
        bindings[12] as RecyclerBinding10?, bindings[6] as AppCompatImageView?,
        bindings[5] as AppCompatImageView?, bindings[4] as AppCompatImageView?,
        bindings[13] as ActionButtonBinding2?, bindings[18] as RecyclerView?,
        bindings[8] as SwipeRefreshLayout?, bindings[1] as Toolbar?, bindings[3] as AppCompatTextView?), RefreshListener.RefreshCallback {

    /**
     * Public entry point: maps the inflated root into 20 slots using the companion's include and
     * view-id tables, and only then does the private constructor read those slots by index.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds)
    )

    /**
     * Created on the first bind with a non-null item and reused on later binds; only its value is
     * reassigned.
     */
    @JvmField
    var mRetryAction: RetryAction? = null

    /**
     * Follows the same lazy pattern as mRetryAction: one instance per binding, with only its item
     * updated.
     */
    @JvmField
    var mRefreshAction: RefreshAction? = null

    /**
     * Starts at -1 (all bits set), but init's invalidateAll replaces it with 0x8000 before any
     * bind. It is always read and written inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mLoadingLayout: FlagBinding

    @JvmField
    val mRetryLayout: NetworkStatusBinding3

    @JvmField
    val mFabIcon: AppCompatImageView

    @JvmField
    val mFabSear: FrameLayout

    /**
     * Built in init with this binding as its callback, so a swipe on refreshLayout ends in
     * onRefresh; it is attached to the layout during the 0x8000 pass.
     */
    @JvmField
    val mRefreshCallback: RefreshListener

    init {
        // Clearing the tags stops the layout's binding tags from staying on the views once they
        // are bound.
        composeView.tag = null
        cardView.tag = null
        // setContainedBinding registers each included binding as a child of this one.
        setContainedBinding(headerSection)
        imageView.tag = null
        thumbnailView.tag = null
        shareButton.tag = null
        setContainedBinding(emptyStateSection)
        (bindings[0] as ConstraintLayout).tag = null
        // The included loading and retry bindings must be assigned before the invalidateAll call
        // at the end of init, because that call invalidates them too.
        mLoadingLayout = bindings[14] as FlagBinding
        setContainedBinding(mLoadingLayout)
        mRetryLayout = bindings[15] as NetworkStatusBinding3
        setContainedBinding(mRetryLayout)
        mFabIcon = bindings[2] as AppCompatImageView
        mFabIcon.tag = null
        (bindings[7] as LinearLayoutCompat).tag = null
        mFabSear = bindings[9] as FrameLayout
        mFabSear.tag = null
        refreshLayout.tag = null
        toolbar.tag = null
        titleText.tag = null
        setRootTag(root)
        // listeners
        mRefreshCallback = RefreshListener(this)
        // Marks everything dirty and schedules the first bind, which also attaches the click and
        // refresh listeners.
        invalidateAll()
    }

    /**
     * Passes the owner on to all four included bindings so that they observe under the same
     * lifecycle as this binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        headerSection.setLifecycleOwner(lifecycleOwner)
        emptyStateSection.setLifecycleOwner(lifecycleOwner)
        mLoadingLayout.setLifecycleOwner(lifecycleOwner)
        mRetryLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only marks bit 0x4000 and schedules a rebind; no view is touched until executeBindings.
     * Because every section mask includes 0x4000, a new item re-reads every observable and rebinds
     * the included sections.
     */
    override fun setItem(item: PointViewModel?) {
        this@CalleRelBinding.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        // 115 is the id that setVariable routes to this setter.
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Locals start at false or null, but each one reaches a view only under the same mask it was
     * read under, so sections whose bits are clear leave their views as they were.
     */
    public override fun executeBindings() {
        // Taking and clearing the flags in one locked step means a change that arrives mid-bind
        // sets fresh bits for the next pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this@CalleRelBinding.item
        var selectionHolder: zh2? = null
        var emptyVisible = false
        var retryVisible = false
        var refreshing = false
        var loading = false
        var title: String? = null
        var retryAction: RetryAction? = null
        var retryMessage: String? = null
        var contentVisible = false
        var fabVisible = false
        var imageUrl: String? = null
        var hasImageUrl = false
        var searchViewModel: SearchViewModel? = null
        var networkStatus: NetworkStatus? = null
        var refreshAction: RefreshAction? = null
        var searchFocused = false
        var selectionLoading = false
        if (dirtyFlags and 0xefbfL != 0L) {
            if (dirtyFlags and 0xc010L != 0L) {
                // selectionHolder is also handed to headerSection under 0xc000, and 0xc010
                // contains 0xc000, so it is read on every item change or full invalidate, not only
                // on bit 0x10.
                selectionHolder = viewModel?.selectionHolder
                val selectionLoadingField = selectionHolder?.c as ObservableBoolean?
                updateRegistration(4, selectionLoadingField)
                selectionLoading = selectionLoadingField?.get() ?: false
            }
            if (dirtyFlags and 0xc002L != 0L) {
                val networkStatusField = viewModel?.networkStatus
                updateRegistration(1, networkStatusField)
                networkStatus = networkStatusField?.get()
            }
            if (dirtyFlags and 0xcfa5L != 0L) {
                // loadingIndicator is read once and shared by the eight fields below, each with
                // its own bit and registration id.
                val loadingIndicator = viewModel?.loadingIndicator
                if (dirtyFlags and 0xc001L != 0L) {
                    val emptyField = loadingIndicator?.isEmpty
                    updateRegistration(0, emptyField)
                    emptyVisible = emptyField?.get() ?: false
                }
                if (dirtyFlags and 0xc004L != 0L) {
                    val retryMessageField = loadingIndicator?.isSelected as ObservableField<String?>?
                    updateRegistration(2, retryMessageField)
                    retryMessage = retryMessageField?.get()
                }
                if (dirtyFlags and 0xc020L != 0L) {
                    val retryVisibleField = loadingIndicator?.isMoreLoading
                    updateRegistration(5, retryVisibleField)
                    retryVisible = retryVisibleField?.get() ?: false
                }
                if (dirtyFlags and 0xc080L != 0L) {
                    val refreshingField = loadingIndicator?.isRefreshing
                    updateRegistration(7, refreshingField)
                    refreshing = refreshingField?.get() ?: false
                }
                if (dirtyFlags and 0xc100L != 0L) {
                    val imageUrlField = loadingIndicator?.isChecked as ObservableField<String?>?
                    updateRegistration(8, imageUrlField)
                    imageUrl = imageUrlField?.get()
                    // Example: null gives length 0 and false, "" also gives false, and any
                    // non-empty URL gives true; the icon's visibility follows this while loadImage
                    // still receives the raw value.
                    hasImageUrl = (imageUrl?.length ?: 0) > 0
                }
                if (dirtyFlags and 0xc200L != 0L) {
                    val loadingField = loadingIndicator?.isLoading
                    updateRegistration(9, loadingField)
                    loading = loadingField?.get() ?: false
                }
                if (dirtyFlags and 0xc400L != 0L) {
                    val titleField = loadingIndicator?.isVisible as ObservableField<String?>?
                    updateRegistration(10, titleField)
                    title = titleField?.get()
                }
                if (dirtyFlags and 0xc800L != 0L) {
                    val contentVisibleField = loadingIndicator?.isError
                    updateRegistration(11, contentVisibleField)
                    contentVisible = contentVisibleField?.get() ?: false
                }
            }
            // Both actions get an item only when it is non-null. With a null item the locals stay
            // null, and the retry layout then receives null for both click handlers.
            if (dirtyFlags and 0xc000L != 0L && viewModel != null) {
                retryAction = mRetryAction ?: RetryAction().also { mRetryAction = it }
                retryAction.value = viewModel
                refreshAction = mRefreshAction ?: RefreshAction().also { mRefreshAction = it }
                refreshAction.value = viewModel
            }
            if (dirtyFlags and 0xe008L != 0L) {
                // bindingHandler feeds the empty-state section and two flags; 0xe008 covers both
                // the focus bit 0x8 and the enabled bit 0x2000.
                searchViewModel = viewModel?.bindingHandler
                if (dirtyFlags and 0xc008L != 0L) {
                    val focusedField = searchViewModel?.isFocused
                    updateRegistration(3, focusedField)
                    searchFocused = focusedField?.get() ?: false
                }
                if (dirtyFlags and 0xe000L != 0L) {
                    // Registration 13 has no named handler; onFieldChange handles it inline by
                    // setting 0x2000.
                    val enabledField = searchViewModel?.isEnabled
                    updateRegistration(13, enabledField)
                    fabVisible = enabledField?.get() ?: false
                }
            }
        }
        if (dirtyFlags and 0xc800L != 0L) {
            // Example: a change to the field under registration 11 sets 0x800, so only the read
            // under 0xc800 and this block run, and composeView's visibility is the only view
            // updated.
            bindVisibility(composeView, contentVisible)
        }
        if (dirtyFlags and 0xe000L != 0L) {
            bindVisibility(cardView, fabVisible)
        }
        // one-time setup after invalidateAll
        if (dirtyFlags and 0x8000L != 0L) {
            // No setter other than invalidateAll sets 0x8000, so these listeners, colors and
            // navigation targets are set once per full invalidation rather than on every item
            // change.
            cardView.setOnClickListener(RecyclerScrollClickListener(R.id.rv_products))
            bindNavigation(imageView, ToolbarNavigationType.CART)
            bindNavigation(thumbnailView, ToolbarNavigationType.MAIN)
            bindNavigation(shareButton, ToolbarNavigationType.SEARCH)
            refreshLayout.setOnRefreshListener(mRefreshCallback)
            refreshLayout.setColorSchemeColors(getColorFromResource(refreshLayout, R.color.point_color01))
            bindToolbarBack(toolbar)
        }
        if (dirtyFlags and 0xc000L != 0L) {
            // Runs on an item change or a full invalidate; with a null item, null is passed to
            // each included binding and to both retry-layout handlers.
            headerSection.setModel(selectionHolder)
            emptyStateSection.setViewModel(searchViewModel)
            mRetryLayout.setOnRetryClick(retryAction)
            mRetryLayout.setOnCloseClick(refreshAction)
        }
        if (dirtyFlags and 0xc010L != 0L) {
            bindVisibility(headerSection.root, selectionLoading)
        }
        if (dirtyFlags and 0xc008L != 0L) {
            bindVisibility(emptyStateSection.root, searchFocused)
        }
        if (dirtyFlags and 0xc200L != 0L) {
            mLoadingLayout.setFlagB(loading)
        }
        if (dirtyFlags and 0xc004L != 0L) {
            mRetryLayout.setMessage(retryMessage)
        }
        if (dirtyFlags and 0xc002L != 0L) {
            mRetryLayout.setStatus(networkStatus)
        }
        if (dirtyFlags and 0xc020L != 0L) {
            mRetryLayout.setLoading(retryVisible)
        }
        if (dirtyFlags and 0xc100L != 0L) {
            setVisibleOrGone(mFabIcon, hasImageUrl)
            loadImage(mFabIcon, imageUrl, null, null, null, true)
        }
        if (dirtyFlags and 0xc001L != 0L) {
            bindVisibility(mFabSear, emptyVisible)
        }
        if (dirtyFlags and 0xc080L != 0L) {
            refreshLayout.isRefreshing = refreshing
        }
        if (dirtyFlags and 0xc400L != 0L) {
            TextBindingAdapter.setText(titleText, title)
        }
        // The included bindings are flushed last, after their variables have been set above, so
        // they bind the values handed over in this same pass.
        executeBindingsOn(headerSection)
        executeBindingsOn(emptyStateSection)
        executeBindingsOn(mLoadingLayout)
        executeBindingsOn(mRetryLayout)
    }

    /**
     * True if this binding's own flags or any of the four included bindings still has work. The
     * checks run in that order and stop at the first hit.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (headerSection.hasPendingBindings()) {
            return true
        }
        if (emptyStateSection.hasPendingBindings()) {
            return true
        }
        if (mLoadingLayout.hasPendingBindings()) {
            return true
        }
        return if (mRetryLayout.hasPendingBindings()) {
            true
        } else {
            false
        }
    }

    /**
     * Replaces the flags with 0x8000 rather than ORing it in. Every section mask includes that
     * bit, so the next pass reads every observable and reruns the one-time setup; the included
     * bindings are invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8000L
        }
        headerSection.invalidateAll()
        emptyStateSection.invalidateAll()
        mLoadingLayout.invalidateAll()
        mRetryLayout.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateRegistration. Ids 0 to 12 each set bit 1 shl id
     * through the handlers below, and id 13 sets 0x2000 here. Only fieldId 0, the whole-object
     * change that an ObservableField or ObservableBoolean reports from set, marks a bit. Example:
     * setting the field registered as 10 reaches onNetworkChanged, which sets 0x400, and the next
     * pass then reads only that field and updates titleText.
     */
    public override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onProductChanged(fieldId)
            }
            1 -> {
                return onSearchChanged(fieldId)
            }
            2 -> {
                return onTitleChanged(fieldId)
            }
            3 -> {
                return onCountChanged(fieldId)
            }
            4 -> {
                return onLoadingChanged(fieldId)
            }
            5 -> {
                return onVisibleChanged(fieldId)
            }
            6 -> {
                return onTargetChanged(fieldId)
            }
            7 -> {
                return onEnabledChanged(fieldId)
            }
            8 -> {
                return onSelectedChanged(fieldId)
            }
            9 -> {
                return onMessageChanged(fieldId)
            }
            10 -> {
                return onNetworkChanged(fieldId)
            }
            11 -> {
                return onGiftChanged(fieldId)
            }
            12 -> {
                return onRetryStateChanged(fieldId)
            }
            13 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2000L
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Reached through mRefreshCallback on a swipe. Setting isRefreshing marks bit 0x80 through
     * registration 7, so the next pass sets refreshLayout.isRefreshing. resetItems then runs, and
     * a null item makes the call do nothing.
     */
    override fun onRefresh() {
        val viewModel = this@CalleRelBinding.item
        if (viewModel != null) {
            viewModel.loadingIndicator.isRefreshing.set(true)
            viewModel.resetItems()
        }
    }

    /**
     * Every handler below follows this pattern: fieldId 0 ORs one bit under the lock and returns
     * true, and any other fieldId returns false without marking anything.
     */
    fun onProductChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onSearchChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onTitleChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onCountChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onLoadingChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onVisibleChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    fun onTargetChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    fun onEnabledChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    fun onSelectedChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    fun onMessageChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    fun onNetworkChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    fun onGiftChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    fun onRetryStateChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    /**
     * Given to the retry layout as its retry click. Its value is assigned in executeBindings
     * before the instance is passed on, so invoke sends OccasionEvent.Retry to the item of the
     * latest bind.
     */
    class RetryAction : () -> Unit {
        lateinit var value: PointViewModel

        override fun invoke() {
            value.onEntityUpdated(OccasionEvent.Retry)
        }
    }

    /**
     * Given to the retry layout as its close click; it calls resetItems on the current item, the
     * same reset that onRefresh runs, but without setting isRefreshing first.
     */
    class RefreshAction : () -> Unit {
        lateinit var value: PointViewModel

        override fun invoke() {
            value.resetItems()
        }
    }

    companion object {

        /**
         * Sized to the 20 binding slots. Each setIncludes call gives the parent slot, the included
         * layout names, the slots their bindings land in and their layout resources.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(20)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Root slot 0 holds the loading and retry layouts in slots 14 and 15, slot 7 holds the
            // header layout in slot 12, and slot 9 holds the empty-state layout in slot 13.
            sIncludes.setIncludes(0, arrayOf("layout_loading_progress", "layout_gift_occasion_retry"), intArrayOf(14, 15), intArrayOf(R.layout.layout_loading_progress, R.layout.layout_gift_occasion_retry))
            sIncludes.setIncludes(7, arrayOf("layout_gift_occasion_target_group_item"), intArrayOf(12), intArrayOf(R.layout.layout_gift_occasion_target_group_item))
            sIncludes.setIncludes(9, arrayOf("layout_search_filter_empty_item"), intArrayOf(13), intArrayOf(R.layout.layout_search_filter_empty_item))

            // These views have an id but no binding expression; each resource id is mapped to its
            // slot in the bindings array.
            sViewsWithIds.put(R.id.coordinator, 16)
            sViewsWithIds.put(R.id.appbar, 17)
            sViewsWithIds.put(R.id.rv_products, 18)
            sViewsWithIds.put(R.id.fab_icon, 19)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as PointViewModel?)
            else -> return false
        }
        return true
    }
}
