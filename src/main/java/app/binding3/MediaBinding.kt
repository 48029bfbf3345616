/*
 * Binds a MediaViewModel to the picker screen. The item adapter goes to an included toolbar
 * binding and the loading flag goes to an included loading binding. The selection flag shows or
 * hides the button bar, and the hint text fills and toggles a hint view. Three observable fields
 * are registered as local fields 0 to 2, and a change to any of them, a new view model or
 * invalidateAll each sets its own dirty bit. executeBindings runs only the branches whose masks
 * match those bits, then flushes both included bindings.
 */
package app.binding3

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.category.model.CategoryState
import app.picture.PictureState
import kr.jalveren.imagepicker.presentation.media.viewmodel.MediaViewModel
import kr.jalveren.imagepicker.utils.setOnDebouncedClick
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter

/**
 * Slot 1 is the hint view and slot 8 the RecyclerView, and both go to the base. Slots 2 to 5 are
 * the buttons and button bar kept here, and slots 6 and 7 are the included bindings.
 */
internal class MediaBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        MediaBindingBase(
                root,
                (bindings[1] as AppCompatTextView),
                bindingComponent,
                (bindings[8] as RecyclerView)) {

    /**
     * Fills 11 slots: the root, five views taken from the layout, two includes, and three views
     * found by id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS))

    /**
     * Bound to the select button, and does nothing until hasMinSelection() holds. Then, if any
     * selected item's MIME type contains "image/gif" (the match is case-sensitive), it emits the
     * second value of supportGif as an error and stops. Otherwise it emits the selected URIs as
     * UrisSelected. Example: a PNG plus a GIF gives the error and no URIs.
     */
    class GifWarningAction : () -> Unit {
        lateinit var viewModel: MediaViewModel
        override fun invoke() {
            viewModel.apply {
                if (hasMinSelection()) {
                    selectedItems.find {
                        it.mimeType.contains(
                                "image/gif", false
                        )
                    }?.let {
                        emitError(supportGif.second)
                        return
                    }
                    emit(PictureState.UrisSelected(selectedUris = getSelectedUris()))
                }
            }
        }
    }

    /**
     * Re-posts the current bucketIds value to bucketIdTrigger, empties the selection and sets
     * selectionCountText to false. That last write reaches onFieldChange through registration 1,
     * so the button bar is hidden on the next bind.
     */
    class ClearSelectionAction : () -> Unit {
        lateinit var viewModel: MediaViewModel
        override fun invoke() {
            viewModel.apply {
                bucketIdTrigger.setValue(bucketIds.getValue())
                selectedItems.clear()
                selectionCountText.set(false)
            }
        }
    }

    /**
     * Uploads only when the minimum selection is met and the selected URI list is not empty;
     * otherwise the click has no effect.
     */
    class ConfirmAction : () -> Unit {
        lateinit var viewModel: MediaViewModel
        override fun invoke() {
            viewModel.apply {
                if (hasMinSelection() && getSelectedUris().isNotEmpty()) {
                    uploadImages(getSelectedUris())
                }
            }
        }
    }

    var clearSelectionAction: ClearSelectionAction? = null
    var gifWarningAction: GifWarningAction? = null
    var confirmAction: ConfirmAction? = null
    /**
     * Bit 1 means loading changed, bit 2 selectionCountText, bit 4 hintText, bit 8 a new view
     * model and bit 16 invalidateAll. The field starts at -1 until init's invalidateAll sets it to
     * 16.
     */
    var mDirtyFlags: Long = -1L
    val toolbarBinding: LayoutToolbarBinding
    val loadingBinding: ItemRetryIncludeBinding
    val selectButton: AppCompatButton
    val confirmButton: AppCompatButton
    val buttonBar: LinearLayoutCompat
    val clearButton: AppCompatButton

    init {
        this.toolbarBinding = bindings[6] as LayoutToolbarBinding
        setContainedBinding(this.toolbarBinding)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.loadingBinding = bindings[7] as ItemRetryIncludeBinding
        setContainedBinding(this.loadingBinding)
        this.selectButton = bindings[2] as AppCompatButton
        this.selectButton.setTag(null)
        this.confirmButton = bindings[3] as AppCompatButton
        this.confirmButton.setTag(null)
        this.buttonBar = bindings[4] as LinearLayoutCompat
        this.buttonBar.setTag(null)
        this.clearButton = bindings[5] as AppCompatButton
        this.clearButton.setTag(null)
        this.hintView.setTag(null)
        this.setRootTag(root)
        invalidateAll()
    }

    /**
     * Reports pending work when this binding has dirty bits or when either included binding has
     * work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true
        }
        if (loadingBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets only the invalidate bit, which every branch mask in executeBindings contains. It also
     * invalidates both included bindings so that they rebind too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L
        }
        toolbarBinding.invalidateAll()
        loadingBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Passes the same owner to both included bindings as well.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding.setLifecycleOwner(lifecycleOwner)
        loadingBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Local ids match the updateRegistration calls in executeBindings: 0 is loading, 1 is
     * selectionCountText and 2 is hintText. Only fieldId 0 sets a bit and returns true; other
     * field ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return this.onChangeFlag0(fieldId)
            1 -> return this.onChangeSelectedFlag(fieldId)
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 4L
                        return true
                    }
                }
                return false
            }
            else -> return false
        }
    }

    fun onChangeFlag0(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
                return true
            }
        }
        return false
    }

    fun onChangeSelectedFlag(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2L
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 115 is routed to setViewModel; any other id returns false.
        if (variableId != 115) return false
        setViewModel(variable as MediaViewModel?)
        return true
    }

    /**
     * Bit 8 is part of every branch mask, so a new view model re-registers all three fields and
     * rebinds every view.
     */
    override fun setViewModel(viewModel: MediaViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var flag0IsLoadingGet = false
        var clearAction: ClearSelectionAction? = null
        var itemAdapter: CategoryState? = null
        var selectAction: GifWarningAction? = null
        var submitAction: ConfirmAction? = null
        var mediaViewModelSelectedFlag = false
        var hintTextGet: CharSequence? = null
        var hasHint = false
        // 0x1f covers all five bits, so nothing is read from the view model when no bit is set.
        if ((dirtyFlags and 0x1fL) != 0L) {
            // 0x19 means loading, a new view model or invalidate. updateRegistration switches
            // observation to the current view model's loading field; with a null view model
            // nothing is registered and false is forwarded.
            if ((dirtyFlags and 0x19L) != 0L) {
                val flag0 = viewModel?.loading
                this.updateRegistration(0, flag0)
                if (flag0 != null) {
                    flag0IsLoadingGet = flag0.get()
                }
            }
            // The adapter and the actions depend only on the view model, so field changes alone
            // never rebuild them. Each action is created once and pointed at the current view
            // model.
            if ((dirtyFlags and 0x18L) != 0L && viewModel != null) {
                var clear = clearSelectionAction
                if (clear == null) {
                    clear = ClearSelectionAction()
                    clearSelectionAction = clear
                }
                clear.viewModel = viewModel
                clearAction = clear
                itemAdapter = viewModel.itemAdapter
                var select = gifWarningAction
                if (select == null) {
                    select = GifWarningAction()
                    gifWarningAction = select
                }
                select.viewModel = viewModel
                selectAction = select
                var confirm = confirmAction
                if (confirm == null) {
                    confirm = ConfirmAction()
                    confirmAction = confirm
                }
                confirm.viewModel = viewModel
                submitAction = confirm
            }
            // 0x1a means the selection flag, a new view model or invalidate.
            if ((dirtyFlags and 0x1aL) != 0L) {
                val selectedFlag = viewModel?.selectionCountText
                this.updateRegistration(1, selectedFlag)
                if (selectedFlag != null) {
                    mediaViewModelSelectedFlag = selectedFlag.get()
                }
            }
            // 0x1c means the hint text, a new view model or invalidate. A null or empty hint makes
            // hasHint false, so the hint view becomes GONE.
            if ((dirtyFlags and 0x1cL) != 0L) {
                val flag1 = viewModel?.hintText
                this.updateRegistration(2, flag1)
                if (flag1 != null) {
                    hintTextGet = flag1.get() as CharSequence?
                }
                hasHint = (hintTextGet?.length ?: 0) > 0
            }
        }
        // With a null view model these calls pass null for the toolbar adapter and for all three
        // click actions.
        if ((dirtyFlags and 0x18L) != 0L) {
            this.toolbarBinding.setItemAdapter(itemAdapter)
            this.selectButton.setOnDebouncedClick(selectAction)
            this.confirmButton.setOnDebouncedClick(submitAction)
            this.clearButton.setOnDebouncedClick(clearAction)
        }
        // Example: loading turns true, so onFieldChange(0, _, 0) sets bit 1. Only the 0x19 read
        // above and this branch run, and true reaches loadingBinding.setIsLoading.
        if ((dirtyFlags and 0x19L) != 0L) {
            this.loadingBinding.setIsLoading(flag0IsLoadingGet)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            // Visibility is written only when it differs from the current state, so repeated binds
            // with the same flag leave the view alone.
            if ((this.buttonBar.visibility == View.VISIBLE) != mediaViewModelSelectedFlag) {
                this.buttonBar.visibility = if (mediaViewModelSelectedFlag) View.VISIBLE else View.GONE
            }
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            TextBindingAdapter.setText(this.hintView, hintTextGet)
            if ((this.hintView.visibility == View.VISIBLE) != hasHint) {
                this.hintView.visibility = if (hasHint) View.VISIBLE else View.GONE
            }
        }
        // The included bindings run after the setters above, so they bind with the values set in
        // this pass.
        executeBindingsOn(this.toolbarBinding)
        executeBindingsOn(this.loadingBinding)
    }

    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts
        private val VIEWS_WITH_IDS: SparseIntArray

        /**
         * Slot 0, the root, holds layout_toolbar at slot 6 and layout_loading_view at slot 7.
         * Three more views are found by id into slots 8 to 10, which gives the 11 slots that
         * mapBindings is asked for.
         */
        init {
            INCLUDES = ViewDataBinding.IncludedLayouts(11)
            INCLUDES.setIncludes(0, arrayOf("layout_toolbar", "layout_loading_view"), intArrayOf(6, 7), intArrayOf(R.layout.layout_toolbar, R.layout.layout_loading_view))
            VIEWS_WITH_IDS = SparseIntArray()
            VIEWS_WITH_IDS.put(R.id.rv_pictures, 8)
            VIEWS_WITH_IDS.put(R.id.ll_buttons, 9)
            VIEWS_WITH_IDS.put(R.id.tv_load_fail, 10)
        }
    }
}
