/*
 * Binds a MediaListItem row that shows a retry button over an included loading view. Setting the
 * view model, the loading flag or the error flag records a dirty bit and requests a rebind.
 * executeBindings takes a snapshot of the bits under the instance lock and rebinds the button's
 * debounced click, which posts an Idle event to the item's view model. It also shows or hides the
 * button from hasError and forwards isLoading into the included binding before flushing it.
 * Invalidation and pending checks cover the included retry binding as well as this one.
 */
package app.binding3

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.media.list.MediaListItem
import kr.jalveren.imagepicker.utils.setOnDebouncedClick
import kr.zalnobex.me.idus.R
import state.PictureEvent

/**
 * The primary constructor only registers the included binding; the dirty state, tags and first
 * invalidation come from the private constructor below.
 */
class MediaLoadingBinding(
        bindingComponent: DataBindingComponent?,
        view: View,
        button: AppCompatButton,
        retryBinding: ItemRetryIncludeBinding
) : MediaLoadingBindingBase(bindingComponent, view, button, retryBinding) {
    var returnAction: ReturnAction? = null
    /**
     * Bit 1 means a field change, bit 2 the view model, bit 4 isLoading, bit 8 hasError and bit 16
     * invalidateAll.
     */
    var mDirtyFlags: Long = 0L

    init {
        setContainedBinding(retryBinding)
    }

    /**
     * Maps layout/item_retry (0 the root, 1 the retry button, 2 the included loading view) as the
     * imagepicker DataBinderMapperImpl creates it.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) :
            this(bindingComponent, view, mapBindings(bindingComponent, view, 3, INCLUDES, null))

    /**
     * This body runs after the primary constructor's initializers, so the -1 here replaces the
     * field's 0, and invalidateAll then narrows it to 16.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
            this(bindingComponent, view, bindings[1] as AppCompatButton, bindings[2] as ItemRetryIncludeBinding) {
        mDirtyFlags = -1L
        button.tag = null
        (bindings[0] as View).tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Bit 4 drives forwarding to the included loading view.
     */
    override fun setIsLoading(isLoading: Boolean?) {
        this.isLoading = isLoading
        synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * Bit 8 drives only the button's visibility.
     */
    override fun setHasError(hasError: Boolean?) {
        this.hasError = hasError
        synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
        notifyPropertyChanged(49)
        requestRebind()
    }

    /**
     * Bit 2 drives only rebinding of the click action.
     */
    override fun setViewModel(viewModel: MediaListItem?) {
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * The item is assigned on every bind that has a non-null view model, and invoke resets that
     * view model to PictureEvent.Idle.
     */
    class ReturnAction : () -> Unit {
        lateinit var item: MediaListItem

        override fun invoke() {
            item.viewModel.onEntityUpdated(PictureEvent.Idle)
        }
    }

    companion object {
        /**
         * Slot 0, the root, holds layout_loading_view at slot 2 of 3.
         */
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(3)

        init {
            INCLUDES.setIncludes(
                    0,
                    arrayOf("layout_loading_view"),
                    intArrayOf(2),
                    intArrayOf(R.layout.layout_loading_view)
            )
        }
    }

    override fun executeBindings() {
        val mDirtyFlags1 = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }

        val viewModel = this.viewModel
        val isLoading = this.isLoading
        val hasError = this.hasError
        // 0x12 means a new view model or invalidate. With a null view model the click is set to
        // null.
        val actionChanged = 0x12L and mDirtyFlags1
        var mediaListItemViewModel: ReturnAction? = null
        if (actionChanged != 0L && viewModel != null) {
            var action = returnAction
            if (action == null) {
                action = ReturnAction()
                returnAction = action
            }
            action.item = viewModel
            mediaListItemViewModel = action
        }
        // 0x14 is isLoading (4) and invalidate (16); the loading value is forwarded into the included
        // loading view's isLoading.
        val errorChanged = mDirtyFlags1 and 0x14L

        // 0x18 is hasError (8) and invalidate (16); a null hasError leaves the button's
        // visibility as it was.
        if ((0x18L and mDirtyFlags1) != 0L) {
            // Example: setHasError(true) sets only bit 8. A GONE button becomes VISIBLE, and
            // because neither 0x12 nor 0x14 matches, the click and the loading view are not
            // touched.
            val buttonView: View = this.button
            if (hasError != null) {
                val visible: Boolean = hasError
                if ((buttonView.visibility == View.VISIBLE) != visible) {
                    buttonView.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
        }
        if (actionChanged != 0L) {
            this.button.setOnDebouncedClick(mediaListItemViewModel)
        }
        if (errorChanged != 0L) {
            retryBinding.setIsLoading(isLoading)
        }

        // Flushes the included binding on every pass, including passes where only the error bit
        // changed.
        retryBinding.executePendingBindings()
    }

    /**
     * Reports pending work when this binding has dirty bits or the included retry binding has its
     * own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (retryBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Also invalidates the included binding so that both rebind together.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        retryBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Only local field 0 with fieldId 0 records a change, as bit 1; anything else returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Ids 47, 49 and 115 go to isLoading, hasError and the view model; any other id returns
        // false with no change.
        when (variableId) {
            47 -> setIsLoading(variable as Boolean?)
            49 -> setHasError(variable as Boolean?)
            115 -> setViewModel(variable as MediaListItem?)
            else -> return false
        }
        return true
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        throw NullPointerException()
    }
}
