/*
 * Binds a TelriRoViewModel2 to a coupon code screen with an input field, a submit button, a
 * loading layout and an included NetworkImageBinding header. mDirtyFlags uses 0x1 for the header,
 * 0x2 for status, 0x4 for text, 0x8 for loading, 0x10 for a new view model and 0x20 for a full
 * invalidation. executeBindings takes and clears these under the lock and tests masks of them, so
 * each view is set only when a value it reads has changed. Click handlers are cached per binding
 * and re-pointed at the current view model instead of being rebuilt, and the header is
 * invalidated, given the lifecycle owner and rebound along with this binding.
 */
package app.binding2

import app.dispatch8.DispatchLambda
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import telriro.TelriRoViewModel2
import app.coupon.state2.CouponBaseState
import app.coupon.state2.CouponState
import drawables.DrawableUtils as DrawableLoader
import app.editor.EditorActionHandler
import app.productselection.LambdaDispatcher
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.util3.setTrue
import textutils.TextBindingAdapter
import app.bindings.ToolbarBindingsKt.bindToolbarBack
import app.model.bindVisibility
import viewadapters.setOnTextChangedListener
import app.model.setThrottledClickListenerWithDelay
import app.model.ViewBindingsKt.setupTabLayout

/**
 * Maps the view array to the base class: 7 is the button, 11 the compose view, 6 the input field,
 * 8 the included header binding, 5 the toolbar, 3 the tab layout, 1 the secondary toolbar and 9
 * the pager.
 */
class CouponCodeBinding private constructor(
        bindingComponent: DataBindingComponent,
        root: View,
        bindings: Array<Any?>
) : ViewPagerTabBinding(bindingComponent, root,
        bindings[7] as AppCompatButton,
        bindings[11] as ComposeView,
        bindings[6] as AppCompatEditText,
        bindings[8] as NetworkImageBinding,
        bindings[5] as Toolbar,
        bindings[3] as com.google.android.material.tabs.TabLayout,
        bindings[1] as Toolbar,
        bindings[9] as ViewPager2
) {
    // views
    val titleView: AppCompatTextView
    /**
     * Its visibility is bound to the view model's loading value in executeBindings.
     */
    val contentLayout: ConstraintLayout
    // cached click handlers
    var clickHandler: ButtonClickHandler? = null
    /**
     * Cached handler set as the button's click listener; its invoke calls submit on the current
     * view model.
     */
    var refreshHandler: ViewModelRefreshHandler? = null
    // dirty flag
    var mDirtyFlags: Long = -1L

    constructor(
        bindingComponent: DataBindingComponent,
        root: View
    ) : this(bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent,
                    root,
            12,
            sIncludes,
            sViewsWithIds)
    )
    init {
        this.button.tag = null
        this.inputField.tag = null
        // Registers the included header as a contained binding of this one; invalidateAll,
        // hasPendingBindings and setLifecycleOwner below forward to it as well.
        setContainedBinding(this.header)
        (bindings[0] as ConstraintLayout).tag = null
        this.titleView = bindings[2] as AppCompatTextView
        this.titleView.tag = null
        this.contentLayout = bindings[4] as ConstraintLayout
        this.contentLayout.tag = null
        this.toolbar.tag = null
        this.tabLayout.tag = null
        this.secondaryToolbar.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // The included header can have pending work of its own even when this binding's flags are
        // clear.
        if (header.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        // The header is invalidated too, so a full rebind also refreshes the included layout.
        header.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeHeader(fieldId)
            }
            // Slots 1 to 3 are the status, text and loading observables registered in
            // executeBindings; each sets its own bit only for field id 0.
            1 -> {
                return onChangeViewModelStatus(fieldId)
            }
            2 -> {
                return onChangeViewModelText(fieldId)
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
            }
        }
        return false
    }
    fun onChangeHeader(fieldId: Int): Boolean {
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
    fun onChangeViewModelStatus(fieldId: Int): Boolean {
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
    fun onChangeViewModelText(fieldId: Int): Boolean {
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
    // Listener Stub Implementations
    class ButtonClickHandler : Function0<Any?> {
        /**
         * Assigned in executeBindings before the handler is handed out; invoking it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var viewModel: TelriRoViewModel2
        override fun invoke(): Any? {
            val viewModel = viewModel
            // A change of loading is observed in slot 3 and sets 0x8, so the next pass updates the
            // input field's focus and the content layout's visibility.
            viewModel.loading.setTrue()
            viewModel.sharedViewModel.post(CouponState.CouponTabState.TabStateC)
            viewModel.dispatch(CouponBaseState.CouponBaseItem)
            return null
        }
    }
    class ViewModelRefreshHandler : Function0<Any?> {
        lateinit var viewModel: TelriRoViewModel2
        override fun invoke(): Any? {
            viewModel.submit()
            return null
        }
    }
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwards the owner to the included header so both bindings share one lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner)
    }
    override fun setViewModel(ViewModel: TelriRoViewModel2?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    override fun executeBindings() {
        var flushFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var cond = false
        var ViewModelLoading: Boolean = false
        var buttonTextColor: Int = 0
        var ViewModelStatusBgDr: Drawable? = null
        var ViewModelStatus: NetworkStatus? = null
        var ViewModelText: String? = null
        var viewModelRetryAction: DispatchLambda? = null
        var viewModelSentAction: LambdaDispatcher? = null
        var viewModelRefreshHandler: ViewModelRefreshHandler? = null
        var clickHandlerViewModel: ButtonClickHandler? = null
        // 0x3e is every bit except the header's; with only 0x1 set, nothing in this block runs and
        // only the header is rebound.
        if ((flushFlags and 0x3eL) != 0L) {
            // Handlers and actions are refreshed only on a new view model or a full invalidation;
            // with a null view model they stay null and the listeners below receive null.
            if ((flushFlags and 0x30L) != 0L && viewModel != null) {
                var handler = clickHandler
                if (handler == null) {
                    handler = ButtonClickHandler()
                    clickHandler = handler
                }
                handler.viewModel = viewModel
                clickHandlerViewModel = handler
                viewModelRetryAction = viewModel.retryAction
                viewModelSentAction = viewModel.submitAction
                var refresh = refreshHandler
                if (refresh == null) {
                    refresh = ViewModelRefreshHandler()
                    refreshHandler = refresh
                }
                refresh.viewModel = viewModel
                viewModelRefreshHandler = refresh
            }
            if ((flushFlags and 0x32L) != 0L) {
                val statusField = viewModel?.status
                updateRegistration(1, statusField)
                // A null view model or status field leaves the status null, which is passed on to
                // the header.
                ViewModelStatus = statusField?.get() as NetworkStatus?
            }
            val textFlags = flushFlags and 0x34L
            if (textFlags != 0L) {
                val textField = viewModel?.text
                updateRegistration(2, textField)
                ViewModelText = textField?.get() as String?
                cond = (ViewModelText?.length ?: 0) > (0)
                // dirty bits of the text-dependent button expressions
                if (textFlags != 0L) {
                    flushFlags = flushFlags or (if (cond) 640L else 320L)
                }
                // Example: text "ABC" gives cond true, so the button is enabled with the white
                // color and the first drawable; empty or null text gives false, a disabled button,
                // gray_scale04 and the second drawable.
                buttonTextColor = ViewDataBinding.getColorFromResource(this.button, if (cond) R.color.white else R.color.gray_scale04)
                ViewModelStatusBgDr = DrawableLoader.getDrawable(
                        this.button.context,
                        if (cond) R.drawable.rectangle_solid_pointcolor01_corners_4dp else R.drawable.rectangle_solid_f5f5f5_stroke_d9d9d9_corner_4dp
                )
            }
            if ((flushFlags and 0x38L) != 0L) {
                val loadingField = viewModel?.loading
                updateRegistration(3, loadingField)
                // A null loading field keeps false, which clears the input focus and binds
                // contentLayout with false.
                if (loadingField != null) {
                    ViewModelLoading = loadingField.get()
                }
            }
        }
        // Example: typing sets only 0x4, so the button look and the input text update here while
        // the 0x30 block keeps the existing listeners.
        if ((flushFlags and 0x34L) != 0L) {
            this.button.setBackground(ViewModelStatusBgDr)
            this.button.setEnabled(cond)
            this.button.setTextColor(buttonTextColor)
            TextBindingAdapter.setText(this.inputField, ViewModelText)
        }
        if ((flushFlags and 0x30L) != 0L) {
            setThrottledClickListenerWithDelay(0L, this.button, viewModelRefreshHandler)
            setOnTextChangedListener(this.inputField, viewModelSentAction)
            // Unlike the cached click handlers, a new EditorActionHandler is created on each pass
            // with 0x10 or 0x20 set.
            this.inputField.setOnEditorActionListener(EditorActionHandler(1, viewModelRetryAction))
            setThrottledClickListenerWithDelay(0L, this.titleView, clickHandlerViewModel)
        }
        if ((flushFlags and 0x38L) != 0L) {
            if (ViewModelLoading) {
                this.inputField.requestFocus()
            } else {
                this.inputField.clearFocus()
            }
            bindVisibility(this.contentLayout, ViewModelLoading)
        }
        if ((flushFlags and 0x32L) != 0L) {
            header.setNetworkStatus(ViewModelStatus)
        }
        // In this class only invalidateAll sets 0x20, so the toolbars and tab layout are set up on
        // full rebinds and not when the view model changes.
        if ((flushFlags and 0x20L) != 0L) {
            bindToolbarBack(this.toolbar)
            setupTabLayout(this.tabLayout)
            bindToolbarBack(this.secondaryToolbar)
        }
        // Runs the header's pending bindings after setNetworkStatus above, so a new status reaches
        // it in the same pass.
        executeBindingsOn(header)
    }
    companion object {
        /**
         * Sized to the 12 mapped views; mapBindings uses it to place the included layout's binding
         * into the array.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(12)
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // Index 8 is filled by an included layout_loading inside root index 0. This is why
            // bindings[8] is a NetworkImageBinding.
            sIncludes.setIncludes(0, arrayOf("layout_loading"), intArrayOf(8), intArrayOf(R.layout.layout_loading))
            // Views with these ids are found by id and stored at the given indices.
            sViewsWithIds.put(R.id.vp_base, 9)
            sViewsWithIds.put(R.id.tv_coupon_code_title, 10)
            sViewsWithIds.put(R.id.compose_caution, 11)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as TelriRoViewModel2?)
            else -> return false
        }
        return true
    }
}
