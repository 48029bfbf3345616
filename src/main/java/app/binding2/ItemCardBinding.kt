/*
 * Binds a StyledTextItem to a card with two icons and two text views, and expands or collapses the
 * card from the item's selected flag. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The selected and enabled observables are
 * registered as local fields 0 and 1, so their changes come back through onFieldChange as bits 0x1
 * and 0x2. ClickCallback is kept across rebinds and toggles selected when the left icon is tapped,
 * which starts the same cycle again.
 */
package app.binding2

import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.drawable.DrawableUtils
import app.model.animateRotation
import app.model.ViewBindingsKt.loadCroppedImage
import app.model.setThrottledClickListenerWithDelay
import app.review.write2.ReviewWriteState
import app.ui.text.StyledTextItem
import app.util3.setInvisible
import app.util3.toggle
import kotlin.Function0
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter

/**
 * The four views come from the tagged layout slots through the secondary constructors; the
 * superclass holds them, and executeBindings writes to them.
 */
class ItemCardBinding(bindingComponent: DataBindingComponent?,
        view: View,
        leftIcon: AppCompatImageView,
        rightIcon: AppCompatImageView,
        titleText: AppCompatTextView,
        subtitleText: AppCompatTextView) : ImageTextBinding22(bindingComponent, view,
        leftIcon, rightIcon, titleText, subtitleText) {
    /**
     * Created on the first bind that has a view model and reused afterwards, so the same listener
     * object stays on leftIcon while only its viewModel is swapped.
     */
    var clickCallback: ClickCallback? = null

    // 0x1: selected, 0x2: enabled, 0x4: view model, 0x8: invalidate all
    var dirtyFlags: Long = 0L

    /**
     * The public (component, view) constructor that DataBinderMapperImpl calls for layout_review_write_product_item
     * (included by ReviewWriteBinding): slots 1-4 are the tagged left icon, right icon, title and subtitle.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null))

    /**
     * Casts each mapped slot to its view type; slot 0 is the root and is not passed on, and a slot
     * of the wrong type throws ClassCastException here.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
        this(bindingComponent, view, bindings[1] as AppCompatImageView, bindings[2] as AppCompatImageView,
            bindings[3] as AppCompatTextView, bindings[4] as AppCompatTextView)

    init {
        // Tags are cleared so the views are not mapped again; the root keeps this binding.
        view.setTag(null)
        leftIcon.setTag(null)
        rightIcon.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        // Stores this binding on the root view; invalidateAll then sets the invalidate-all bit so
        // the first executeBindings fills every view.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Only records the item and marks bit 0x4; the views change on the next executeBindings, which
     * requestRebind schedules.
     */
    override fun setViewModel(viewModel: StyledTextItem?) {
        this.viewModel2 = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
        }
        // BR id of the bound variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Field id 0 is what an observable's whole-value change notification carries, so only that id
     * marks the selected bit; other ids return false.
     */
    fun onChangeItemState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Takes and clears the pending bits in one locked step, so a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        var flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val viewModel = this.viewModel2
        var rotation180 = 0f
        var viewModelItemStateGet = false
        var viewModelItemState: ObservableBoolean? = null
        var callback: ClickCallback? = null
        val title: String?
        val subtitle: String?
        val styledText: SpannableStringBuilder?
        val maxLines: Int
        val rotation: Float

        if ((flags and 0xfL) != 0L) {
            // Bits 0x4 or 0x8 (new item or full refresh) reread the texts and point the shared
            // callback at the current item; with no item, the texts and callback become null.
            if ((flags and 0xcL) != 0L && viewModel != null) {
                callback = clickCallback
                if (callback == null) {
                    callback = ClickCallback()
                    clickCallback = callback
                }
                callback.viewModel = viewModel
                title = viewModel.title
                subtitle = viewModel.subtitle
                styledText = viewModel.styledText
            } else {
                callback = null
                title = null
                subtitle = null
                styledText = null
            }
            // Bits 0x1, 0x4 or 0x8 reread selected and re-register it as local field 0, which also
            // moves the listener to a new item's observable.
            val expandFlags = flags and 0xdL
            if (expandFlags != 0L) {
                val selectedState: ObservableBoolean? = viewModel?.selected
                updateRegistration(0, selectedState)
                val selected = selectedState?.get() ?: false
                if (expandFlags != 0L) {
                    flags = flags or if (selected) 0x2a0L else 0x150L
                }
                // Example: selected true gives end rotation 180, start 0 and unlimited subtitle
                // lines; false gives end rotation 0, start 180 and two lines.
                rotation = if (selected) 180f else 0f
                rotation180 = if (selected) 0f else 180f
                maxLines = if (selected) Int.MAX_VALUE else 2
            } else {
                maxLines = 0
                rotation = 0f
            }
            // enabled is registered as local field 1 and then inverted, so a disabled item, or no
            // item at all, yields true and hides leftIcon.
            if ((flags and 0xeL) != 0L) {
                if (viewModel != null) {
                    viewModelItemState = viewModel.enabled
                }
                updateRegistration(1, viewModelItemState)
                if (viewModelItemState != null) {
                    viewModelItemStateGet = viewModelItemState.get()
                }
                viewModelItemStateGet = !viewModelItemStateGet
            }
        } else {
            rotation = 0f
            maxLines = 0
            title = null
            styledText = null
            subtitle = null
        }
        // Each view update is guarded by the same mask that computed its input, so an enabled-only
        // change (0x2) touches nothing but leftIcon's visibility.
        if ((flags and 0xeL) != 0L) {
            this.leftIcon.setInvisible(viewModelItemStateGet)
        }
        if ((flags and 0xdL) != 0L) {
            this.leftIcon.animateRotation(rotation180, rotation)
            this.subtitleText.setMaxLines(maxLines)
        }
        if ((flags and 0xcL) != 0L) {
            // Reinstalls the throttled click listener and loads rightIcon from the item's
            // subtitle, passing the empty-logo drawable and the 8-space dimension to
            // loadCroppedImage; titleText gets title and subtitleText gets styledText, not
            // subtitle.
            setThrottledClickListenerWithDelay(0L, this.leftIcon, callback)
            loadCroppedImage(this.rightIcon, subtitle, null, DrawableUtils.getDrawable(this.rightIcon.context, R.drawable.ic_logo_empty), null, this.rightIcon.resources.getDimension(R.dimen.default_space_8))
            TextBindingAdapter.setText(this.titleText, title)
            TextBindingAdapter.setText(this.subtitleText, styledText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces, rather than ORs, the bits with 0x8, because the invalidate-all bit is part of
     * every mask in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Local id 0 is the selected observable and 1 the enabled one, as registered in
     * executeBindings; only field id 0 marks them dirty, and a true result leads to a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeItemState(fieldId)
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as StyledTextItem?)
            else -> return false
        }
        return true
    }

    /**
     * Runs on a throttled leftIcon tap; executeBindings must have set viewModel first, or the !!
     * throws. Toggling selected sets bit 0x1 through the registration and re-runs the rotation and
     * line-limit update; the action, if present, then receives a Loading state.
     */
    class ClickCallback : Function0<Any?> {
        var viewModel: StyledTextItem? = null

        override fun invoke(): Any? {
            val item = viewModel!!
            item.selected.toggle()
            item.action?.postEvent(ReviewWriteState.Loading)
            return null
        }
    }
}
