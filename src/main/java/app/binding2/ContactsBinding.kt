/*
 * Binds a layout to a BrireToSendViewModel. The layout has a search field, a points image, a clear
 * button, a swipe-to-refresh container, message and scroll views, and an included point-amount
 * layout. Observable fields are registered by slot index. When one changes, onFieldChange sets its
 * bit in mDirtyFlags. executeBindings then takes and clears those bits under a lock, re-reads only
 * the dirty values and pushes them to the views. setItem and invalidateAll set the two high bits,
 * which every group mask contains, so either one re-reads every value; swipe refresh enters
 * through onRefresh.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.drawable.DrawableUtils
import webviewevent.WebBridgeEvent as CydaLioEntity
import torvovo.BrireToAction
import app.model.bindVisibility
import app.model.ViewBindingsKt.loadRoundedImage
import app.model.setThrottledClickListenerWithDelay
import callback.RefreshListener
import app.util3.setTrue
import com.google.android.material.appbar.AppBarLayout
import gift.send.BrireToSendViewModel
import kr.zalnobex.me.idus.BR
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter

/**
 * The bindings array holds views by slot: 0 coordinator, 1 appBar, 2 imageViewPoints, 3
 * searchInput, 4 buttonClear, 5 refreshLayout, 6 messageView, 7 scrollView, 8 the included
 * layout's binding, 9 the RecyclerView; the casts here and below depend on that order.
 */
class ContactsBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<out Any?>) : ContactsBindingBase(component, view, bindings[1] as com.google.android.material.appbar.AppBarLayout?, bindings[0] as androidx.coordinatorlayout.widget.CoordinatorLayout?, bindings[3] as androidx.appcompat.widget.AppCompatEditText?, bindings[2] as androidx.appcompat.widget.AppCompatImageView?, bindings[4] as androidx.appcompat.widget.AppCompatImageView?, bindings[9] as androidx.recyclerview.widget.RecyclerView?), RefreshListener.RefreshCallback {

    /**
     * mapBindings fills those 10 slots, taking the included layout from sIncludes and the id-only
     * view from sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 10, sIncludes, sViewsWithIds))

    /**
     * Created on the first bind with a view model and reused afterwards; each bind only replaces
     * their value.
     */
    var clearClickListener: ClearClickListener? = null
    var imageClickListener: ImageClickListener? = null

    // Writes the edited search text back into the view model
    val searchInputandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // Does nothing when there is no view model or no searchText. Setting searchText fires
        // onChangeSearchText, which marks bit 0x10, so the next executeBindings writes the value
        // back into searchInput.
        override fun onChange() {
            val binding: ContactsBindingBase = this@ContactsBinding
            val text = TextBindingAdapter.getTextString(binding.searchInput)
            val viewModel = binding.viewModel
            if (viewModel != null) {
                val searchText = viewModel.searchText
                if (searchText != null) {
                    searchText.set(text)
                }
            }
        }
    }

    /**
     * Bits: 0x1 refreshing, 0x2 imageUrl, 0x4 pointText, 0x8 pointAmount, 0x10 searchText, 0x20
     * messageVisible, 0x40 clearVisible, 0x80 scrollVisible, 0x100 view model replaced, 0x200 full
     * invalidation. It starts at -1, but invalidateAll in init overwrites it with 0x200. Every
     * access shown is inside synchronized(this).
     */
    var mDirtyFlags = -1L

    /**
     * Registered as a child through setContainedBinding in init; its own bindings run at the end
     * of executeBindings.
     */
    val brireToLayout: LayoutBrireToAmountBinding = bindings[8] as LayoutBrireToAmountBinding
    val refreshLayout: SwipeRefreshLayout = bindings[5] as SwipeRefreshLayout
    val messageView: AppCompatTextView = bindings[6] as AppCompatTextView
    val scrollView: NestedScrollView = bindings[7] as NestedScrollView
    val refreshCallback: RefreshListener

    /**
     * Nulling each tag drops the markers mapBindings used to find the views. invalidateAll runs
     * last, after refreshCallback is assigned, because the first bind installs that callback on
     * refreshLayout.
     */
    init {
        appBar.tag = null
        coordinator.tag = null
        searchInput.tag = null
        imageViewPoints.tag = null
        buttonClear.tag = null
        setContainedBinding(brireToLayout)
        refreshLayout.tag = null
        messageView.tag = null
        scrollView.tag = null
        setRootTag(view)
        refreshCallback = RefreshListener(this)
        invalidateAll()
    }

    /**
     * localFieldId is the slot passed to updateRegistration, and slot n marks bit 1 shl n.
     * Returning true means a bit was set and a rebind should follow.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {

        return when (localFieldId) {
            INDEX_FLAGS_REFRESHING -> onChangeFlagsRefreshing(fieldId)
            INDEX_IMAGE_URL -> onChangeImageUrl(fieldId)
            INDEX_POINT_TEXT -> onChangePointText(fieldId)
            INDEX_POINT_AMOUNT -> onChangePointAmount(fieldId)
            INDEX_SEARCH_TEXT -> onChangeSearchText(fieldId)
            INDEX_FLAGS_MESSAGE_VISIBLE -> onChangeFlagsMessageVisible(fieldId)
            INDEX_FLAGS_CLEAR_VISIBLE -> onChangeFlagsClearVisible(fieldId)
            // Handled inline, with the same rule as the onChange methods: only BR._all marks bit
            // 0x80.
            INDEX_FLAGS_SCROLL_VISIBLE -> {
                when (fieldId) {
                    BR._all -> {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or (0x80L)
                        }
                        return true
                    }
                }
                false
            }
            else -> false
        }
    }

    /**
     * Forwards the owner so the included layout's binding uses the same lifecycle as this one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.brireToLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Each onChange method marks only its own bit and only for BR._all. Any other fieldId returns
     * false, so nothing is marked for it.
     */
    fun onChangeSearchText(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x10L)
                }
                return true
            }
        }
        return false
    }
    fun onChangeImageUrl(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x2L)
                }
                return true
            }
        }
        return false
    }
    fun onChangePointAmount(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x8L)
                }
                return true
            }
        }
        return false
    }
    fun onChangePointText(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x4L)
                }
                return true
            }
        }
        return false
    }
    fun onChangeFlagsMessageVisible(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x20L)
                }
                return true
            }
        }
        return false
    }
    fun onChangeFlagsRefreshing(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x1L)
                }
                return true
            }
        }
        return false
    }
    fun onChangeFlagsClearVisible(fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or (0x40L)
                }
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x100 sits in every group mask, so swapping the view model re-reads every value and
     * moves each registration to the new model's fields.
     */
    override fun setItem(viewModel: BrireToSendViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    /**
     * Does nothing without a view model. The order is search reset, spinner on, list cleared,
     * event logged, and then loadContacts. Setting refreshing fires onChangeFlagsRefreshing, so
     * the next bind shows the spinner.
     */
    override fun onRefresh() {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.search("")
            viewModel.flags.refreshing.setTrue()
            viewModel.contacts.clear()
            viewModel.sharedViewModel.eventLogger.value.log(CydaLioEntity.Action.Refresh)
            viewModel.loadContacts()
        }
    }

    /**
     * Example: imageUrl changes and marks 0x2. The test against 0x3e1 fails, so no flag is read.
     * The tests against 0x30e and 0x302 pass, so only imageUrl is read and only imageViewPoints is
     * updated.
     */
    override fun executeBindings() {
        // Taking the flags and zeroing them in one lock means a change that arrives during this
        // pass sets a new bit for the next pass and is not lost.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var refreshing = false
        var messageVisible = false
        var clearVisible = false
        var scrollVisible = false
        var searchText: CharSequence? = null
        var onClickClear: ClearClickListener? = null
        var onClickImage: ImageClickListener? = null
        var imageUrl: String? = null
        var imageVisible = false
        var pointText: String? = null
        var pointAmount = 0

        // Each group mask is its own bits plus 0x300, so a new view model or invalidateAll enters
        // every branch. For example, 0x3e1 covers 0x1, 0x20, 0x40 and 0x80.
        if ((dirtyFlags and 0x3ffL) != 0L) {
            if ((dirtyFlags and 0x3e1L) != 0L) {
                val flags = viewModel?.flags
                if ((dirtyFlags and 0x301L) != 0L) {
                    val flagsRefreshing = flags?.refreshing
                    // Re-registering on each pass points the slot at the current object, so the
                    // observed field follows a swapped view model.
                    updateRegistration(INDEX_FLAGS_REFRESHING, flagsRefreshing)
                    // With no view model or flags, each flag falls back to false and the view it
                    // drives is updated with false.
                    refreshing = flagsRefreshing?.get() ?: false
                }
                if ((dirtyFlags and 0x320L) != 0L) {
                    val flagsMessageVisible = flags?.messageVisible
                    updateRegistration(INDEX_FLAGS_MESSAGE_VISIBLE, flagsMessageVisible)
                    messageVisible = flagsMessageVisible?.get() ?: false
                }
                if ((dirtyFlags and 0x340L) != 0L) {
                    val flagsClearVisible = flags?.clearVisible
                    updateRegistration(INDEX_FLAGS_CLEAR_VISIBLE, flagsClearVisible)
                    clearVisible = flagsClearVisible?.get() ?: false
                }
                if ((dirtyFlags and 0x380L) != 0L) {
                    val flagsScrollVisible = flags?.scrollVisible
                    updateRegistration(INDEX_FLAGS_SCROLL_VISIBLE, flagsScrollVisible)
                    scrollVisible = flagsScrollVisible?.get() ?: false
                }
            }
            if ((dirtyFlags and 0x310L) != 0L) {
                val viewModelSearchText = viewModel?.searchText
                updateRegistration(INDEX_SEARCH_TEXT, viewModelSearchText)
                searchText = viewModelSearchText?.get()
            }
            // The listeners are built only for a non-null view model. Otherwise onClickClear and
            // onClickImage stay null and are passed as null below.
            if ((dirtyFlags and 0x300L) != 0L && viewModel != null) {
                var clearListener = clearClickListener
                if (clearListener == null) {
                    clearListener = ClearClickListener()
                    clearClickListener = clearListener
                }
                // value is assigned before the listener reaches any view, so the lateinit value is
                // set whenever invoke can be called from a click.
                clearListener.value = viewModel
                onClickClear = clearListener
                var imageListener = imageClickListener
                if (imageListener == null) {
                    imageListener = ImageClickListener()
                    imageClickListener = imageListener
                }
                imageListener.value = viewModel
                onClickImage = imageListener
            }
            if ((dirtyFlags and 0x30eL) != 0L) {
                val sharedViewModel = viewModel?.sharedViewModel
                if ((dirtyFlags and 0x302L) != 0L) {
                    val sharedImageUrl = sharedViewModel?.imageUrl
                    updateRegistration(INDEX_IMAGE_URL, sharedImageUrl)
                    imageUrl = sharedImageUrl?.get()
                    // A null or empty URL gives length 0 and hides the image; "a.png" gives length
                    // 5, and 5 > 0 shows it.
                    imageVisible = (imageUrl?.length ?: 0) > 0
                }
                if ((dirtyFlags and 0x304L) != 0L) {
                    val sharedPointText = sharedViewModel?.pointText
                    updateRegistration(INDEX_POINT_TEXT, sharedPointText)
                    pointText = sharedPointText?.get()
                }
                if ((dirtyFlags and 0x308L) != 0L) {
                    val sharedPointAmount = sharedViewModel?.pointAmount
                    updateRegistration(INDEX_POINT_AMOUNT, sharedPointAmount)
                    // Without a view model the included layout receives 0.
                    pointAmount = sharedPointAmount?.get() ?: 0
                }
            }
        }
        if ((dirtyFlags and 0x310L) != 0L) {
            TextBindingAdapter.setText(searchInput, searchText)
        }
        // 0x200 is only set by invalidateAll, so this runs on the first bind
        if ((dirtyFlags and 0x200L) != 0L) {
            // Installed only under 0x200, so the watcher is attached once per full invalidation
            // and not on every text change.
            TextBindingAdapter.setTextWatcher(searchInput, searchInputandroidTextAttrChanged)
            brireToLayout.setIsVisible(true)
            refreshLayout.setOnRefreshListener(refreshCallback)
            refreshLayout.setColorSchemeColors(ViewDataBinding.getColorFromResource(refreshLayout, R.color.point_color01))
        }
        if ((dirtyFlags and 0x302L) != 0L) {
            bindVisibility(imageViewPoints, imageVisible)
            loadRoundedImage(imageViewPoints, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(imageViewPoints.context, R.drawable.ic_logo_empty_small),
                    DrawableUtils.getDrawable(imageViewPoints.context, R.drawable.ic_logo_empty_small), 4, null, null,
                    null)
        }
        if ((dirtyFlags and 0x300L) != 0L) {
            // A delay of 0L is passed for both buttons.
            setThrottledClickListenerWithDelay(0L, imageViewPoints, onClickImage)
            setThrottledClickListenerWithDelay(0L, buttonClear, onClickClear)
        }
        if ((dirtyFlags and 0x340L) != 0L) {
            bindVisibility(buttonClear, clearVisible)
        }
        if ((dirtyFlags and 0x308L) != 0L) {
            brireToLayout.setPointAmount(pointAmount)
        }
        if ((dirtyFlags and 0x304L) != 0L) {
            brireToLayout.setPointText(pointText)
        }
        if ((dirtyFlags and 0x301L) != 0L) {
            refreshLayout.setRefreshing(refreshing)
        }
        if ((dirtyFlags and 0x320L) != 0L) {
            bindVisibility(messageView, messageVisible)
        }
        if ((dirtyFlags and 0x380L) != 0L) {
            bindVisibility(scrollView, scrollVisible)
        }
        // Runs after the setters above, so the included binding applies the values just given to
        // it.
        executeBindingsOn(brireToLayout)
    }

    /**
     * Also counts pending work in the included binding, because this binding runs that work from
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.brireToLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assignment, not OR: any pending bits are replaced by 0x200. Every mask contains 0x200, so
     * nothing is skipped.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        this.brireToLayout.invalidateAll()
        super.requestRebind()
    }

    /**
     * Clears the search in the same way as the first step of onRefresh. Calling it before
     * executeBindings assigns value throws UninitializedPropertyAccessException.
     */
    class ClearClickListener : Function0<Unit> {
        lateinit var value: BrireToSendViewModel

        override fun invoke() {
            value.search("")
        }
    }

    /**
     * Reads imageLink at click time, so it uses the link current when the click happens, not the
     * one at bind time.
     */
    class ImageClickListener : Function0<Unit> {
        lateinit var value: BrireToSendViewModel

        override fun invoke() {
            val viewModel = value
            viewModel.sendAction(BrireToAction.ClickImage(viewModel.sharedViewModel.imageLink))
        }
    }

    companion object {

        /**
         * Layout layout_gift_point_amount is included under slot 1, the appBar, and its binding
         * lands in slot 8. The 10 matches the slot count given to mapBindings.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(10)
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            sIncludes.setIncludes(1, arrayOf("layout_gift_point_amount"), intArrayOf(8), intArrayOf(R.layout.layout_gift_point_amount))
            // rv_contacts is found by its id rather than a tag and goes to slot 9.
            sViewsWithIds.put(R.id.rv_contacts, 9)
        }

        /**
         * Each index n must match bit 1 shl n in mDirtyFlags; for example, 4 matches 0x10 for
         * searchText.
         */
        private const val INDEX_FLAGS_REFRESHING = 0
        private const val INDEX_IMAGE_URL = 1
        private const val INDEX_POINT_TEXT = 2
        private const val INDEX_POINT_AMOUNT = 3
        private const val INDEX_SEARCH_TEXT = 4
        private const val INDEX_FLAGS_MESSAGE_VISIBLE = 5
        private const val INDEX_FLAGS_CLEAR_VISIBLE = 6
        private const val INDEX_FLAGS_SCROLL_VISIBLE = 7
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // 115 is the same id that setItem passes to notifyPropertyChanged.
            115 -> setItem(value as BrireToSendViewModel?)
            else -> return false
        }
        return true
    }
}
