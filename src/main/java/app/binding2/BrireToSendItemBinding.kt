/*
 * Binds a GiftSendContactItem to a contact row: phone number and contact key text, a status
 * button, and a third view shown only while the status is SEND. The button's text, colours,
 * background and enabled state follow the item's observable sendStatus. setItem and onFieldChange
 * set dirty bits (0x1 status changed, 0x2 selectedCount changed, 0x4 new item, 0x8 full
 * invalidation) and request a rebind; executeBindings clears them under the lock and tests masks
 * to redo only the affected parts. Button clicks go through one reused SendClickAction, which
 * reads the status at click time and sends a matching GiftSendEvent to the item's listener.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableInt
import app.gift.send.GiftSendContactItem
import giftsendevent.GiftSendEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import textutils.TextBindingAdapter
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay

class BrireToSendItemBinding private constructor(
    component: DataBindingComponent,
    view: View,
    bindings: Array<Any?>
) : BaseBrireToSendItemBinding(
    component,
    view,
    bindings[4] as AppCompatTextView,
    bindings[1] as AppCompatTextView,
    bindings[2] as AppCompatTextView,
    bindings[3] as AppCompatTextView
) {
    /**
     * One click action kept for the life of the binding; each bind points it at the current item
     * instead of allocating a new one.
     */
    var clickAction: SendClickAction? = null
    /**
     * The invalidateAll call in init replaces this starting value with 0x8.
     */
    var dirtyFlags: Long = -1L

    constructor(component: DataBindingComponent, view: View) : this(component, view, mapBindings(component, view, 6, null, viewIds))

    init {
        firstView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        secondView.tag = null
        thirdView.tag = null
        fourthView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun setItem(item: GiftSendContactItem?) {
        this.item = item
        synchronized(this) {
            // Bit 0x4 re-registers both observables and rebinds the texts, click action and
            // visibility from the new item.
            dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    fun onChangeStatus(fieldId: Int): Boolean {
        // Local slot 0 is the sendStatus observable; only field id 0 flags it, as bit 0x1, and
        // returning true asks the base class for a rebind.
        if (fieldId != 0) return false
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
            return true
        }
    }

    public override fun executeBindings() {
        var flags: Long
        // Snapshot and clear under the lock, so a change raised during this pass is kept for the
        // next one.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val item = item
        var status: SendStatus? = null
        var selectedCount = 0
        var showSend = false
        var clickAction: SendClickAction? = null
        var contactName: String? = null
        var phoneNumber: String? = null
        if (flags and 0xFL != 0L) {
            val sendStatusObservable = item?.sendStatus
            val selectedCountObservable = item?.selectedCount
            // Slots 0 and 1 follow the current item's sendStatus and selectedCount, so their later
            // changes come back through onFieldChange; a null item leaves status null and
            // selectedCount 0.
            updateRegistration(0, sendStatusObservable)
            updateRegistration(1, selectedCountObservable)
            status = sendStatusObservable?.get()
            selectedCount = selectedCountObservable?.get() ?: 0
            // Worked case: a selectedCount change alone gives flags 0x2, which passes 0xF, so the
            // button is restyled with the new count; but 0x2 and 0xD is 0, so showSend stays false
            // and is not applied to the third view.
            showSend = flags and 0xDL != 0L && status == SendStatus.SEND
            // With no item, clickAction and both texts stay null, so the listener and texts are
            // bound to null.
            if (flags and 0xCL != 0L && item != null) {
                clickAction = this.clickAction ?: SendClickAction().also { this.clickAction = it }
                clickAction.item = item
                contactName = item.contactKey
                phoneNumber = item.phoneNumber
            }
        }

        if (flags and 0xFL != 0L && status != null) {
            // Enabled is reset before the switch because only ACCEPT and DONE disable the button,
            // so a row leaving those states becomes clickable again.
            firstView.isEnabled = true
            when (status) {
                SendStatus.NONE -> {
                    firstView.text = firstView.context.getString(R.string.gift_point_send_status_none_button_text)
                    firstView.setTextColor(firstView.context.getColor(R.color.point_color01))
                    firstView.background = firstView.context.getDrawable(R.drawable.rectangle_solid_ffffff_stroke_pointcolor01_corner_2dp)
                }
                SendStatus.PENDING -> {
                    // The pending label formats selectedCount into the string resource, so a count
                    // of 3 is shown inside that text.
                    firstView.text = firstView.context.getString(R.string.gift_point_send_status_pending_button_text, selectedCount)
                    firstView.setTextColor(firstView.context.getColor(R.color.white))
                    firstView.background = firstView.context.getDrawable(R.drawable.rectangle_solid_pointcolor01_corner_2dp)
                }
                SendStatus.SEND -> {
                    firstView.text = firstView.context.getString(R.string.gift_point_send_status_send_button_text)
                    firstView.setTextColor(firstView.context.getColor(R.color.gray_scale01))
                    firstView.background = firstView.context.getDrawable(R.drawable.rectangle_solide_ffffff_stroke_acacac_radius_2)
                }
                SendStatus.ACCEPT, SendStatus.DONE -> {
                    firstView.text = firstView.context.getString(R.string.gift_point_send_status_accept_button_text)
                    firstView.setTextColor(firstView.context.getColor(R.color.gray_scale04))
                    firstView.background = firstView.context.getDrawable(R.drawable.rectangle_solide_f5f5f5_stroke_d9d9d9_radius_2)
                    firstView.isEnabled = false
                }
            }
        }

        // Texts and listener change only on a new item or an invalidation, since status and count
        // changes never alter them.
        if (flags and 0xCL != 0L) {
            setThrottledClickListenerWithDelay(0L, firstView, clickAction)
            TextBindingAdapter.bindText(secondView, phoneNumber)
            TextBindingAdapter.bindText(fourthView, contactName)
        }

        // Visibility depends on status, so it is reapplied on a status change (0x1), a new item
        // (0x4) or an invalidation (0x8).
        if (flags and 0xDL != 0L) {
            thirdView.bindVisibility(showSend)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        requestRebind()
    }

    public override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean = when (localFieldId) {
        0 -> onChangeStatus(fieldId)
        1 -> {
            val observable1 = observable as ObservableInt
            // Slot 1 is selectedCount; field id 0 sets bit 0x2 so the pending button text is
            // reformatted.
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2
                    true
                }
            } else false
        }
        else -> false
    }

    companion object {
        /**
         * Maps the thumbnail view id to slot 5 of the array that mapBindings fills.
         */
        val viewIds = SparseIntArray().apply {
            put(R.id.iv_thumbnail, 5)
        }
    }

    /**
     * Click callback for the status button; item is lateinit, and executeBindings assigns it
     * before handing the action to the listener setter.
     */
    class SendClickAction : () -> Any? {
        lateinit var item: GiftSendContactItem

        override fun invoke(): Any? {
            val actionHandler = item.listener
            // Status is read at click time: NONE sends a Request, PENDING a Remind, SEND a Message
            // carrying only the phone number, and ACCEPT or DONE nothing.
            when (item.sendStatus.get()) {
                SendStatus.NONE -> actionHandler.onEntityUpdated(
                    GiftSendEvent.Request(
                        item = item
                    )
                )
                SendStatus.PENDING -> actionHandler.onEntityUpdated(
                    GiftSendEvent.Remind(
                        item = item
                    )
                )
                SendStatus.SEND -> actionHandler.onEntityUpdated(
                    GiftSendEvent.Message(phoneNumber = item.phoneNumber)
                )
                else -> Unit
            }
            return null
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as GiftSendContactItem?)
            else -> return false
        }
        return true
    }
}
