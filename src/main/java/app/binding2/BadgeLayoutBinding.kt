/*
 * Binds a list item view to a ListItemModel: setViewModel and invalidateAll only mark dirty bits
 * and request a rebind, and executeBindings later reads the model and pushes its texts, badge and
 * click handler into the views. Dirty state lives in mDirtyFlags and is read and written under
 * synchronized(this). executeBindings takes a snapshot of the flags and clears them before it
 * touches any view. The click handler is one BadgeAction reused across rebinds and pointed at the
 * current model; it sends an ItemClick event to that model's eventHandler.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import survey.move.SurveyItemAction as BadgeEvent
import app.badge2.BadgeItem
import app.list.item2.ListItemModel
import app.model.setThrottledClickListenerWithDelay
import app.model.setVisibleOrGone
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout
import textutils.TextBindingAdapter as TextViewDataBinding

/**
 * The private constructor takes the views found by mapBindings; slots 2, 5, 4 and 1 go to the
 * superclass, and slots 0 and 3 are kept here.
 */
class BadgeLayoutBinding private constructor(
    bindingComponent: androidx.databinding.DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : BadgeItemBinding(
    bindingComponent,
    view,
    bindings[2] as BadgeLayout,
    bindings[5] as AppCompatTextView,
    bindings[4] as AppCompatTextView,
    bindings[1] as AppCompatTextView
) {
    /**
     * Created on the first bind with a model and then kept, so the container keeps one action
     * object whose viewModel is swapped on each rebind.
     */
    @JvmField
    var badgeAction1: BadgeAction? = null

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; -1 sets every bit, and
     * invalidateAll in init then replaces it with 2.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val container: LinearLayoutCompat

    @JvmField
    val countText: AppCompatTextView

    /**
     * mapBindings walks the view tree and returns a 7-slot array of views, found by binding tag or
     * by the ids in sViewsWithIds.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, view: View) :
            this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds))

    /**
     * Clearing the tags that mapBindings used to find the views keeps them off the views;
     * invalidateAll at the end schedules the first full bind.
     */
    init {
        this.badgeLayout.setTag(null)
        container = bindings[0] as LinearLayoutCompat
        container.setTag(null)
        countText = bindings[3] as AppCompatTextView
        countText.setTag(null)
        this.firstText.setTag(null)
        this.secondText.setTag(null)
        this.thirdText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * The views change only later in executeBindings, not in this call.
     */
    override fun setViewModel(viewModel: ListItemModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val model = this.viewModel
        // A new model (bit 1) and a full invalidation (bit 2) both rewrite every view; with
        // neither bit set nothing is bound.
        val bindFlags = dirtyFlags and 3L
        var badgeVisible = false
        var badge: BadgeItem? = null
        var clickAction: BadgeAction?
        var description: CharSequence?
        var label: CharSequence?
        var subtitle: CharSequence?
        var title: String?
        if (bindFlags != 0L) {
            if (model != null) {
                title = model.title
                clickAction = badgeAction1
                // Only the model inside the shared action is replaced, so a click always reports
                // the item that is currently bound.
                if (clickAction == null) {
                    clickAction = BadgeAction()
                    badgeAction1 = clickAction
                }
                clickAction.viewModel = model
                description = model.description
                badge = model.badge
                label = model.label
                subtitle = model.subtitle
            } else {
                title = null
                clickAction = null
                description = null
                subtitle = null
                label = null
            }
            // badgeVisible stays false for a null model or a model without a badge; for example,
            // badge == null ends in setVisibleOrGone(false).
            if (badge != null) {
                badgeVisible = true
            }
        } else {
            title = null
            clickAction = null
            description = null
            subtitle = null
            label = null
        }
        if (bindFlags != 0L) {
            // setData is skipped when there is no badge, and the layout is hidden instead.
            if (badge != null) {
                this.badgeLayout.setData(badge)
            }
            this.badgeLayout.setVisibleOrGone(badgeVisible)
            setThrottledClickListenerWithDelay(0L, container, clickAction)
            TextViewDataBinding.setText(countText, label)
            TextViewDataBinding.setText(firstText, description)
            TextViewDataBinding.setText(secondText, subtitle)
            TextViewDataBinding.setText(thirdText, title)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Overwrites any pending bits with 2, which executeBindings treats the same as a new model.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * No observable is registered here, so a field change never asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * invoke needs viewModel to be set; executeBindings sets it before it attaches the action, and
     * otherwise the !! throws.
     */
    class BadgeAction : () -> Any? {
        @JvmField
        var viewModel: ListItemModel? = null

        override fun invoke(): Any? {
            val model = viewModel!!
            // The event carries the bound item's key and payload to the model's own eventHandler.
            model.eventHandler.onEvent(BadgeEvent.ItemClick(model.itemKey, model.itemPayload))
            return null
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Slot 6 is filled by id from R.id.ll_badge; init does not read that slot.
            sViewsWithIds.put(R.id.ll_badge, 6)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setViewModel(value as ListItemModel?)
            else -> return false
        }
        return true
    }
}
