/*
 * Binds a received-gift-point list item. A GiftReceiveItem's values fill the picture, the point
 * button and two text lines, and a tap on the button sends a pending command through the item's
 * action. setViewModel, or setVariable with id 115, stores the item, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings later takes and clears these bits
 * under the instance lock and applies every view when either bit is set. The button's look follows
 * the item's receiveStatus: SEND gives a filled, enabled button and ACCEPT a plain, bold, disabled
 * label.
 */
package app.binding2

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.gift.event.GiftCommand
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay
import app.ui.magazine.DimensionUtils
import drawables.DrawableUtils
import gift.receive.GiftReceiveItem
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import textutils.TextBindingAdapter

class BrireToBinding2(
    view: View,
    avatarImage: AppCompatImageView,
    nameText: AppCompatTextView,
    subtitleText: AppCompatTextView,
    statusText: AppCompatTextView,
    component: androidx.databinding.DataBindingComponent) : CardItemBinding3(
        view, avatarImage, nameText,
        subtitleText, statusText, component
    ) {

    /**
     * Click listener cached across binds: created on the first bind that has a non-null item, then
     * reused with only its item swapped. A pass with a null item hands a null listener to the
     * title view instead.
     */
    var clickAction: BrireToClickAction? = null
    /**
     * Bit 0x1 means the item was replaced and 0x2 means a full invalidation; all reads and writes
     * happen inside synchronized(this).
     */
    var mDirtyFlags: Long = 0

    /** Maps layout_receive_gift_point_received_point_item: the picture, point button, giver and info line (binding_1..4). */
    constructor(component: androidx.databinding.DataBindingComponent, view: View) :
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 5, null, null))

    /**
     * Takes the four views from slots 1 to 4 of the mapped array.
     */
    private constructor(component: androidx.databinding.DataBindingComponent, view: View, bindings: Array<Any?>) : this(
        view, bindings[1] as AppCompatImageView, bindings[2] as AppCompatTextView, bindings[3] as AppCompatTextView,
        bindings[4] as AppCompatTextView, component
    ) {
        // Tags are cleared before setRootTag, and the closing invalidateAll sets bit 0x2 so the
        // first executeBindings fills every view.
        thumbnailImage.tag = null
        titleText.tag = null
        descriptionText.tag = null
        infoText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * The field is assigned before the bit is set, so the rebind that requestRebind schedules
     * reads the new item.
     */
    override fun setViewModel(viewModel: GiftReceiveItem?) {
        this.model = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(115)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var phoneNumber: String? = null
        var viewModelRemainingTime = 0
        var phoneNumberandRemainTime: String? = null
        var viewModelMessage: String? = null
        var viewModelReceiveStatus: SendStatus? = null
        var clickActionViewModel: BrireToClickAction? = null
        // The flags are copied and zeroed in one locked step, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        // With a null item every local keeps its default (null, 0 or null status), and the views
        // below are bound with those values.
        if (dirtyFlags and 0x3L != 0L && viewModel != null) {
            phoneNumber = viewModel.phoneNumber
            viewModelRemainingTime = viewModel.remainingTime
            phoneNumberandRemainTime = viewModel.phoneNumberAndRemainTime
            viewModelReceiveStatus = viewModel.receiveStatus
            clickActionViewModel = this.clickAction
            if (clickActionViewModel == null) {
                clickActionViewModel = BrireToClickAction()
                this.clickAction = clickActionViewModel
            }
            // The shared action always holds the latest item, so a tap reports the row as
            // currently bound, not as first bound.
            clickActionViewModel.viewModel = viewModel
            viewModelMessage = viewModel.message
        }
        if (dirtyFlags and 0x3L != 0L) {
            val nameTextContext: android.content.Context by kotlin.lazy {
                this.titleText.context
            }
            // For a null status, or a status other than SEND or ACCEPT, the title keeps whatever
            // look and text the previous bind gave it; only the listener, picture and the two
            // texts below are refreshed.
            if (viewModelReceiveStatus != null) {
                when (viewModelReceiveStatus) {
                    // Unit 1 in setTextSize is TypedValue.COMPLEX_UNIT_DIP, and typeface style 0
                    // is Typeface.NORMAL.
                    SendStatus.SEND -> {
                        this.titleText.text = nameTextContext.getString(
                            kr.zalnobex.me.idus.R.string.gift_point_received_point, viewModelRemainingTime
                        )
                        this.titleText.setTextSize(1, 12.0f)
                        val cEnabled = true
                        this.titleText.setTextColor(nameTextContext.getColor(kr.zalnobex.me.idus.R.color.white))
                        this.titleText.setBackground(nameTextContext.getDrawable(kr.zalnobex.me.idus.R.drawable.rectangle_solid_pointcolor01_corner_2dp))
                        // One value serves both sides, giving 8dp of horizontal padding and none
                        // vertically.
                        val pxLeftPadding = DimensionUtils.dpToPx(
                            nameTextContext, 8
                        )
                        this.titleText.setPadding(pxLeftPadding, 0, pxLeftPadding, 0)
                        this.titleText.setTypeface(null, 0)
                        this.titleText.setEnabled(cEnabled)
                    }
                    // ColorDrawable(0) is fully transparent, and style 1 is Typeface.BOLD. Because
                    // the view is disabled, touches on it do not fire the click listener set
                    // below.
                    SendStatus.ACCEPT -> {
                        this.titleText.setText(nameTextContext.getString(kr.zalnobex.me.idus.R.string.format_point, viewModelRemainingTime))
                        this.titleText.setTextColor(nameTextContext.getColor(kr.zalnobex.me.idus.R.color.gray_scale02))
                        this.titleText.setBackground(ColorDrawable(0))
                        this.titleText.setTextSize(1, 16.0f)
                        this.titleText.setPadding(0, 0, 0, 0)
                        this.titleText.setTypeface(null, 1)
                        this.titleText.setEnabled(false)
                    }
                    else -> {
                    }
                }
            }
            this.titleText.setThrottledClickListenerWithDelay(0L, clickActionViewModel)
            // The same person thumbnail drawable is passed in both drawable slots, and the item's
            // message is the value given to loadImage for the picture.
            loadImage(this.thumbnailImage,
                viewModelMessage,
                 null ,
                DrawableUtils.loadDrawable(this.thumbnailImage.getContext(), kr.zalnobex.me.idus.R.drawable.ic_icon_person_thumbnail),
                DrawableUtils.loadDrawable( this.thumbnailImage.getContext(), kr.zalnobex.me.idus.R.drawable.ic_icon_person_thumbnail), true)
            // descriptionText shows the phone number, and infoText shows the combined
            // phone-number-and-remaining-time string.
            TextBindingAdapter.bindText(this.descriptionText, phoneNumber)
            TextBindingAdapter.bindText(this.infoText, phoneNumberandRemainTime)
        }
    }

    /**
     * On a tap it sends a GiftCommand.PendingCommand built from remainingTime, name and
     * phoneNumber. The item, its action, its name and its phone number must all be non-null, or
     * the !! operators throw NullPointerException.
     */
    class BrireToClickAction : () -> Unit {
        var viewModel: GiftReceiveItem? = null

        override fun invoke() {
            val viewModel = viewModel
            viewModel!!.action!!.onEntityUpdated(GiftCommand.PendingCommand(viewModel.remainingTime, viewModel.name!!, viewModel.phoneNumber!!))

        }
    }

    /**
     * Returns true while any dirty bit is still unconsumed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Overwrites the flags with 0x2 rather than OR-ing; a pending 0x1 is dropped, but mask 0x3
     * still triggers the full bind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change ever schedules a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }


    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // The value must be a GiftReceiveItem or null, or the cast throws.
        when (variableId) {
            115 -> setViewModel(value as GiftReceiveItem?)
            else -> return false
        }
        return true
    }
}
