/*
 * Binds the gift-shop occasion layout to a ZalnoTraViewModel. setViewModel, or a change in one of
 * the view state's observable fields, sets a bit in dirtyFlags, and requestRebind schedules
 * executeBindings. executeBindings rereads only the fields whose bits are set, re-registers them,
 * and pushes the values into view visibility, the anniversary adapter, the swipe refresh and the
 * included layouts. Bit 0x8000 (invalidateAll) and bit 0x4000 (new view model) make every field be
 * reread. User actions flow back to the model through onRefresh, SubscribeCallback and
 * RefreshAction.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.RefreshListener
import app.util3.setFalse
import com.google.android.gms.internal.ads.tf_2
import app.listitem3.AnniversaryCard
import gift.anniversary.AnniversaryCardAdapter
import gift.anniversary.GiftAnniversarySelector
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import app.model.ViewBindingsKt.addSpacingDecoration
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay

/**
 * Takes its views from a 17-slot array filled by mapBindings; the slot indexes passed to the
 * superclass follow INCLUDES and VIEW_IDS, so changing either table means changing these indexes
 * as well.
 */
class ZalnoTraFragmentBinding private constructor(component: DataBindingComponent, view: View, bindings: Array<Any?>) : ZalnoTraBinding2(component, view,
    bindings[0] as ConstraintLayout, bindings[7] as CardView, bindings[8] as FrameLayout, bindings[3] as FrameLayout, bindings[11] as ProductSheetBinding?, bindings[10] as LinearListBinding?, bindings[9] as FlowLayoutBinding?, bindings[5] as RecyclerView, bindings[15] as RecyclerView, bindings[1] as View, bindings[6] as View),
        RefreshListener.RefreshCallback {

    /**
     * mapBindings walks the inflated tree into 17 slots using the include and id tables below,
     * then hands the array to the private constructor.
     */
    constructor(component: DataBindingComponent, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 17, INCLUDES, VIEW_IDS))

    companion object {
        // The include table is keyed by the slot of the containing view: slot 0 holds the retry
        // and loading layouts (slots 12 and 13), slot 3 the header menu (9), and slot 4 the two
        // occasion headers (10 and 11).
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(17)
        val VIEW_IDS: SparseIntArray

        init {
            INCLUDES.setIncludes(0, arrayOf("layout_retry", "layout_loading_progress"), intArrayOf(12, 13), intArrayOf(R.layout.layout_retry, R.layout.layout_loading_progress))
            INCLUDES.setIncludes(3, arrayOf("layout_gift_shop_occasion_header_menu"), intArrayOf(9), intArrayOf(R.layout.layout_gift_shop_occasion_header_menu))
            INCLUDES.setIncludes(4, arrayOf("layout_gift_shop_occasion_header", "layout_gift_shop_occasion_selected_anniversary_header"), intArrayOf(10, 11), intArrayOf(R.layout.layout_gift_shop_occasion_header, R.layout.layout_gift_shop_occasion_selected_anniversary_header))

            // Views that carry no binding expressions are found by plain id and placed in slots 14
            // to 16.
            VIEW_IDS = SparseIntArray()
            VIEW_IDS.put(R.id.bg_guideline, 14)
            VIEW_IDS.put(R.id.rv_gift_shop, 15)
            VIEW_IDS.put(R.id.fab_icon, 16)
        }
    }

    /**
     * These are created once in executeBindings and then reused, so the listener object set on the
     * views stays the same while only its viewModel is swapped.
     */
    var subscribeAction: SubscribeCallback? = null
    var refreshAction: RefreshAction? = null
    /**
     * Guarded by synchronized(this). Local field i sets bit 1 shl i (fields 0 to 13), 0x4000 means
     * a new view model, and 0x8000 means invalidateAll. The initial -1 is replaced by 0x8000 when
     * init calls invalidateAll.
     */
    var dirtyFlags = -1L
    val retryLayout: NetworkStatusBinding?
    val loadingLayout: FlagBinding?
    // views
    val swipeRefresh: SwipeRefreshLayout
    // end views
    val refreshListener: RefreshListener

    init {
        container.tag = null
        cardView.tag = null
        frameLayout.tag = null
        headerContainer.tag = null
        // Each include learns its parent through setContainedBinding before the first
        // invalidateAll, so this binding's rebind can drive theirs.
        selectedAnniversaryHeader?.setContainedBinding(this)
        occasionHeader?.setContainedBinding(this)
        headerMenu?.setContainedBinding(this)
        retryLayout = bindings[12] as NetworkStatusBinding?
        retryLayout?.setContainedBinding(this)
        loadingLayout = bindings[13] as FlagBinding?
        loadingLayout?.setContainedBinding(this)
        swipeRefresh = bindings[2] as SwipeRefreshLayout
        swipeRefresh.tag = null

        // Slot 4 is read only to clear its tag; no field keeps it.
        val mboundView4 = bindings[4] as LinearLayoutCompat
        mboundView4.tag = null
        productList.tag = null
        divider.tag = null
        spacer.tag = null
        setRootTag(view)
        // Registers this binding as the RefreshCallback, so a pull on swipeRefresh reaches
        // onRefresh once the 0x8000 pass installs the listener.
        refreshListener = RefreshListener(this)

        // Runs last, so every field above is assigned before the first rebind is scheduled.
        invalidateAll()
    }

    /**
     * Forwards the owner to each included binding so their lifecycle-bound observers follow the
     * same owner as this binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.headerMenu.setLifecycleOwner(lifecycleOwner)
        this.occasionHeader.setLifecycleOwner(lifecycleOwner)
        this.selectedAnniversaryHeader.setLifecycleOwner(lifecycleOwner)
        this.retryLayout!!.setLifecycleOwner(lifecycleOwner)
        this.loadingLayout!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bit 0x4000 falls inside every 0xc000-based mask in executeBindings, so a new model makes
     * every view state field be reread and re-registered.
     */
    override fun setViewModel(viewModel: ZalnoTraViewModel?) {
        this.viewModel = viewModel

        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4000L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Local field id i sets bit 1 shl i; for example, id 10 sets 0x400. Returning true asks for a
     * rebind, and any other fieldId is reported as unhandled.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeRetryVisible(fieldId)
            }
            1 -> {
                return onChangeRetryLoading(fieldId)
            }
            2 -> {
                return onChangeSwipeRefresh(fieldId)
            }
            3 -> {
                return onChangeLoadingState(fieldId)
            }
            4 -> {
                return onChangeHeaderMenu(fieldId)
            }
            5 -> {
                return onChangeSelectedOccasion(fieldId)
            }
            6 -> {
                return onChangeMenuVisible(fieldId)
            }
            7 -> {
                return onChangeMenuTitle(fieldId)
            }
            8 -> {
                return onChangeOccasionHeader(fieldId)
            }
            9 -> {
                return onChangeAnniversaryHeader(fieldId)
            }
            10 -> {
                return onChangeLoadingVisible(fieldId)
            }
            11 -> {
                return onChangeOccasionTitle(fieldId)
            }
            12 -> {
                return onChangeEmptyState(fieldId)
            }
            13 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2000L
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Each handler below reacts only to fieldId 0, the whole-object change, and ignores
     * property-specific ids.
     */
    fun onChangeMenuVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    fun onChangeRetryVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeSelectedOccasion(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    fun onChangeOccasionHeader(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    fun onChangeAnniversaryHeader(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    fun onChangeLoadingVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    fun onChangeSwipeRefresh(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeMenuTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    fun onChangeRetryLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeEmptyState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    fun onChangeHeaderMenu(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onChangeLoadingState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onChangeOccasionTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    /**
     * Works in two phases. It first reads each value whose bit is set and re-registers that
     * observable under its local id, then writes to views only where the matching mask hits. Bits
     * 0x10000 to 0x80000 exist only inside this pass, to carry derived header-menu results.
     */
    override fun executeBindings() {
        var dirtyFlagsLocal = 0L
        // Snapshots and clears the bits under the lock, so a change arriving mid-pass schedules
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }
        val model = viewModel
        var spacerVisible = false
        var anniversarySelected = false
        var selectedAnniversary: AnniversaryCard? = null
        var selectedAnniversaryField: ObservableField<AnniversaryCard>? = null
        var cardVisible = false
        var headerMenuOpen = false
        var headerMenuVisible = false
        var subscribeCallback: SubscribeCallback? = null
        var anniversaryListVisibleField: ObservableBoolean? = null
        var viewState: tf_2? = null
        var anniversaryListVisible = false
        var refreshing = false
        var networkStatus: NetworkStatus? = null
        var anniversaries: List<AnniversaryCard>? = null
        var headerMenuClosed = false
        var dividerVisible = false
        var frameVisible = false
        var loading = false
        var refreshCallback: RefreshAction? = null
        var occasionField: ObservableField<GiftAnniversarySelector>? = null
        var occasion: GiftAnniversarySelector? = null

        // 0xdfbe covers every field bit read below plus 0x4000 and 0x8000; when none of them is
        // set, no value is read.
        if ((dirtyFlagsLocal and 0xdfbeL) != 0L) {
            viewState = model?.viewState
            // Example: a change to local field 1 sets 0x2, and 0x2 and 0xc002 is nonzero, so only
            // refreshing is reread and later pushed into swipeRefresh.
            if ((dirtyFlagsLocal and 0xc002L) != 0L) {
                val refreshingField = viewState?.d as ObservableBoolean?
                updateRegistration(1, refreshingField)
                // A null model or a null field falls back to false.
                refreshing = refreshingField?.get() ?: false
            }
            if ((dirtyFlagsLocal and 0xc004L) != 0L) {
                val headerMenuVisibleField = viewState?.e as ObservableBoolean?
                updateRegistration(2, headerMenuVisibleField)
                headerMenuVisible = headerMenuVisibleField?.get() ?: false
            }
            if ((dirtyFlagsLocal and 0xc008L) != 0L) {
                val dividerVisibleField = viewState?.b as ObservableBoolean?
                updateRegistration(3, dividerVisibleField)
                dividerVisible = dividerVisibleField?.get() ?: false
            }
            if ((dirtyFlagsLocal and 0xc010L) != 0L) {
                val cardVisibleField = viewState?.g as ObservableBoolean?
                updateRegistration(4, cardVisibleField)
                cardVisible = cardVisibleField?.get() ?: false
            }
            // headerMenuOpen is reread when the menu, occasion, selected anniversary or
            // list-visibility bits change, because both the spacer and the occasion header depend
            // on it.
            if ((dirtyFlagsLocal and 0xc5a0L) != 0L) {
                val headerMenuOpenField = viewState?.e as ObservableBoolean?
                updateRegistration(7, headerMenuOpenField)
                headerMenuOpen = headerMenuOpenField?.get() ?: false
                // 0x80000 (open) or 0x40000 (closed) decides later whether the anniversary list
                // flag must be read for the spacer.
                if ((dirtyFlagsLocal and 0xc480L) != 0L) {
                    dirtyFlagsLocal = if (headerMenuOpen) {
                        dirtyFlagsLocal or 0x80000L
                    } else {
                        dirtyFlagsLocal or 0x40000L
                    }
                }
                // 0x20000 (closed) asks the second phase to recompute the occasion header's
                // visibility; 0x10000 marks the open case, where the header stays hidden.
                if ((dirtyFlagsLocal and 0xc1a0L) != 0L) {
                    headerMenuClosed = !headerMenuOpen
                    dirtyFlagsLocal = if (!headerMenuOpen) {
                        dirtyFlagsLocal or 0x20000L
                    } else {
                        dirtyFlagsLocal or 0x10000L
                    }
                }
            }
            if ((dirtyFlagsLocal and 0xc200L) != 0L) {
                val loadingField = viewState?.c as ObservableBoolean?
                updateRegistration(9, loadingField)
                loading = loadingField?.get() ?: false
            }
            if ((dirtyFlagsLocal and 0xc400L) != 0L) {
                anniversaryListVisibleField = viewState?.f as ObservableBoolean?
                updateRegistration(10, anniversaryListVisibleField)
                anniversaryListVisible = anniversaryListVisibleField?.get() ?: false
            }
            if ((dirtyFlagsLocal and 0xc800L) != 0L) {
                val networkStatusField = viewState?.a as ObservableField<*>?
                updateRegistration(11, networkStatusField)
                networkStatus = networkStatusField?.get() as NetworkStatus?
            }
            if ((dirtyFlagsLocal and 0xd000L) != 0L) {
                val frameVisibleField = viewState?.h as ObservableBoolean?
                updateRegistration(12, frameVisibleField)
                frameVisible = frameVisibleField?.get() ?: false
            }
            // Callbacks are wired only when the model or everything changed; with a null model
            // they stay null, and null is what reaches the views.
            if ((dirtyFlagsLocal and 0xc000L) != 0L && model != null) {
                subscribeCallback = subscribeAction
                if (subscribeCallback == null) {
                    subscribeCallback = SubscribeCallback()
                    subscribeAction = subscribeCallback
                }
                subscribeCallback.viewModel = model
                refreshCallback = refreshAction
                if (refreshCallback == null) {
                    refreshCallback = RefreshAction()
                    refreshAction = refreshCallback
                }
                refreshCallback.viewModel = model
            }
            // occasionModel is reread when the occasion or the selected anniversary changes;
            // anniversaries are read only when bit 0x20 or 0xc000 is set.
            if ((dirtyFlagsLocal and 0xc120L) != 0L) {
                occasionField = model?.occasionModel
                updateRegistration(5, occasionField)
                occasion = occasionField?.get()
                if ((dirtyFlagsLocal and 0xc020L) != 0L && occasion != null) {
                    anniversaries = occasion.anniversaries
                }
                selectedAnniversaryField = occasion?.selectedAnniversary
                updateRegistration(8, selectedAnniversaryField)
                selectedAnniversary = selectedAnniversaryField?.get()
                // Example: a null selectedAnniversary gives false, which hides the
                // selected-anniversary header.
                anniversarySelected = selectedAnniversary != null
            }
        }

        // the occasion header is shown only while the menu is closed and no anniversary is selected
        var occasionHeaderVisible = false
        // A lone 0x80 change sets 0x20000 without entering the 0xc120 block, so the occasion chain
        // may not have been read yet; this block reads and re-registers it.
        if ((dirtyFlagsLocal and 0x20000L) != 0L) {
            if (model != null) {
                occasionField = model.occasionModel
            }
            updateRegistration(5, occasionField)
            if (occasionField != null) {
                occasion = occasionField.get()
            }
            if (occasion != null) {
                selectedAnniversaryField = occasion.selectedAnniversary
            }
            updateRegistration(8, selectedAnniversaryField)
            if (selectedAnniversaryField != null) {
                selectedAnniversary = selectedAnniversaryField.get()
            }
            occasionHeaderVisible = selectedAnniversary == null
        }
        // With the menu closed the spacer follows the anniversary list flag, so that flag is read
        // here in case the 0xc400 block did not run.
        if ((dirtyFlagsLocal and 0x40000L) != 0L) {
            if (viewState != null) {
                anniversaryListVisibleField = viewState.f as ObservableBoolean?
            }
            updateRegistration(10, anniversaryListVisibleField)
            if (anniversaryListVisibleField != null) {
                anniversaryListVisible = anniversaryListVisibleField.get()
            }
        }
        // Example: with headerFlags set and the menu open, headerMenuClosed is false, so the
        // header is forced hidden whatever the selection is.
        val headerFlags = dirtyFlagsLocal and 0xc1a0L
        if (headerFlags == 0L || !headerMenuClosed) {
            occasionHeaderVisible = false
        }
        val spacerFlags = dirtyFlagsLocal and 0xc480L
        if (spacerFlags != 0L) {
            // With the menu open the spacer is shown outright; with it closed, the spacer mirrors
            // the anniversary list's visibility.
            spacerVisible = if (headerMenuOpen) true else anniversaryListVisible
        }

        if ((dirtyFlagsLocal and 0xc010L) != 0L) {
            bindVisibility(cardView, cardVisible)
        }
        if ((dirtyFlagsLocal and 0xd000L) != 0L) {
            bindVisibility(frameLayout, frameVisible)
        }
        if ((dirtyFlagsLocal and 0xc120L) != 0L) {
            selectedAnniversaryHeader.setAnniversary(selectedAnniversary)
            bindVisibility(selectedAnniversaryHeader.root, anniversarySelected)
        }
        // The list is refilled only if productList holds an AnniversaryCardAdapter; it is cleared
        // first, so a null anniversaries list leaves it empty.
        if ((dirtyFlagsLocal and 0xc020L) != 0L) {
            occasionHeader.setOccasion(occasion)
            headerMenu.setOccasion(occasion)
            val anniversaryAdapter = productList.adapter as? AnniversaryCardAdapter
            if (anniversaryAdapter != null) {
                anniversaryAdapter.clearItems()
                if (anniversaries != null) {
                    anniversaryAdapter.addItems(anniversaries)
                }
            }
        }
        if (headerFlags != 0L) {
            bindVisibility(occasionHeader.root, occasionHeaderVisible)
        }
        if ((dirtyFlagsLocal and 0xc004L) != 0L) {
            bindVisibility(headerMenu.root, headerMenuVisible)
        }
        // A spacer click runs SubscribeCallback with a zero delay, and the retry layout runs
        // RefreshAction.
        if ((dirtyFlagsLocal and 0xc000L) != 0L) {
            retryLayout!!.setRetryAction(refreshCallback)
            setThrottledClickListenerWithDelay(0L, spacer, subscribeCallback)
        }
        if ((dirtyFlagsLocal and 0xc800L) != 0L) {
            retryLayout!!.setNetworkStatus(networkStatus)
        }
        if ((dirtyFlagsLocal and 0xc200L) != 0L) {
            loadingLayout!!.setLoading(loading)
        }
        // Setup done only on invalidateAll, which init calls: the refresh listener, the one-colour
        // spinner scheme and the product list's spacing.
        if ((dirtyFlagsLocal and 0x8000L) != 0L) {
            swipeRefresh.setOnRefreshListener(refreshListener)
            val colors = IntArray(1)
            val layout = swipeRefresh
            colors[0] = ViewDataBinding.getColorFromResource(layout, R.color.point_color01)
            layout.setColorSchemeColors(*colors)
            val list = productList
            addSpacingDecoration(list, list.resources.getDimension(R.dimen.default_space_16))
        }
        if ((dirtyFlagsLocal and 0xc002L) != 0L) {
            swipeRefresh.isRefreshing = refreshing
        }
        if ((dirtyFlagsLocal and 0xc400L) != 0L) {
            bindVisibility(productList, anniversaryListVisible)
        }
        if ((dirtyFlagsLocal and 0xc008L) != 0L) {
            bindVisibility(divider, dividerVisible)
        }
        if (spacerFlags != 0L) {
            bindVisibility(spacer, spacerVisible)
        }
        // Flushes the included bindings in the same pass so their views match the values just set.
        headerMenu.executePendingBindings()
        occasionHeader.executePendingBindings()
        selectedAnniversaryHeader.executePendingBindings()
        retryLayout!!.executePendingBindings()
        loadingLayout!!.executePendingBindings()
    }

    /**
     * Reports pending work if this binding or any included binding has dirty bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (headerMenu.hasPendingBindings()) {
            return true
        }
        if (occasionHeader.hasPendingBindings()) {
            return true
        }
        if (selectedAnniversaryHeader.hasPendingBindings()) {
            return true
        }
        if (retryLayout!!.hasPendingBindings()) {
            return true
        }
        if (loadingLayout!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the pending bits with 0x8000 rather than adding it; that bit hits every mask in
     * executeBindings. Each include is then invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8000L
        }
        headerMenu.invalidateAll()
        occasionHeader.invalidateAll()
        selectedAnniversaryHeader.invalidateAll()
        retryLayout!!.invalidateAll()
        loadingLayout!!.invalidateAll()
        requestRebind()
    }

    /**
     * The swipe gesture sets the view state's d flag, which executeBindings binds to
     * swipeRefresh.isRefreshing, then calls applyPendingReference; with no model the gesture does
     * nothing.
     */
    override fun onRefresh() {
        val bindingViewModel = this.viewModel
        if (bindingViewModel != null) {
            (bindingViewModel.viewState.d as ObservableBoolean).set(true)
            bindingViewModel.applyPendingReference()
        }
    }

    /**
     * Spacer click handler: passes the view state's e and f flags, which drive the header menu's
     * and the anniversary list's visibility, to setFalse. viewModel must be assigned before
     * invoke, and executeBindings assigns it before handing the instance to a view.
     */
    class SubscribeCallback : () -> Unit? {
        lateinit var viewModel: ZalnoTraViewModel

        override fun invoke(): Unit? {
            val viewState = viewModel.viewState
            setFalse(viewState.e as ObservableBoolean?)
            setFalse(viewState.f as ObservableBoolean?)
            return null
        }
    }

    /**
     * Retry handler given to retryLayout; it has the same assign-before-invoke rule as
     * SubscribeCallback.
     */
    class RefreshAction : () -> Unit? {
        lateinit var viewModel: ZalnoTraViewModel

        override fun invoke(): Unit? {
            viewModel.applyPendingReference()
            return null
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as ZalnoTraViewModel?)
            else -> return false
        }
        return true
    }
}
