package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookmark.SearchResultViewModel
import app.filter.presenter.ExhibitionDetailData as QuickFilterModel
import app.word.SearchWordItem
import callback.RefreshListener
import com.google.android.material.appbar.AppBarLayout
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import ui.search.SearchViewModel as SearchListState
import ui.search.SearchScreenEvent
import app.model.RecyclerScrollClickListener
import app.model.ViewBindingsKt as ViewBindings

/**
 * Data binding for the product list screen. Each bit of mDirtyFlags marks one input to re-read on
 * the next executeBindings. Bits 0x1 to 0x8000 track observable fields by their local field id,
 * 0x10000 tracks the item variable, and 0x20000 means rebind everything.
 */
class ProductListFragmentBinding : MainListBinding, RefreshListener.RefreshCallback {
    
    // Fields
    var mDirtyFlags: Long = -1L

    val loadingBinding: NetworkImageBinding?

    val quickSortBinding: ItemLayoutBinding?
    
    val emptyContainer: View

    val retryHandler: RefreshListener

    // Constructors
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, INCLUDES, VIEWS_WITH_IDS))

    /**
     * Each bindings index must match its slot in INCLUDES or VIEWS_WITH_IDS. Shifting one number
     * casts a view to the wrong type at inflation.
     */
    private constructor(bindingComponent: DataBindingComponent?,
                        view: View,
                        bindings: Array<Any?>) : super(bindingComponent, view,
            bindings[2] as AppBarLayout?,
            bindings[9] as ComposeView?,
            bindings[8] as CardView?,
            bindings[10] as ImageTextBinding15?,
            bindings[13] as BaseCardBinding?,
            bindings[14] as EmptyBinding2?,
            bindings[11] as HeaderViewModelBinding?,
            bindings[1] as LinearLayoutCompat?,
            bindings[3] as RecyclerView?,
            bindings[7] as RecyclerView?,
            bindings[6] as SwipeRefreshLayout?) {

        // Clearing the tags stops these views from being treated as unbound when the binding is
        // created again.
        this.appBar.setTag(null)
        this.composeView.setTag(null)
        this.cardView.setTag(null)
        // Registers the included layout so its pending work and lifecycle follow this binding.
        setContainedBinding(this.headerView)
        setContainedBinding(this.footerView)
        setContainedBinding(this.sectionView)
        setContainedBinding(this.bannerView)
        this.contentLayout.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.loadingBinding = bindings[15] as NetworkImageBinding?
        setContainedBinding(this.loadingBinding)
        this.quickSortBinding = bindings[12] as ItemLayoutBinding?
        setContainedBinding(this.quickSortBinding)
        this.emptyContainer = bindings[4] as View
        this.emptyContainer.setTag(null)
        (bindings[5] as ConstraintLayout).setTag(null)
        this.primaryList.setTag(null)
        this.secondaryList.setTag(null)
        this.refreshLayout.setTag(null)
        // Must run before invalidateAll so the root view already maps back to this binding when
        // the first rebind is requested.
        setRootTag(view)
        // Created once here. executeBindings attaches it to the refresh layout only when the
        // rebind-everything bit is set.
        this.retryHandler = RefreshListener(this)
        invalidateAll()
    }

    /**
     * Reports pending work if this binding has dirty bits or any included binding is still waiting
     * to rebind.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true
        }
        if (this.bannerView.hasPendingBindings()) {
            return true
        }
        if (this.quickSortBinding!!.hasPendingBindings()) {
            return true
        }
        if (this.footerView.hasPendingBindings()) {
            return true
        }
        if (this.sectionView.hasPendingBindings()) {
            return true
        }
        if (this.loadingBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets only 0x20000. Every mask tested in executeBindings includes that bit, so every branch
     * runs on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20000L
        }
        this.headerView.invalidateAll()
        this.bannerView.invalidateAll()
        this.quickSortBinding!!.invalidateAll()
        this.footerView.invalidateAll()
        this.sectionView.invalidateAll()
        this.loadingBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * Maps the local id passed to updateRegistration onto a dirty bit. Only fieldId 0, meaning the
     * whole observable changed, marks anything. Any other property id is ignored and returns
     * false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeLoadingFlag(fieldId)
            1 -> return onChangeSpellFlag(fieldId)
            2 -> return onChangeProductCountFlag(fieldId)
            3 -> return onChangeSortFlag(fieldId)
            4 -> return onChangeEmptyFlag(fieldId)
            5 -> return onChangeHeaderFlag(fieldId)
            6 -> return onChangeRefreshFlag(fieldId)
            7 -> return onChangeQuickFilterFlag(fieldId)
            8 -> return onChangeTitleFlag(fieldId)
            9 -> return onChangeFooterFlag(fieldId)
            10 -> return onChangeSearchFilterFlag(fieldId)
            11 -> return onChangeErrorFlag(fieldId)
            12 -> return onChangeCountFlag(fieldId)
            13 -> return onChangeListStateFlag(fieldId)
            14 -> return onChangeRetryFlag(fieldId)
            15 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 0x8000L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        this.headerView.setLifecycleOwner(owner)
        this.bannerView.setLifecycleOwner(owner)
        this.quickSortBinding!!.setLifecycleOwner(owner)
        this.footerView.setLifecycleOwner(owner)
        this.sectionView.setLifecycleOwner(owner)
        this.loadingBinding!!.setLifecycleOwner(owner)
    }

    /**
     * Marks 0x10000, which every mask in executeBindings also contains, so swapping the item
     * re-reads all fields from the new model.
     */
    override fun setItem(item: SearchResultViewModel?) {
        this.item = item
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x10000L
        }
        // 115 is the BR id of the bound variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Copies the flags and clears them under the lock, so changes that arrive during binding mark
     * a fresh pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel = this.item

        // Variables
        var filterSection: SearchListState? = null
        var notEmpty = false
        var empty = false
        var loading = false
        var quickFilterModel: QuickFilterModel? = null
        var spellWord: SearchWordItem? = null
        var spellCorrectionVisible = false
        var networkStatus: NetworkStatus? = null
        var composeVisible = false
        var quickFilterVisible = false
        var pageState: SearchResultViewModel.ProductState? = null
        var listVisible = false
        var loadingMoreVisible = false
        var fabVisible = false

        // Any single bit in this combined mask means at least one observable has to be re-read. A
        // pass with no such bits skips all the reads.
        if ((dirtyFlags and 0x3fb75L) != 0L) {
            if ((dirtyFlags and 0x39a60L) != 0L) {
                pageState = viewModel?.productState
                if ((dirtyFlags and 0x30060L) != 0L) {
                    // The registration id passed to updateRegistration must match the
                    // onFieldChange case that sets the same bit. Id 5 gives 0x20, which is tested
                    // in mask 0x30060.
                    val listVisibleField = pageState?.hasItems as ObservableBoolean?
                    updateRegistration(5, listVisibleField)
                    listVisible = listVisibleField?.get() ?: false
                    // Records the outcome as a temporary bit. 0x40000 means the list is hidden, so
                    // the fallback flag has to be read below. 0x80000 means it is shown.
                    dirtyFlags = if (listVisible) {
                        dirtyFlags or 0x80000L
                    } else {
                        dirtyFlags or 0x40000L
                    }
                }
                if ((dirtyFlags and 0x30200L) != 0L) {
                    val quickFilterVisibleField = pageState?.isQuickFilterVisible as ObservableBoolean?
                    updateRegistration(9, quickFilterVisibleField)
                    quickFilterVisible = quickFilterVisibleField?.get() ?: false
                }
                if ((dirtyFlags and 0x30800L) != 0L) {
                    val composeVisibleField = pageState?.isChatbotVisible as ObservableBoolean?
                    updateRegistration(11, composeVisibleField)
                    composeVisible = composeVisibleField?.get() ?: false
                }
                if ((dirtyFlags and 0x31000L) != 0L) {
                    val networkStatusField = pageState?.networkStatus as ObservableField<*>?
                    updateRegistration(12, networkStatusField)
                    networkStatus = networkStatusField?.get() as NetworkStatus?
                }
                if ((dirtyFlags and 0x38000L) != 0L) {
                    val spellCorrectionVisibleField = pageState?.hasSearchWord as ObservableBoolean?
                    updateRegistration(15, spellCorrectionVisibleField)
                    spellCorrectionVisible = spellCorrectionVisibleField?.get() ?: false
                }
            }

            if ((dirtyFlags and 0x30100L) != 0L) {
                val spellWordField = viewModel?.resultHeader
                updateRegistration(8, spellWordField)
                spellWord = spellWordField?.get() as SearchWordItem?
            }

            if ((dirtyFlags and 0x32000L) != 0L) {
                val quickFilterField = viewModel?.sortState
                updateRegistration(13, quickFilterField)
                quickFilterModel = quickFilterField?.get() as QuickFilterModel?
            }

            // If the item is null or has no filterSection, each field below keeps its false
            // default.
            if ((dirtyFlags and 0x34015L) != 0L) {
                filterSection = viewModel?.filterSection
                if ((dirtyFlags and 0x30001L) != 0L) {
                    val loadingField = filterSection?.isLoading
                    updateRegistration(0, loadingField)
                    loading = loadingField?.get() ?: false
                }
                if ((dirtyFlags and 0x30004L) != 0L) {
                    val loadingMoreField = filterSection?.isLoadingMore
                    updateRegistration(2, loadingMoreField)
                    loadingMoreVisible = loadingMoreField?.get() ?: false
                }
                if ((dirtyFlags and 0x30010L) != 0L) {
                    // The result is empty: the search response handler sets isFocused exactly then.
                    val emptyField = filterSection?.isFocused
                    updateRegistration(4, emptyField)
                    empty = emptyField?.get() ?: false
                    // Derived from empty on every pass, so the secondary list and the empty view
                    // never show together.
                    notEmpty = !empty
                }
                if ((dirtyFlags and 0x34000L) != 0L) {
                    val enabledField = filterSection?.isEnabled
                    updateRegistration(14, enabledField)
                    fabVisible = enabledField?.get() ?: false
                }
            }
        }

        // Only read while the list itself is hidden
        var emptyFallbackVisible = false
        // Only reads this flag when the temporary 0x40000 bit was set above, meaning the list was
        // re-read as hidden.
        if ((dirtyFlags and 0x40000L) != 0L) {
            val fallbackField = pageState?.hasSearchWord as ObservableBoolean?
            updateRegistration(6, fallbackField)
            emptyFallbackVisible = fallbackField?.get() ?: false
        }

        val listFlags = dirtyFlags and 0x30060L
        // The empty container is visible if the list is visible or the fallback flag is set. For
        // example, listVisible false with the fallback flag true gives visible. When neither list
        // bit is dirty, the value is unused.
        val emptyContainerVisible = if (listFlags != 0L) (if (listVisible) true else emptyFallbackVisible) else false

        if ((dirtyFlags and 0x30800L) != 0L) {
            ViewBindings.bindVisibility(this.composeView, composeVisible)
        }

        if ((dirtyFlags and 0x34000L) != 0L) {
            ViewBindings.bindVisibility(this.cardView, fabVisible)
        }

        // One-time setup that runs only on a full rebind: the click listener, the spacing, the
        // refresh listener and the colour.
        if ((dirtyFlags and 0x20000L) != 0L) {
            this.cardView.setOnClickListener(RecyclerScrollClickListener(R.id.rv_search))
            val recyclerView = this.primaryList
            val dimension = recyclerView.resources.getDimension(R.dimen.default_space_12)
            app.model.ViewBindingsKt.addSpacingDecoration(this.primaryList, R.dimen.default_space_16, recyclerView, dimension)
            this.refreshLayout.setOnRefreshListener(retryHandler)
            val refreshLayout = this.refreshLayout
            refreshLayout.setColorSchemeColors(getColorFromResource(refreshLayout, R.color.point_color01))
        }

        if ((dirtyFlags and 0x30100L) != 0L) {
            this.headerView.setModel(spellWord)
        }

        if ((dirtyFlags and 0x38000L) != 0L) {
            ViewBindings.bindVisibility(this.headerView.root, spellCorrectionVisible)
        }

        if ((dirtyFlags and 0x30010L) != 0L) {
            this.footerView.setEnabledFlag(empty)
            ViewBindings.bindVisibility(this.footerView.root, empty)
            ViewBindings.bindVisibility(this.secondaryList, notEmpty)
        }

        // 0x30000 covers a full rebind or a change of item, which are the only ways filterSection
        // can change.
        if ((dirtyFlags and 0x30000L) != 0L) {
            this.footerView.setCardState(filterSection)
        }

        if ((dirtyFlags and 0x30004L) != 0L) {
            ViewBindings.bindVisibility(this.sectionView.root, loadingMoreVisible)
        }

        if ((dirtyFlags and 0x32000L) != 0L) {
            this.bannerView.setViewModel(quickFilterModel)
            this.quickSortBinding!!.setLayoutModel(quickFilterModel)
        }

        if ((dirtyFlags and 0x30200L) != 0L) {
            ViewBindings.bindVisibility(this.bannerView.root, quickFilterVisible)
            ViewBindings.bindVisibility(this.quickSortBinding!!.root, quickFilterVisible)
        }

        if ((dirtyFlags and 0x31000L) != 0L) {
            this.loadingBinding!!.setNetworkStatus(networkStatus)
        }

        if (listFlags != 0L) {
            ViewBindings.bindVisibility(this.emptyContainer, emptyContainerVisible)
        }

        if ((dirtyFlags and 0x30020L) != 0L) {
            ViewBindings.bindVisibility(this.primaryList, listVisible)
        }

        if ((dirtyFlags and 0x30001L) != 0L) {
            this.refreshLayout.setRefreshing(loading)
        }

        // Included layouts run their own pending bindings after the values have been passed down,
        // so they see this pass's data.
        executeBindingsOn(this.headerView)
        executeBindingsOn(this.bannerView)
        executeBindingsOn(this.quickSortBinding!!)
        executeBindingsOn(this.footerView)
        executeBindingsOn(this.sectionView)
        executeBindingsOn(this.loadingBinding!!)
    }

    fun onChangeLoadingFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeSpellFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeProductCountFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeSortFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onChangeEmptyFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onChangeHeaderFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    fun onChangeRefreshFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    fun onChangeQuickFilterFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    fun onChangeTitleFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    fun onChangeFooterFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    fun onChangeSearchFilterFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    fun onChangeErrorFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    fun onChangeCountFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    fun onChangeListStateFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    fun onChangeRetryFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    /**
     * Called from the refresh layout. If the item or its filterSection is null, the call does
     * nothing.
     */
    override fun onRefresh() {
        val viewModel = this.item
        if (viewModel != null) {
            val filterSection = viewModel.filterSection
            if (filterSection != null) {
                filterSection.eventNotifier.onEntityAdded(SearchScreenEvent.Dismissed)
            }
        }
    }

    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts
        private val VIEWS_WITH_IDS: SparseIntArray

        /**
         * Include slots 14 and 15 belong to group 0, 10 to group 1, 11 and 12 to group 2, and 13
         * to group 5. These numbers are the indexes cast in the private constructor.
         */
        init {
            val includes = ViewDataBinding.IncludedLayouts(17)

            includes.setIncludes(0, arrayOf("layout_list_footer_loading", "layout_loading"), intArrayOf(14, 15),
                                 intArrayOf(R.layout.layout_list_footer_loading, R.layout.layout_loading))
            includes.setIncludes(1, arrayOf("layout_search_spell_correction"), intArrayOf(10), intArrayOf(R.layout.layout_search_spell_correction))
            includes.setIncludes(2, arrayOf("layout_quick_filter", "layout_quick_sort_product_count"), intArrayOf(11, 12),
                                 intArrayOf(R.layout.layout_quick_filter, R.layout.layout_quick_sort_product_count))
            includes.setIncludes(5, arrayOf("layout_search_filter_empty_2"), intArrayOf(13), intArrayOf(R.layout.layout_search_filter_empty_2))
            INCLUDES = includes
            val sparseArray = SparseIntArray()
            sparseArray.put(R.id.fab_icon, 16)
            VIEWS_WITH_IDS = sparseArray
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as SearchResultViewModel?)
            else -> return false
        }
        return true
    }
}
