/*
 * Binds a gift message view model to a footer layout that holds an included gift card header,
 * three text views and an action button. setFooter and changes to the view model's giftInfo
 * observable only raise bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, then writes the card, name, card title and message. It hides
 * the button once the gift is completed and installs a reused GiftMessageAction as the click
 * handler. The header binding gets the card and runs inside this pass, so its pending state also
 * counts toward hasPendingBindings.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.model.setThrottledClickListenerWithDelay
import app.util3.setInvisible
import giftcard.GiftCard
import giftevent.GiftMessageEvent
import giftmessage.GiftMessageViewModel
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter

/**
 * View slots come from mapBindings: 0 is the root ConstraintLayout, 1 to 4 are the views handed to
 * FooterBinding, 5 is the included header binding, and 6 to 8 are label views with no bound data.
 */
class GiftMessageBinding private constructor(component: DataBindingComponent?, view: View, mIndices: Array<Any?>) :
    FooterBinding(
        component,
        view,
        mIndices[5] as TextImageBinding?,
        mIndices[2] as AppCompatTextView,
        mIndices[4] as AppCompatTextView,
        mIndices[1] as AppCompatTextView,
        mIndices[3] as AppCompatButton
    ) {
    /**
     * Cached across passes so the same listener object is reused; only its item is swapped when
     * the view model changes.
     */
    var clickAction: GiftMessageAction? = null
    /**
     * Bit 0x1 means giftInfo changed, 0x4 a new footer view model and 0x8 a full invalidation;
     * local field 1 raises 0x2. The value starts at -1 (all bits set) until invalidateAll in init
     * replaces it with 0x8.
     */
    var dirtyFlags: Long = -1

    /**
     * Maps nine view slots, using sIncludes for the included layout and sViewsWithIds for the
     * views that have only an id.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds))

    init {
        val txtLabel2 = mIndices[8] as AppCompatTextView?
        val txtLabel = mIndices[7] as AppCompatTextView?
        val titleLabel = mIndices[6] as AppCompatTextView?
        setContainedBinding(this.header)
        (mIndices[0] as ConstraintLayout).setTag(null)
        // Clearing the tags on bound views and tagging the root lets the binding be found from its
        // root view; invalidateAll then schedules the first full pass.
        this.titleView.setTag(null)
        this.subtitleView.setTag(null)
        this.priceView.setTag(null)
        this.actionButton.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun setFooter(footer: GiftMessageViewModel?) {
        this.summary = footer
        // Adding 0x4 makes the next pass refresh both the texts and the click listener.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Only field id 0 counts here; any other property id leaves the flags untouched and returns
     * false.
     */
    fun onChangeGiftInfo(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        throw NullPointerException()
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Snapshot and reset happen under the lock, so a change that arrives while binding runs
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.summary
        // 0xd covers 0x1, 0x4 and 0x8, so a giftInfo change, a new view model or a full
        // invalidation refreshes the texts; the 0x2 bit alone does not.
        val infoDirty = 0xdL and dirtyFlags
        var showButton = false
        var card: GiftCard? = null
        var action: GiftMessageAction? = null
        val message: String?
        val name: String?
        val cardTitle: String?

        if (infoDirty != 0L) {
            val giftInfo = viewModel?.giftInfo
            // Registers giftInfo at local field 0 so its later changes reach onFieldChange; a null
            // view model drops the old registration.
            updateRegistration(0, giftInfo)
            val info = giftInfo?.get()
            val completed: Boolean
            if (info != null) {
                card = info.card
                message = info.message
                name = info.name
                completed = info.completed
            } else {
                // With no info the gift counts as not completed, so the button stays visible and
                // all texts are cleared to null.
                completed = false
                card = null
                message = null
                name = null
            }
            cardTitle = card?.title
            showButton = !completed
            // The listener is only rebuilt for a new view model or a full invalidation (0xc); a
            // plain giftInfo change keeps the existing listener, which reads giftInfo at click
            // time anyway.
            if (dirtyFlags and 0xcL != 0L && viewModel != null) {
                action = this.clickAction
                if (action == null) {
                    action = GiftMessageAction()
                    this.clickAction = action
                }
                action.item = viewModel
            }
        } else {
            action = null
            message = null
            name = null
            cardTitle = null
        }
        if (infoDirty != 0L) {
            this.header.setViewModel(card)
            TextBindingAdapter.setText(this.titleView, name)
            TextBindingAdapter.setText(this.subtitleView, cardTitle)
            TextBindingAdapter.setText(this.priceView, message)
            // Example: completed = true gives showButton = false, so the button is made invisible;
            // completed = false keeps it shown.
            this.actionButton.setInvisible(!showButton)
        }
        if (0xcL and dirtyFlags != 0L) {
            setThrottledClickListenerWithDelay(0L, this.actionButton, action)
        }
        // Runs the header's own pending bindings now, so the card set above is applied in this
        // pass.
        executeBindingsOn(this.header)
    }

    /**
     * Reports pending work if this binding or the contained header still has flagged changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        return if (this.header.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Overwrites the flags with 0x8 instead of or-ing; that is enough because 0x8 reaches every
     * update branch. The header is invalidated too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x8L
        }
        this.header.invalidateAll()
        requestRebind()
    }

    /**
     * Local field 0 is giftInfo and is passed on to onChangeGiftInfo; local field 1 raises bit
     * 0x2; every other id is ignored.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                observable as TextImageBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                        return true
                    }
                }
            }
            return false
        }
        observable as ObservableField<*>?
        return onChangeGiftInfo(fieldId)
    }

    /**
     * Click handler for the action button; item must be set before it is invoked, and
     * executeBindings sets it before installing the action.
     */
    class GiftMessageAction : Function0<Unit> {
        var item: GiftMessageViewModel? = null

        override fun invoke() {
            val viewModel = this.item!!
            val info = viewModel.giftInfo.get()
            // Nothing is emitted if giftInfo is empty at click time; otherwise the current payload
            // is sent as ButtonClicked.
            if (info != null) {
                viewModel.emit(GiftMessageEvent.ButtonClicked(info.payload))
            }
        }
    }

    companion object {
        /**
         * Nine slots; the included gift message card layout sits at slot 5 under the root at slot
         * 0.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(9)
        val sViewsWithIds: SparseIntArray

        init {
            val layouts = arrayOf("layout_gift_message_card")
            sIncludes.setIncludes(0, layouts, intArrayOf(5), intArrayOf(R.layout.layout_gift_message_card))
            sViewsWithIds = SparseIntArray()
            // Views that have ids but no bound expressions, mapped to slots 6 to 8.
            sViewsWithIds.put(R.id.tv_title, 6)
            sViewsWithIds.put(R.id.tv_name_label, 7)
            sViewsWithIds.put(R.id.tv_message_label, 8)
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setFooter(value as GiftMessageViewModel?)
            else -> return false
        }
        return true
    }
}
