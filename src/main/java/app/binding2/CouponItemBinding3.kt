/*
 * Binds one OptionCardItemViewModel to a card with a quantity stepper, a content text and a
 * sub-item price line. Setting the item, or a change in one of its four registered observables
 * (selected, canIncrease, count, canDecrease), sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and refreshes only the views whose
 * bits are set. Four reusable click actions are pointed at the current item, and each posts an
 * OptionCardAction to the item's eventNotifier when tapped.
 */
package app.binding2

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import java.text.NumberFormat
import java.util.Locale

import kr.zalnobex.me.idus.R

import app.product.option2.OptionCardItemViewModel
import app.detail.event.OptionCardAction
import app.core.lambdas.NumberParser
import drawables.DrawableUtils
import textutils.TextBindingAdapter
import app.model.ViewBindingsKt
import app.model.setThrottledClickListenerWithDelay

/**
 * Views come from the slot array filled by mapBindings and are cast in the order the base class
 * expects. Slots 10 and 11 are the two dividers that VIEW_ID_MAP locates.
 */
class CouponItemBinding3 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    objects: Array<Any?>
) : SettingsBinding2(
    bindingComponent,
    root,
    objects[2] as ConstraintLayout,
    objects[3] as LinearLayoutCompat,
    objects[4] as ConstraintLayout,
    objects[7] as ConstraintLayout,
    objects[6] as AppCompatTextView,
    objects[5] as AppCompatImageView,
    objects[8] as AppCompatImageView,
    objects[1] as AppCompatTextView,
    objects[10] as View,
    objects[11] as View
) {

    /**
     * Inflation entry point: mapBindings fills 12 slots, and the private constructor casts them.
     * Slot 0 is the ConstraintLayout whose tag init clears.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP)
    )

    /**
     * Not one of the base class's views. It is assigned from slot 9 in init, before any binding
     * runs.
     */
    private val tvSubItemPrice: AppCompatTextView
    // The card's views under the names the bindings below use (the base's views, in the super call's order).
    private val clearLayout: ConstraintLayout get() = rootLayout
    private val stepperLayout: LinearLayoutCompat get() = optionList
    private val minusLayout: ConstraintLayout get() = headerLayout
    private val plusLayout: ConstraintLayout get() = contentLayout
    private val quantityText: AppCompatTextView get() = titleText
    private val minusIcon: AppCompatImageView get() = iconView
    private val plusIcon: AppCompatImageView get() = arrowView
    private val contentText: AppCompatTextView get() = subtitleText
    // 0x1-0x8: observable fields, 0x10: holder, 0x20: full rebind
    private var dirtyFlags: Long = -1
    /**
     * Each click action is created on the first bind with an item and kept here. Later passes only
     * repoint its item, so no new action objects are made per rebind.
     */
    private var clickClear: ClearAction? = null
    private var clickPlus: PlusAction? = null
    private var clickMinus: MinusAction? = null
    private var clickSelect: SelectAction? = null

    /**
     * Clears the binding tags the inflated views carry and marks the root as bound, then calls
     * invalidateAll so the first pass does a full bind.
     */
    init {
        clearLayout.setTag(null)
        stepperLayout.setTag(null)
        minusLayout.setTag(null)
        plusLayout.setTag(null)
        (objects[0] as ConstraintLayout).setTag(null)
        tvSubItemPrice = objects[9] as AppCompatTextView
        tvSubItemPrice.setTag(null)
        quantityText.setTag(null)
        minusIcon.setTag(null)
        plusIcon.setTag(null)
        contentText.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * True while any dirty bit is set. The initial value -1 also reports pending until the first
     * executeBindings zeroes it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces every bit with 32. Because 32 is part of each mask in executeBindings, the next
     * pass rebinds all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 selected, 1
     * canIncrease, 2 count, 3 canDecrease. Unknown slots return false, so no rebind follows.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSelected(fieldId)
            1 -> return onChangeCanIncrease(fieldId)
            2 -> return onChangeCount(fieldId)
            3 -> return onChangeCanDecrease(fieldId)
        }
        return false
    }

    /**
     * Only fieldId 0 marks bit 1 and reports a change; other property ids leave the flags as they
     * are.
     */
    fun onChangeSelected(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    /**
     * Stores the item in callback and sets bit 16, which is in every mask below, so a new item
     * rebinds all views. 58 is the same id that setVariable routes here.
     */
    override fun setItem(viewModel: OptionCardItemViewModel?) {
        callback = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16
        }
        notifyPropertyChanged(58)
        requestRebind()
    }

    /**
     * Same rule as onChangeSelected, but for canIncrease on bit 2.
     */
    fun onChangeCanIncrease(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            return true
        }
        return false
    }

    /**
     * Same rule, for count on bit 4.
     */
    fun onChangeCount(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4
            }
            return true
        }
        return false
    }

    /**
     * Same rule, for canDecrease on bit 8.
     */
    private fun onChangeCanDecrease(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8
            }
            return true
        }
        return false
    }

    /**
     * Snapshots the bits and zeroes them under the lock. Changes that arrive during the pass set
     * fresh bits for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val m = callback

        var clearAct: ClearAction? = null
        var plusAct: PlusAction? = null
        var plusDrawable: Drawable? = null
        var minusAct: MinusAction? = null
        var selectAct: SelectAction? = null
        var content: String? = null
        var titleVis = 0
        var onlySelected = false
        var canInc = false
        var canDec = false
        var minusDrawable: Drawable? = null
        var countString: String? = null
        var subPrice: String? = null

        // Each mask is 48 (bits 16 and 32: new item or full rebind) plus one field bit: 49
        // selected, 50 canIncrease, 52 count, 56 canDecrease; 63 is any bit. For example, flags 4
        // (only count changed) passes only hasMeta and hasCount, so only quantityText is
        // rewritten.
        val hasMeta = (flags and 63L) != 0L
        val hasTitle = (flags and 48L) != 0L
        val hasSelected = (flags and 49L) != 0L
        val hasIncrease = (flags and 50L) != 0L
        val hasCount = (flags and 52L) != 0L
        val hasDecrease = (flags and 56L) != 0L

        if (hasMeta) {
            val vm = m

            if (hasTitle) {
                var price: String? = null
                if (vm != null) {
                    // The price text is parsed and formatted with US grouping, so "12500" becomes
                    // "12,500". A null field or a null parse result falls back to 0 and shows "0".
                    val priceStr = vm.price.get()
                    val priceVal = if (priceStr != null) NumberParser.parseLongOrNull(priceStr) else null
                    val sub = priceVal ?: 0L
                    price = NumberFormat.getInstance(Locale.US).format(sub)

                    // The cached action is reused if present; otherwise it is created and cached,
                    // then pointed at the current item.
                    clearAct = clickClear
                    if (clearAct == null) {
                        clearAct = ClearAction()
                        clickClear = clearAct
                    }
                    clearAct!!.item = vm

                    content = vm.contents

                    plusAct = clickPlus
                    if (plusAct == null) {
                        plusAct = PlusAction()
                        clickPlus = plusAct
                    }
                    plusAct!!.item = vm

                    minusAct = clickMinus
                    if (minusAct == null) {
                        minusAct = MinusAction()
                        clickMinus = minusAct
                    }
                    minusAct!!.item = vm

                    selectAct = clickSelect
                    if (selectAct == null) {
                        selectAct = SelectAction()
                        clickSelect = selectAct
                    }
                    selectAct!!.item = vm
                }
                // This runs even when the item is null, in which case price stays null.
                subPrice = tvSubItemPrice.getResources().getString(R.string.IdSl_CouponMakeSubItem3, price)

                // Empty or null content hides both clearLayout and contentText: 8 is View.GONE and
                // 0 is View.VISIBLE.
                val empty = TextUtils.isEmpty(content)
                if (empty) flags = flags or 128L else flags = flags or 64L
                titleVis = if (empty) 8 else 0
            }

            if (hasSelected) {
                val selectedObs = vm?.selected
                // Registering slot 0 routes later changes of selected to onFieldChange. A null
                // item passes null, which drops the previous registration.
                updateRegistration(0, selectedObs)
                // A missing item or value reads as false, which disables the stepper below.
                onlySelected = selectedObs?.get() ?: false
            }

            if (hasIncrease) {
                val incObs = vm?.canIncrease
                updateRegistration(1, incObs)
                canInc = incObs?.get() ?: false
                if (hasIncrease) {
                    if (canInc) flags = flags or 2048L else flags = flags or 1024L
                }
                // The plus icon switches between the enabled and disabled drawables by
                // canIncrease; a null item gets the disabled one.
                plusDrawable = if (canInc) {
                    DrawableUtils.getDrawable(plusIcon.getContext(), R.drawable.ic_icon_plus_enable)
                } else {
                    DrawableUtils.getDrawable(plusIcon.getContext(), R.drawable.ic_icon_plus_disable)
                }
            }

            if (hasCount) {
                val countObs = vm?.count
                updateRegistration(2, countObs)
                val count = countObs?.get() ?: 0
                // A null item or value shows 0 through the comma-grouping format.
                countString = quantityText.getResources().getString(R.string.format_int_number_with_comma, count)
            }

            if (hasDecrease) {
                val decObs = vm?.canDecrease
                updateRegistration(3, decObs)
                canDec = decObs?.get() ?: false
                if (hasDecrease) {
                    if (canDec) flags = flags or 512L else flags = flags or 256L
                }
                // Same choice as the plus icon, driven by canDecrease.
                minusDrawable = if (canDec) {
                    DrawableUtils.getDrawable(minusIcon.getContext(), R.drawable.ic_icon_minus_enable)
                } else {
                    DrawableUtils.getDrawable(minusIcon.getContext(), R.drawable.ic_icon_minus_disable)
                }
            }
        }

        if (hasTitle) {
            clearLayout.setVisibility(titleVis)
            // The listeners are assigned as follows, each with a 0 ms delay: clearLayout gets
            // ClearAction, minusLayout gets SelectAction, plusLayout gets MinusAction and
            // quantityText gets PlusAction. Each action posts the OptionCardAction named in its
            // invoke.
            setThrottledClickListenerWithDelay(0L, clearLayout, clearAct)
            setThrottledClickListenerWithDelay(0L, minusLayout, selectAct)
            setThrottledClickListenerWithDelay(0L, plusLayout, minusAct)
            TextBindingAdapter.setText(tvSubItemPrice, subPrice)
            setThrottledClickListenerWithDelay(0L, quantityText, plusAct)
            TextBindingAdapter.setText(contentText, content)
            contentText.setVisibility(titleVis)
        }

        if (hasSelected) {
            // A selected card enables the stepper and marks both stepper halves activated; an
            // unselected card disables the stepper and clears the activation.
            stepperLayout.setEnabled(onlySelected)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                minusLayout.setActivated(onlySelected)
                plusLayout.setActivated(onlySelected)
            }
        }

        if (hasDecrease) {
            // canDecrease drives the minus side's enabled state and its icon background.
            minusLayout.setEnabled(canDec)
            ViewBindingsKt.applyEnabledState(minusLayout, canDec, null)
            minusIcon.setBackground(minusDrawable)
        }

        if (hasIncrease) {
            ViewBindingsKt.applyEnabledState(plusLayout, canInc, null)
            plusIcon.setBackground(plusDrawable)
        }

        if (hasCount) {
            TextBindingAdapter.setText(quantityText, countString)
        }
    }

    /**
     * Maps the two divider ids to slots 10 and 11 for mapBindings; the super call reads them as
     * objects[10] and objects[11].
     */
    companion object {
        @JvmField
        val VIEW_ID_MAP: SparseIntArray = SparseIntArray()

        init {
            VIEW_ID_MAP.put(R.id.v_minus_divider, 10)
            VIEW_ID_MAP.put(R.id.v_plus_divider, 11)
        }
    }

    /**
     * item is read with !!, so a tap before executeBindings has set it throws. Tapping posts
     * OptionCardSelected for the bound card.
     */
    class ClearAction : Function0<Any?> {
        var item: OptionCardItemViewModel? = null

        override fun invoke(): Any? {
            val holder = item!!
            holder.eventNotifier.onEntityUpdated(OptionCardAction.OptionCardSelected(holder))
            return null
        }
    }

    /**
     * Same pattern as ClearAction, posting OptionCardRemoved.
     */
    class PlusAction : Function0<Any?> {
        var item: OptionCardItemViewModel? = null

        override fun invoke(): Any? {
            val holder = item!!
            holder.eventNotifier.onEntityUpdated(OptionCardAction.OptionCardRemoved(holder))
            return null
        }
    }

    /**
     * Same pattern, posting OptionCardChanged.
     */
    class MinusAction : Function0<Any?> {
        var item: OptionCardItemViewModel? = null

        override fun invoke(): Any? {
            val holder = item!!
            holder.eventNotifier.onEntityUpdated(OptionCardAction.OptionCardChanged(holder))
            return null
        }
    }

    /**
     * Same pattern, posting OptionCardAdded.
     */
    class SelectAction : Function0<Any?> {
        var item: OptionCardItemViewModel? = null

        override fun invoke(): Any? {
            val holder = item!!
            holder.eventNotifier.onEntityUpdated(OptionCardAction.OptionCardAdded(holder))
            return null
        }
    }


    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            58 -> setItem(value as OptionCardItemViewModel?)
            else -> return false
        }
        return true
    }
}
