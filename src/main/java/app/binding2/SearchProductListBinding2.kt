/*
 * Binds a ProductListViewModel to a layout made of an app bar, a toolbar with image buttons, two
 * lists, a container and three included layouts. Each observable the layout reads has a local id
 * and one bit in mDirtyFlags; onFieldChange and the onChange helpers set that bit, setViewModel
 * sets 0x4000, and invalidateAll sets 0x8000. executeBindings takes and clears the flags under the
 * lock, re-reads and re-registers only the observables whose masks match, and applies them to
 * views and included bindings. It then flushes the included bindings so they update in the same
 * pass.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.RecyclerScrollClickListener
import app.model.bindVisibility
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone
import app.model.ViewBindingsKt.smoothScrollToPosition
import com.google.android.material.appbar.AppBarLayout
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.utils.ToolbarNavigationType
import app.bindings.ToolbarBindingsKt.bindNavigation
import app.bindings.ToolbarBindingsKt.bindToolbarBack
import productlist.ProductListViewModel
import productlist.event.ProductListAction
import productlist.event.ProductListNavigation
import ui.search.SearchViewModel
import textutils.TextBindingAdapter

/**
 * Receives the 20-slot array from mapBindings, and the base class takes its shared views by fixed
 * index. These indexes must stay in step with sIncludes, sViewsWithIds and the casts in init.
 */
class SearchProductListBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AppBarBinding2(
    bindingComponent, root, bindings[17] as AppBarLayout?,
    bindings[13] as ComposeView?, bindings[12] as CardView?,
    bindings[5] as AppCompatImageView?, bindings[4] as AppCompatImageView?,
    bindings[6] as AppCompatImageView?, bindings[3] as AppCompatImageView?,
    bindings[14] as ActionButtonBinding2?, bindings[10] as RecyclerView?,
    bindings[18] as RecyclerView?, bindings[1] as Toolbar?,
    bindings[7] as AppCompatTextView?
) {
    /**
     * The three callbacks are cached and reused across passes; executeBindings only re-points them
     * at the current view model, so each pass hands the same objects back to the views.
     */
    var mNavigateCallback: NavigateCallback? = null
    var mRetryCallback: RetryCallback? = null
    var mBackCallback: BackCallback? = null

    // One bit per observed field; 0x4000 marks the view model, 0x8000 a full rebind
    var mDirtyFlags: Long = -1L
    /**
     * These are the included bindings at slots 15 and 16 under the root, per sIncludes; later code
     * dereferences them with !!.
     */
    val mIncludeLoading: FlagBinding?
    val mIncludeEmpty: NetworkStatusBinding3?
    val mContainer: FrameLayout
    val mFilterText: AppCompatTextView
    val mFabIcon: AppCompatImageView
    val mCountText: AppCompatTextView

    /**
     * Runs after the base constructor has stored the shared views. It clears the binding tags on
     * each bound view once mapBindings has located it, registers the included bindings as children
     * and assigns this class's own view fields.
     */
    init {
        bindings[19] as AppCompatImageView?
        composeView.setTag(null)
        card.setTag(null)
        imageOne.setTag(null)
        imageTwo.setTag(null)
        imageThree.setTag(null)
        imageFour.setTag(null)
        // setContainedBinding makes the included binding route its rebind requests through this
        // binding.
        setContainedBinding(includedToolbar)
        (bindings[0] as ConstraintLayout).setTag(null)
        mIncludeLoading = bindings[15] as FlagBinding?
        setContainedBinding(mIncludeLoading)
        mIncludeEmpty = bindings[16] as NetworkStatusBinding3?
        setContainedBinding(mIncludeEmpty)
        mContainer = bindings[11] as FrameLayout
        mContainer.setTag(null)
        mFilterText = bindings[2] as AppCompatTextView
        mFilterText.setTag(null)
        mFabIcon = bindings[8] as AppCompatImageView
        mFabIcon.setTag(null)
        mCountText = bindings[9] as AppCompatTextView
        mCountText.setTag(null)
        recyclerOne.setTag(null)
        toolbar.setTag(null)
        titleText.setTag(null)
        // invalidateAll comes last because it dereferences mIncludeLoading and mIncludeEmpty,
        // which are only assigned above; it replaces the -1 start value with 0x8000.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * This zero-argument callback is handed to the included empty layout. executeBindings assigns
     * viewModel before the instance is passed out, and invoke sends the Navigate event to it.
     */
    class NavigateCallback : (() -> Unit) {
        var viewModel: ProductListViewModel? = null

        override fun invoke() {
            viewModel!!.onEntityUpdated(ProductListNavigation.Navigate)
        }
    }

    /**
     * Reloads and then clears the refreshing state, in that order, on the view model set by
     * executeBindings.
     */
    class RetryCallback : (() -> Unit) {
        var viewModel: ProductListViewModel? = null

        override fun invoke() {
            viewModel!!.reload()
            viewModel!!.setRefreshing(false)
        }
    }

    /**
     * Serves as the click action for both imageThree and titleText, and sends the Back action to
     * the view model.
     */
    class BackCallback : (() -> Unit) {
        var viewModel: ProductListViewModel? = null

        override fun invoke() {
            viewModel!!.onEntityAdded(ProductListAction.Back)
        }
    }

    /**
     * Forwards the owner to all three included bindings as well as to this one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includedToolbar.setLifecycleOwner(lifecycleOwner)
        mIncludeLoading!!.setLifecycleOwner(lifecycleOwner)
        mIncludeEmpty!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bit 0x4000 is in every read mask, so the next pass re-reads and re-registers all observables
     * from the new model. The 0x8000-only setup, such as the click listener on card, is not
     * repeated.
     */
    override fun setViewModel(viewModel: ProductListViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    /**
     * The flags are snapshot and cleared under the lock, so changes that arrive during the pass
     * set fresh bits for the next one. Locals start at 0, false or null, and with a null view
     * model every read leaves them at those defaults.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        var scrollPosition = 0
        var networkStatus: NetworkStatus? = null
        var isNetworkLoading = false
        var filterIsListVisible = false
        var filterIsContainerVisible = false
        var filterTitleText: String? = null
        var hasTitleText = false
        var filterImageUrl: String? = null
        var hasImageUrl = false
        var filterMessage: String? = null
        var filterIsLoading = false
        var filterIsFilterTextVisible = false
        var filterText: String? = null
        var filterIsComposeVisible = false
        var navigateCallback: NavigateCallback? = null
        var retryCallback: RetryCallback? = null
        var backCallback: BackCallback? = null
        var searchViewModel: SearchViewModel? = null
        var searchIsFocused = false
        var searchIsEnabled = false
        // 0xfdff is every bit except 0x200, so a change flagged only by the included toolbar reads
        // no values; e.g. flags 0x200 skip every block and reach only the final
        // executePendingBindings calls.
        if (dirtyFlags and 0xfdffL != 0L) {
            if (dirtyFlags and 0xc001L != 0L) {
                val scrollPositionField = viewModel?.scrollPosition
                // updateRegistration ties local id 0 to the current field, so a later change to it
                // returns through onFieldChange as localFieldId 0 and sets bit 0x1; each read
                // below follows the same pattern with its own id.
                updateRegistration(0, scrollPositionField)
                scrollPosition = scrollPositionField?.get() ?: 0
            }
            if (dirtyFlags and 0xc008L != 0L) {
                val networkStatusField = viewModel?.networkStatus
                updateRegistration(3, networkStatusField)
                networkStatus = networkStatusField?.get()
                // Only LOADING turns the loading flag on; a null status gives false.
                isNetworkLoading = networkStatus == NetworkStatus.LOADING
            }
            // 0xdd76 is the union of all the filter bits with 0xc000, so filter is fetched only
            // when at least one of its fields must be read.
            if (dirtyFlags and 0xdd76L != 0L) {
                val filter = viewModel?.filter
                if (dirtyFlags and 0xc002L != 0L) {
                    val isListVisibleField = filter?.isListVisible
                    updateRegistration(1, isListVisibleField)
                    filterIsListVisible = isListVisibleField?.get() ?: false
                }
                if (dirtyFlags and 0xc004L != 0L) {
                    val isContainerVisibleField = filter?.isContainerVisible
                    updateRegistration(2, isContainerVisibleField)
                    filterIsContainerVisible = isContainerVisibleField?.get() ?: false
                }
                if (dirtyFlags and 0xc010L != 0L) {
                    val titleTextField = filter?.titleText
                    updateRegistration(4, titleTextField)
                    filterTitleText = titleTextField?.get()
                    // An empty or null title counts as absent: null gives length 0 and so false,
                    // while "a" gives 1 and so true. The result sets the visibility of mFabIcon.
                    hasTitleText = (filterTitleText?.length ?: 0) > 0
                }
                if (dirtyFlags and 0xc020L != 0L) {
                    val imageUrlField = filter?.imageUrl
                    updateRegistration(5, imageUrlField)
                    filterImageUrl = imageUrlField?.get()
                    // Works the same way as the title: a null or empty URL hides imageThree
                    // through bindVisibility.
                    hasImageUrl = (filterImageUrl?.length ?: 0) > 0
                }
                if (dirtyFlags and 0xc040L != 0L) {
                    val messageField = filter?.message
                    updateRegistration(6, messageField)
                    filterMessage = messageField?.get()
                }
                if (dirtyFlags and 0xc100L != 0L) {
                    val isLoadingField = filter?.isLoading
                    updateRegistration(8, isLoadingField)
                    filterIsLoading = isLoadingField?.get() ?: false
                }
                if (dirtyFlags and 0xc400L != 0L) {
                    val isFilterTextVisibleField = filter?.isFilterTextVisible
                    updateRegistration(10, isFilterTextVisibleField)
                    filterIsFilterTextVisible = isFilterTextVisibleField?.get() ?: false
                }
                if (dirtyFlags and 0xc800L != 0L) {
                    val filterTextField = filter?.filterText
                    updateRegistration(11, filterTextField)
                    filterText = filterTextField?.get()
                }
                if (dirtyFlags and 0xd000L != 0L) {
                    val isComposeVisibleField = filter?.isComposeVisible
                    updateRegistration(12, isComposeVisibleField)
                    filterIsComposeVisible = isComposeVisibleField?.get() ?: false
                }
            }
            // Callbacks are created or re-pointed only for a non-null view model. Otherwise they
            // stay null, and null is what the 0xc000 block passes to the click listeners and the
            // empty layout.
            if (dirtyFlags and 0xc000L != 0L && viewModel != null) {
                navigateCallback = mNavigateCallback
                if (navigateCallback == null) {
                    navigateCallback = NavigateCallback()
                    mNavigateCallback = navigateCallback
                }
                navigateCallback.viewModel = viewModel
                retryCallback = mRetryCallback
                if (retryCallback == null) {
                    retryCallback = RetryCallback()
                    mRetryCallback = retryCallback
                }
                retryCallback.viewModel = viewModel
                backCallback = mBackCallback
                if (backCallback == null) {
                    backCallback = BackCallback()
                    mBackCallback = backCallback
                }
                backCallback.viewModel = viewModel
            }
            // 0xe080 joins the isFocused and isEnabled bits with 0xc000, so searchViewModel is
            // fetched whenever either field is read. Under 0xc000 it is also needed for
            // includedToolbar.setViewModel below.
            if (dirtyFlags and 0xe080L != 0L) {
                searchViewModel = viewModel?.searchViewModel
                if (dirtyFlags and 0xc080L != 0L) {
                    val isFocusedField = searchViewModel?.isFocused
                    updateRegistration(7, isFocusedField)
                    searchIsFocused = isFocusedField?.get() ?: false
                }
                if (dirtyFlags and 0xe000L != 0L) {
                    val isEnabledField = searchViewModel?.isEnabled
                    updateRegistration(13, isEnabledField)
                    searchIsEnabled = isEnabledField?.get() ?: false
                }
            }
        }
        if (dirtyFlags and 0xd000L != 0L) {
            setVisibleOrGone(composeView, filterIsComposeVisible)
        }
        if (dirtyFlags and 0xe000L != 0L) {
            setVisibleOrGone(card, searchIsEnabled)
        }
        // 0x8000 is set only by invalidateAll, so this setup runs on the first pass and on later
        // full invalidations, but not on view model or field changes. It covers the card listener,
        // the navigation bindings, the spacing decoration on recyclerOne and the toolbar back
        // handling.
        if (dirtyFlags and 0x8000L != 0L) {
            // The listener is given the id of rv_products, which sViewsWithIds maps to slot 18.
            card.setOnClickListener(RecyclerScrollClickListener(R.id.rv_products))
            bindNavigation(imageOne, ToolbarNavigationType.CART)
            bindNavigation(imageTwo, ToolbarNavigationType.MAIN)
            bindNavigation(imageFour, ToolbarNavigationType.SEARCH)
            val spacing = recyclerOne.resources.getDimension(R.dimen.default_space_4)
            app.model.ViewBindingsKt.addSpacingDecoration(
                recyclerOne,
                R.dimen.zero_space,
                recyclerOne,
                spacing
            )
            bindToolbarBack(toolbar)
        }
        if (dirtyFlags and 0xc020L != 0L) {
            bindVisibility(imageThree, hasImageUrl)
            loadImage(
                imageThree,
                filterImageUrl,
                null,
                null,
                null,
                true
            )
        }
        // These are re-sent under 0xc000 so that a new view model reaches the included toolbar and
        // the empty layout's callbacks. Back clicks on imageThree and titleText share one
        // BackCallback with a delay of 0.
        if (dirtyFlags and 0xc000L != 0L) {
            setThrottledClickListenerWithDelay(0L, imageThree, backCallback)
            includedToolbar.setViewModel(searchViewModel)
            mIncludeEmpty!!.setNavigateCallback(navigateCallback)
            mIncludeEmpty!!.setRetryCallback(retryCallback)
            setThrottledClickListenerWithDelay(0L, titleText, backCallback)
        }
        if (dirtyFlags and 0xc080L != 0L) {
            setVisibleOrGone(includedToolbar.root, searchIsFocused)
        }
        // One network status feeds two included layouts: a boolean goes to the loading layout and
        // the raw status goes to the empty layout.
        if (dirtyFlags and 0xc008L != 0L) {
            mIncludeLoading!!.setFlag(isNetworkLoading)
            mIncludeEmpty!!.setStatus(networkStatus)
        }
        if (dirtyFlags and 0xc040L != 0L) {
            mIncludeEmpty!!.setMessage(filterMessage)
        }
        if (dirtyFlags and 0xc100L != 0L) {
            mIncludeEmpty!!.setLoading(filterIsLoading)
        }
        if (dirtyFlags and 0xc004L != 0L) {
            setVisibleOrGone(mContainer, filterIsContainerVisible)
        }
        // The same filter text is written to both mFilterText and mCountText.
        if (dirtyFlags and 0xc800L != 0L) {
            TextBindingAdapter.setText(mFilterText, filterText)
            TextBindingAdapter.setText(mCountText, filterText)
        }
        if (dirtyFlags and 0xc400L != 0L) {
            bindVisibility(mFilterText, filterIsFilterTextVisible)
        }
        if (dirtyFlags and 0xc010L != 0L) {
            setVisibleOrGone(mFabIcon, hasTitleText)
            TextBindingAdapter.setText(titleText, filterTitleText)
        }
        if (dirtyFlags and 0xc002L != 0L) {
            setVisibleOrGone(recyclerOne, filterIsListVisible)
        }
        if (dirtyFlags and 0xc001L != 0L) {
            // Runs on bit 0x1 and also on 0xc000, so a new view model or a full rebind scrolls
            // too, to position 0 when the model is null.
            smoothScrollToPosition(recyclerOne, scrollPosition, 4.0f)
        }
        // The included bindings are flushed at the end of the pass, so values just set on them
        // reach their views now rather than on their own later rebind.
        includedToolbar.executePendingBindings()
        mIncludeLoading!!.executePendingBindings()
        mIncludeEmpty!!.executePendingBindings()
    }

    /**
     * Maps a local id, the first argument given to updateRegistration, to its dirty bit. Each
     * branch accepts only fieldId 0, the whole-object change, and returns false otherwise, so no
     * rebind is scheduled for other property ids.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            9 -> {
                `object` as ActionButtonBinding2?
                onChangeIncludedToolbar(fieldId)
            }
            0 -> {
                `object` as ObservableInt?
                onChangeViewModelScrollPosition(fieldId)
            }
            1 -> {
                `object` as ObservableBoolean?
                onChangeViewModelFilterIsListVisible(fieldId)
            }
            2 -> {
                `object` as ObservableBoolean?
                onChangeViewModelFilterIsContainerVisible(fieldId)
            }
            3 -> {
                `object` as ObservableField<*>?
                onChangeViewModelNetworkStatus(fieldId)
            }
            4 -> {
                `object` as ObservableField<*>?
                onChangeViewModelFilterTitleText(fieldId)
            }
            5 -> {
                `object` as ObservableField<*>?
                onChangeViewModelFilterImageUrl(fieldId)
            }
            6 -> {
                `object` as ObservableField<*>?
                onChangeViewModelFilterMessage(fieldId)
            }
            7 -> {
                `object` as ObservableBoolean?
                onChangeViewModelSearchViewModelIsFocused(fieldId)
            }
            8 -> {
                `object` as ObservableBoolean?
                onChangeViewModelFilterIsLoading(fieldId)
            }
            10 -> {
                `object` as ObservableBoolean?
                onChangeViewModelFilterIsFilterTextVisible(fieldId)
            }
            11 -> {
                `object` as ObservableField<*>?
                onChangeViewModelFilterFilterText(fieldId)
            }
            12 -> {
                `object` as ObservableBoolean?
                onChangeViewModelFilterIsComposeVisible(fieldId)
            }
            // Id 13, searchViewModel.isEnabled, is handled inline. It sets 0x2000, which reaches
            // only the isEnabled read and the visibility of card.
            13 -> {
                `object` as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2000L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Bit 0x200 lies outside every read and apply mask, so it only marks the binding as pending.
     * The pass it triggers just flushes the included bindings.
     */
    fun onChangeIncludedToolbar(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    /**
     * Like each helper below, this sets exactly one bit under the lock and returns true only for
     * fieldId 0. Bit 0x1 reaches the scrollPosition read and smoothScrollToPosition.
     */
    fun onChangeViewModelScrollPosition(fieldId: Int): Boolean {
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

    fun onChangeViewModelFilterIsListVisible(fieldId: Int): Boolean {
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

    fun onChangeViewModelFilterIsContainerVisible(fieldId: Int): Boolean {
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
     * Bit 0x8 refreshes both the loading flag and the empty layout's status.
     */
    fun onChangeViewModelNetworkStatus(fieldId: Int): Boolean {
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

    fun onChangeViewModelFilterTitleText(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    fun onChangeViewModelFilterImageUrl(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    fun onChangeViewModelFilterMessage(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x80 re-reads isFocused and toggles the visibility of the included toolbar's root.
     */
    fun onChangeViewModelSearchViewModelIsFocused(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    fun onChangeViewModelFilterIsLoading(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    fun onChangeViewModelFilterIsFilterTextVisible(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x800 rewrites both text views that show the filter text.
     */
    fun onChangeViewModelFilterFilterText(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x1000 reaches only the visibility of composeView.
     */
    fun onChangeViewModelFilterIsComposeVisible(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Checks this binding's flags first and then each included binding, so pending work in any
     * child keeps the parent pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true
        }
        if (mIncludeLoading!!.hasPendingBindings()) {
            return true
        }
        if (mIncludeEmpty!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns 0x8000 instead of OR-ing it, which drops individual bits; this loses nothing because
     * 0x8000 is in every mask and re-reads everything. The children are invalidated before the
     * rebind request.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8000L
        }
        includedToolbar.invalidateAll()
        mIncludeLoading!!.invalidateAll()
        mIncludeEmpty!!.invalidateAll()
        requestRebind()
    }

    companion object {
        /**
         * The 20 slots match the array size that the secondary constructor passes to mapBindings.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(20)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Under the root at slot 0, the loading and retry layouts fill slots 15 and 16. This
            // order matches the FlagBinding and NetworkStatusBinding3 casts in init.
            sIncludes.setIncludes(
                0,
                arrayOf("layout_loading_progress", "layout_gift_occasion_retry"),
                intArrayOf(15, 16),
                intArrayOf(R.layout.layout_loading_progress, R.layout.layout_gift_occasion_retry)
            )
            // Inside the container at slot 11, layout_search_filter_empty_item fills slot 14,
            // which the constructor passes to the base class as ActionButtonBinding2.
            sIncludes.setIncludes(
                11,
                arrayOf("layout_search_filter_empty_item"),
                intArrayOf(14),
                intArrayOf(R.layout.layout_search_filter_empty_item)
            )
            // Views that have ids but no expressions get fixed slots 17 to 19 so that mapBindings
            // places them; slots 17 and 18 become the app bar and the second RecyclerView.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.appBar, 17)
            sViewsWithIds.put(R.id.rv_products, 18)
            sViewsWithIds.put(R.id.fab_icon, 19)
        }
    }

    /**
     * mapBindings walks root and fills the 20-slot array before the primary constructor reads its
     * fixed indexes.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds)
    )

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as ProductListViewModel?)
            else -> return false
        }
        return true
    }
}
